/*
 * Shows one row per GoodsModel in a RecyclerView with no header, displaying the same picture,
 * description, score, rating, sales count and two prices as the goods rows in ShopListViewAdapter.
 * onCreateViewHolder inflates the row and caches its views in ShopPackageViewHolder.
 * onBindViewHolder fills them from mDatas at the same position. Each row also gets a click
 * listener when it is created.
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

public class ShopPackageAdapter extends RecyclerView.Adapter<ShopPackageAdapter.ShopPackageViewHolder> {

    private Context mContext;
    /**
     * The list is kept by reference. getItemCount and binding read it live, so changes appear only
     * after RecyclerView is notified.
     */
    private List<GoodsBean.GoodsModel> mDatas;

    public ShopPackageAdapter(Context context, List<GoodsBean.GoodsModel> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public ShopPackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A LayoutInflater is obtained from mContext on each call rather than kept in a field.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_shop_package, parent, false);
        ShopPackageViewHolder shopPackageViewHolder = new ShopPackageViewHolder(view);
        // Attached once per holder at creation, not per bind. Its body is empty, so tapping a row
        // does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });


        return shopPackageViewHolder;
    }

    @Override
    public void onBindViewHolder(ShopPackageViewHolder holder, int position) {
        // Positions map straight to list indexes because there is no header row.
        GoodsBean.GoodsModel goodsModel = mDatas.get(position);
        // A null entry skips binding, so a recycled holder keeps its previous content.
        if (goodsModel != null) {
            Glide.with(mContext).load(goodsModel.getImgUrl()).into(holder.mIvshopPicture);
            holder.mTvPackageDesc.setText(goodsModel.getDescription());
            // The score is shown with the 分 suffix, and the same value sets the rating bar.
            holder.mTvShowScore.setText(String.valueOf(goodsModel.getScore())+"分");
            holder.mRbShopRating.setRating(goodsModel.getScore());

            holder.mTvSalesNum.setText(String.valueOf(goodsModel.getSalesNum()));
            holder.mTvSalePrice.setText(String.valueOf(goodsModel.getPrice()));
            holder.mTvShopPrice.setText(String.valueOf(goodsModel.getMarketPrice()));
        }


    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows. mDatas must not be null.
        return mDatas.size();
    }

    /**
     * Every view reference is final and looked up once per inflated row.
     */
    class ShopPackageViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIvshopPicture;
        private final TextView mTvPackageDesc;
        private final TextView mTvShowScore;
        private final RatingBar mRbShopRating;
        private final TextView mTvSalesNum;
        private final TextView mTvSalePrice;
        private final TextView mTvShopPrice;

        public ShopPackageViewHolder(View view) {
            super(view);

            mIvshopPicture = (ImageView) view.findViewById(R.id.tv_home_shop_picture);
            mTvPackageDesc = (TextView) view.findViewById(R.id.tv_home_shop_name);
            mTvShowScore = (TextView) view.findViewById(R.id.tv_home_score);
            mRbShopRating = (RatingBar) view.findViewById(R.id.rb_home_score);
            mTvSalesNum = (TextView) view.findViewById(R.id.tv_sales_num);
            mTvSalePrice = (TextView) view.findViewById(R.id.tv_home_shop_sale_price);
            mTvShopPrice = (TextView) view.findViewById(R.id.tv_home_shop_price);




        }
    }
}
