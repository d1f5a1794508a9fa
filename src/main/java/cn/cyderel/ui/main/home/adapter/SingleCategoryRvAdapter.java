/*
 * Shows a flat list of goods in a RecyclerView, one ShopViewHolder row per model in a list the
 * adapter creates itself. setData merges a new page into that list in one of three ways chosen by
 * its flags and then redraws every row, while removeAllData empties it. onBindViewHolder fills
 * image, name, formatted distance, description, score, rating and both prices, and forwards row
 * clicks to the listener given to setOnShopItemClickListener.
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
import cn.cyderel.utils.FormatUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SingleCategoryRvAdapter extends RecyclerView.Adapter<SingleCategoryRvAdapter.ShopViewHolder> {
    private OnShopItemClickListener mOnShopItemClickListener;
    private Context mContext;
    /**
     * Created empty in the constructor and changed only through setData and removeAllData, or by
     * callers through the list returned from getData.
     */
    private List<GoodsBean.GoodsModel> mDatas;
    private LayoutInflater mLayoutInflater;

    public SingleCategoryRvAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
    }
    /**
     * Clears the list without notifying, so rows already on screen stay until the next notify,
     * such as the one at the end of setData.
     */
    public void removeAllData(){
        mDatas.clear();
    }
    /**
     * isLoader appends items not yet present to the end, isRefresh inserts them at the top, and
     * with neither flag the whole page is appended without a duplicate check. Duplicates are found
     * with contains, so they depend on GoodsModel's equals. With both flags set the append runs
     * first, so the refresh branch finds every item already present and adds nothing.
     */
    public void setData(List<GoodsBean.GoodsModel> list,boolean isRefresh,boolean isLoader){
        if (isLoader){
            for (GoodsBean.GoodsModel g : list
                    ) {
                if (!mDatas.contains(g)) {
                    mDatas.add(g);
                }
            }
        }
        if (isRefresh){
            int top = 0;
            for (GoodsBean.GoodsModel g : list
                    ) {
                if (!mDatas.contains(g)) {
                    // Items are inserted at the top one after another, so a refresh page of A, B
                    // ends up as A, B ahead of the existing items.
                    mDatas.add(top++, g);
                }
            }
        }
        if (!isLoader && !isRefresh){
            mDatas.addAll(list);
        }
    // Redraws every row in one pass, whichever branch ran.
    notifyDataSetChanged();
    }
    public List<GoodsBean.GoodsModel> getData(){
        // Returns the live list, so positions from the click listener index straight into it.
        return mDatas;
    }
    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopViewHolder(mLayoutInflater.inflate(R.layout.item_home_shop_goods,parent,false));
    }

    @Override
    public void onBindViewHolder(ShopViewHolder holder, final int position) {
        // No header here, so the adapter position is also the data index.
        GoodsBean.GoodsModel model = mDatas.get(position);
        if (model!=null){
            // Glide shows the loading drawable while the image is fetched and the empty-picture
            // drawable if loading fails.
            Glide.with(mContext).load(model.getImgUrl()).placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_empty_picture).into(holder.mShopPicture);
            holder.mHomeShopName.setText(model.getName());
            holder.mHomeShopLocation.setText(FormatUtil.distanceFormat(model.getDistance()));
            holder.mHomeShopDesc.setText(model.getDescription());
            holder.mHomeShowScore.setText(String.valueOf(model.getScore())+"分");
            holder.mHomeShopRating.setRating(model.getScore());
            holder.mHomeShopSalePrice.setText(String.valueOf(model.getPrice()));
            holder.mHomeShopPrice.setText(String.valueOf(model.getMarketPrice()));
            // Set again on each bind, so a recycled row reports its new position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnShopItemClickListener!=null){
                        mOnShopItemClickListener.OnItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    public interface OnShopItemClickListener{
        public void OnItemClick(int position);
    }
    public void setOnShopItemClickListener(OnShopItemClickListener listener){
        this.mOnShopItemClickListener = listener;
    }
    class ShopViewHolder extends RecyclerView.ViewHolder{
        private final ImageView mShopPicture;
        private  final TextView mHomeShopName;
        private final TextView mHomeShopLocation;
        private final TextView mHomeShopDesc;
        private final TextView mHomeShowScore;
        private final RatingBar mHomeShopRating;
        private final TextView mHomeShopSalePrice;
        private final TextView mHomeShopPrice;
        private HomeRvAdapter.OnShopItemClickListener mOnShopItemClickListener;


        public ShopViewHolder(View itemView) {
            super(itemView);
            //赋值控件
            mShopPicture = (ImageView) itemView.findViewById(R.id.tv_home_shop_picture);
            mHomeShopName = (TextView) itemView.findViewById(R.id.tv_home_shop_name);
            mHomeShopLocation = (TextView) itemView.findViewById(R.id.tv_home_shop_location);
            mHomeShopDesc = (TextView) itemView.findViewById(R.id.tv_home_shop_description);
            mHomeShowScore = (TextView) itemView.findViewById(R.id.tv_home_score);
            mHomeShopRating = (RatingBar) itemView.findViewById(R.id.rb_home_score);
            mHomeShopSalePrice = (TextView) itemView.findViewById(R.id.tv_home_shop_sale_price);
            mHomeShopPrice = (TextView) itemView.findViewById(R.id.tv_home_shop_price);
        }
    }
}
