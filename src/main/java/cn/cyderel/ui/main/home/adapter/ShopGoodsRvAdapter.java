/*
 * Shows a shop's goods in the same row layout as the home list. setData either replaces the rows
 * with a first page or appends a further page while skipping items already present. Every change
 * redraws the whole list with notifyDataSetChanged. Each row shows the goods name, distance,
 * description, score and both prices. The image loads through Glide without a placeholder.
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

/**
 * 类描述：商铺详情商品的RecyclerView的适配器.
 */
public class ShopGoodsRvAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private int ITEM_TYPE_HEADER = -1;
    private int ITEM_TYPE_NORMAL = 0;
    /**
     * Starts empty. A first page replaces the rows and load more adds to them.
     */
    private List<GoodsBean.GoodsModel> mDatas;
    private final LayoutInflater layoutInflater;

    public ShopGoodsRvAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    /**
     * isLoadMore chooses between the two modes. For example, rows [A, B] with a load-more page [B,
     * C] become [A, B, C], while a first page [C] leaves just [C].
     */
    public void setData(List<GoodsBean.GoodsModel> datas, boolean isLoadMore) {

        if (isLoadMore) {
            for (GoodsBean.GoodsModel d : datas) {
                if (!mDatas.contains(d)) {
                    mDatas.add(d);
                }
            }
        } else {
            // Otherwise the page replaces the existing rows.
            mDatas.clear();
            // The new page is copied exactly as given, duplicates included.
            mDatas.addAll(datas);
        }
        // Both paths can change every position, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same layout and view ids as the home goods rows. There is a single row type, so
        // every holder is built this way.
        return new ShopGoodsHolder(layoutInflater.inflate(R.layout.item_home_shop_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because only ShopGoodsHolder is ever created.
        ShopGoodsHolder viewHolder = (ShopGoodsHolder) holder;
        GoodsBean.GoodsModel model = mDatas.get(position);
        // A null entry is skipped, and the row's views keep whatever they showed before.
        if (model != null) {
            Glide.with(mContext).load(model.getImgUrl()).into(viewHolder.mShopPicture);
            // Shows the goods name from getName, while HomeRvAdapter shows getStoreName in the
            // same view.
            viewHolder.mHomeShopName.setText(model.getName());
            viewHolder.mHomeShopLocation.setText(FormatUtil.distanceFormat(model.getDistance()));
            viewHolder.mHomeShopDesc.setText(model.getDescription());
            // The same score fills both the text, with the 分 suffix added, and the RatingBar.
            viewHolder.mHomeShowScore.setText(model.getScore() + "分");
            viewHolder.mHomeShopRating.setRating(model.getScore());
            viewHolder.mHomeShopSalePrice.setText(String.valueOf(model.getPrice()));
            viewHolder.mHomeShopPrice.setText(String.valueOf(model.getMarketPrice()));
        }
    }

    @Override
    public int getItemCount() {
        // Never null, because mDatas is created in the constructor and only changed in place.
        return mDatas.size();
    }

    /**
     * Looks up each view once per holder so that binding only sets values.
     */
    class ShopGoodsHolder extends RecyclerView.ViewHolder {

        private ImageView mShopPicture;
        private TextView mHomeShopName;
        private TextView mHomeShopLocation;
        private TextView mHomeShopDesc;
        private TextView mHomeShowScore;
        private RatingBar mHomeShopRating;
        private TextView mHomeShopSalePrice;
        private TextView mHomeShopPrice;

        public ShopGoodsHolder(View itemView) {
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
}
