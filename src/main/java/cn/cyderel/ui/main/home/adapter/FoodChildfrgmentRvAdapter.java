/*
 * Shows a list of goods, one card per GoodsModel with image, name, distance, description, score,
 * rating and prices, and reports taps by position. Callers feed it through setData, which appends
 * for a load-more, prepends for a refresh, or appends everything in the plain case, then redraws.
 * removeAllData clears without notifying, so a setData or notify call is expected afterwards;
 * getData exposes the live list that positions index into.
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
import java.util.Collections;
import java.util.List;

public class FoodChildfrgmentRvAdapter extends RecyclerView.Adapter<FoodChildfrgmentRvAdapter.ShopViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<GoodsBean.GoodsModel> mDatas;
    private OnShopItemClickListener mOnShopItemClickListener;

    public FoodChildfrgmentRvAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Starts non-null so getItemCount and the add paths work before any data arrives.
        mDatas = new ArrayList<>(); //初始化集合
    }


    /**
     * No notifyDataSetChanged here; the view keeps showing the old rows until the next
     * notification.
     */
    public void removeAllData() {
        mDatas.clear();
    }

    public void setData(List<GoodsBean.GoodsModel> goodslist, boolean isRefresh, boolean isLoader) {

        // Load-more path: appends only goods not already present, as judged by contains, i.e. by
        // equals.
        if (isLoader) {
            for (GoodsBean.GoodsModel g : goodslist) {
                if (!mDatas.contains(g)) {
                    mDatas.add(g);
                }
            }
        }

        if (isRefresh) {
            // Reverses the caller's list in place, then inserts each item at index 0, which keeps
            // the original order at the top: with [C] held and [A, B] passed, reversal gives [B,
            // A], leading to [B, C] and then [A, B, C].
            Collections.reverse(goodslist);
            for (GoodsBean.GoodsModel g : goodslist) {
                if (!mDatas.contains(g)) {
                    mDatas.add(0, g);
                }
            }
        }
        // With neither flag set, everything is appended with no duplicate check; with both set,
        // the load pass runs first, so the refresh pass finds those goods already present and
        // inserts none.
        if (!isLoader && !isRefresh) {
            mDatas.addAll(goodslist);
        }

        notifyDataSetChanged();
    }

    public List<GoodsBean.GoodsModel> getData() {
        return mDatas;
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ShopViewHolder(mLayoutInflater.inflate(R.layout.item_home_shop_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ShopViewHolder holder, final int position) {
        // position indexes mDatas directly, and the click listener below reports this bound
        // position.
        GoodsBean.GoodsModel shopBean = mDatas.get(position);
        if (shopBean != null) {
            // Glide shows the loading drawable while fetching and the empty-picture drawable if
            // the load fails.
            Glide.with(mContext).load(shopBean.getImgUrl()).placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_empty_picture).into(holder.mShopPicture);
            holder.mHomeShopName.setText(shopBean.getName());
            holder.mHomeShopLocation.setText(FormatUtil.distanceFormat(shopBean.getDistance()));
            holder.mHomeShopDesc.setText(shopBean.getDescription());
            // The score drives both the text label with its suffix and the RatingBar.
            holder.mHomeShowScore.setText(String.valueOf(shopBean.getScore()) + "分");
            holder.mHomeShopRating.setRating(shopBean.getScore());
            holder.mHomeShopSalePrice.setText(String.valueOf(shopBean.getPrice()));
            holder.mHomeShopPrice.setText(String.valueOf(shopBean.getMarketPrice()));


            // A new listener is set on every bind, replacing the one left from the row's previous
            // data.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnShopItemClickListener != null) {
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

    class ShopViewHolder extends RecyclerView.ViewHolder {


        private final ImageView mShopPicture;
        private final TextView mHomeShopName;
        private final TextView mHomeShopDesc;
        private HomeRvAdapter.OnShopItemClickListener mOnShopItemClickListener;
        private final TextView mHomeShopLocation;
        private final TextView mHomeShowScore;
        private final RatingBar mHomeShopRating;
        private final TextView mHomeShopSalePrice;
        private final TextView mHomeShopPrice;


        public ShopViewHolder(View itemView) {
            super(itemView);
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

    public void setOnShopItemClickListener(OnShopItemClickListener listener) {
        mOnShopItemClickListener = listener;

    }

    /**
     * Receives the adapter position, which equals the index into getData().
     */
    public interface OnShopItemClickListener {
        void OnItemClick(int position);
    }
}
