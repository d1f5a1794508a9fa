/*
 * Feeds a RecyclerView with one fixed header row followed by one row per goods model from the list
 * given to the constructor. getItemViewType marks position 0 as the header, onCreateViewHolder
 * inflates the matching layout for that type, and onBindViewHolder fills only content rows,
 * reading the model one slot earlier in the list. Row clicks go to the listener set through
 * setOnItemClickListener with the adapter position, so the header counts as slot 0.
 */
package cn.cyderel.ui.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.modle.bean.GoodsBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class ShopPackageRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE_HEDER = -1;
    private static final int ITEM_TYPE_NORMAL = 0;
    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes show up on the next
     * count or bind once the adapter is notified.
     */
    private List<GoodsBean.GoodsModel> mDatas;
    private OnItemClickListener mListener;
    public ShopPackageRvAdapter(Context context, List<GoodsBean.GoodsModel>datas){
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType==ITEM_TYPE_HEDER? new TitleHolder(mInflater.inflate(R.layout.item_shop_preferential_package_type1,parent,false))
                :viewType==ITEM_TYPE_NORMAL?new ContentHolder(mInflater.inflate(R.layout.item_shop_preferential_package_type2,parent,false)):null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Header rows carry no data, so only ContentHolder rows are bound.
        if (holder instanceof ContentHolder){
            ContentHolder contentHolder = (ContentHolder) holder;
            // position 0 is the header, so the data index is shifted by one
            GoodsBean.GoodsModel model = mDatas.get(position - 1);
            if (model!=null){
                Glide.with(mContext).load(model.getImgUrl()).into(contentHolder.mIvshopPicture);
                contentHolder.mTvPackageDesc.setText(model.getDescription());
                // The score is shown twice: as text with the 分 suffix, so a score of 4.5 reads
                // "4.5分", and as stars on the rating bar.
                contentHolder.mTvShowScore.setText(String.valueOf(model.getScore())+"分");
                contentHolder.mRbShopRating.setRating(model.getScore());
                contentHolder.mTvSalesNum.setText(String.valueOf(model.getSalesNum()));
                contentHolder.mTvSalePrice.setText(String.valueOf(model.getPrice()));
                contentHolder.mTvShopPrice.setText(String.valueOf(model.getMarketPrice()));
                // A fresh listener is set on every bind, replacing the one from the view's
                // previous row; it passes the adapter position, so the first goods item reports 1,
                // not 0.
                contentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener!=null){
                            mListener.OnItemClick(position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position==0?ITEM_TYPE_HEDER:ITEM_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // One more than the data size for the header row; an empty list still shows the header
        // alone.
        return mDatas.size()+1;
    }
    class ContentHolder extends RecyclerView.ViewHolder{

        private final ImageView mIvshopPicture;
        private final TextView mTvPackageDesc;
        private final TextView mTvShowScore;
        private final RatingBar mRbShopRating;
        private final TextView mTvSalesNum;
        private final TextView mTvSalePrice;
        private final TextView mTvShopPrice;

        public ContentHolder(View itemView) {
            super(itemView);
            mIvshopPicture = (ImageView) itemView.findViewById(R.id.tv_home_shop_picture);
            mTvPackageDesc = (TextView) itemView.findViewById(R.id.tv_home_shop_name);
            mTvShowScore = (TextView) itemView.findViewById(R.id.tv_home_score);
            mRbShopRating = (RatingBar) itemView.findViewById(R.id.rb_home_score);
            mTvSalesNum = (TextView) itemView.findViewById(R.id.tv_sales_num);
            mTvSalePrice = (TextView) itemView.findViewById(R.id.tv_home_shop_sale_price);
            mTvShopPrice = (TextView) itemView.findViewById(R.id.tv_home_shop_price);
        }
    }
    /**
     * Holds the header view only; nothing is bound into it.
     */
    class TitleHolder extends  RecyclerView.ViewHolder{

        public TitleHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Receives adapter positions that include the header offset; subtract one to index the data
     * list.
     */
    public interface OnItemClickListener{
        public void OnItemClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }
}
