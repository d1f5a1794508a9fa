/*
 * Adapter for the goods list of a nearby sub-page: it keeps its own list of GoodsModel rows and
 * binds each one into an item_home_shop_goods view, with the picture loaded through Glide. The
 * owning fragment reads the same list through getData, so removals there also change what this
 * adapter shows. setData merges incoming pages in one of three modes and then redraws the whole
 * list. A row click reports the bound position to the listener registered with
 * setOnItemClickListener.
 */
package cn.cyderel.ui.main.nearby.adapter;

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

public class ItemChildContentRvAdapter extends RecyclerView.Adapter<ItemChildContentRvAdapter.NearbyContentHolder> {

    /**
     * Owned by the adapter and created empty in the constructor; getData hands out this same
     * instance, so outside changes show up here.
     */
    private List<GoodsBean.GoodsModel> mDatas;
    private Context mContext;
    private OnItemClickListener mListener;

    public ItemChildContentRvAdapter(Context cxt) {
        mContext = cxt;
        mDatas = new ArrayList<>();
    }

    /**
     * Does not notify the view itself; the setData call that follows does the redraw.
     */
    public void removeAllData() {
        mDatas.clear();
    }

    /**
     * Load-more appends only rows not already present, as judged by GoodsModel.equals. Refresh
     * inserts each new row at index 0. For example, with [C] shown and goods [A, B], the list
     * becomes [B, A, C]. When neither flag is set, the whole page is appended without a duplicate
     * check. If both flags are true, the load-more branch wins.
     */
    public void setData(List<GoodsBean.GoodsModel> goods, boolean isRefresh, boolean isLoader) {
        if (isLoader) {
            for (GoodsBean.GoodsModel goodsModel : goods) {
                if (!mDatas.contains(goodsModel)) {
                    mDatas.add(goodsModel);
                }
            }
        } else if (isRefresh) {
            for (GoodsBean.GoodsModel goodsModel : goods) {
                if (!mDatas.contains(goodsModel)) {
                    mDatas.add(0,goodsModel);
                }
            }
        } else {
            mDatas.addAll(goods);
        }
        // Rebinds every row, because the insert positions are not tracked.
        notifyDataSetChanged();

    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<GoodsBean.GoodsModel> getData() {
        return mDatas;
    }

    @Override
    public NearbyContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NearbyContentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_shop_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(NearbyContentHolder holder, final int position) {
        GoodsBean.GoodsModel data = mDatas.get(position);
        if (data!=null) {
            Glide.with(mContext).load(data.getImgUrl())
                    .placeholder(R.drawable.ic_image_loading)
                    .error(R.drawable.ic_empty_picture).into(holder.mShopPicture);
            holder.mHomeShopName.setText(data.getStoreName());
            holder.mHomeShopLocation.setText(FormatUtil.distanceFormat(data.getDistance()));
            holder.mHomeShopDesc.setText(data.getDescription());
            // Appends the "分" suffix to the score, so a score of 4.5 shows as "4.5分".
            holder.mHomeShowScore.setText(data.getScore()+"分");
            holder.mHomeShopRating.setRating(data.getScore());
            holder.mHomeShopSalePrice.setText(String.valueOf(data.getPrice()));
            holder.mHomeShopPrice.setText(String.valueOf(data.getMarketPrice()));
            // The listener is attached only if one was registered before this row was bound. The
            // anonymous class captures the position value from this bind call.
            if (mListener!=null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onItemClick(position);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Looks up the item views once per holder so that rebinding does not search the layout again.
     */
    class NearbyContentHolder extends RecyclerView.ViewHolder {

        private final ImageView mShopPicture;
        private final TextView mHomeShopName;
        private final TextView mHomeShopLocation;
        private final TextView mHomeShopDesc;
        private final TextView mHomeShowScore;
        private final RatingBar mHomeShopRating;
        private final TextView mHomeShopSalePrice;
        private final TextView mHomeShopPrice;

        public NearbyContentHolder(View itemView) {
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

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
