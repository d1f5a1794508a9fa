/*
 * Drives a shop detail screen of exactly three fixed rows: a header, a comment section and a goods
 * section. The view type follows the position alone, and onCreateViewHolder inflates the matching
 * layout. Binding is dispatched by holder class. In the header, only the order view is wired, and
 * it starts SubmitOrderActivity. The comment row's holder prepares a nested vertical RecyclerView.
 * The comment and goods rows are not filled with any data here.
 */
package cn.cyderel.ui.main.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.ui.main.home.activity.SubmitOrderActivity;

/**
 * 类描述：商铺详情的RecyclerView的适配器.
 */
public class HomeShopDetailRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * These three values are returned by getItemViewType for positions 0, 1 and 2 in that order.
     */
    private final int ITEM_TYPE_HEADER = -1;
    private final int ITEM_TYPE_COMMENT = 0;
    private final int ITEM_SHOP_GOODS = 1;

    /**
     * One inflater, built from the given context, serves every row type.
     */
    public HomeShopDetailRvAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and comment types get their own layouts. Any other type value gets the goods
        // layout.
        return viewType == ITEM_TYPE_HEADER ? new ShopHeaderViewHolder(mLayoutInflater.inflate(R.layout.item_merchandise_detail_type1, parent, false)) :
                (viewType == ITEM_TYPE_COMMENT ? new ShopCommentViewHolder(mLayoutInflater.inflate(R.layout.item_shopdetail_comment_recyclerview, parent, false)) : new ShopGoodsViewHolder(mLayoutInflater.inflate(R.layout.item_shopdetail_shopgoods_recyclerview, parent, false)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The click handler starts SubmitOrderActivity from mContext with an Intent that carries
        // no extras.
        if (holder instanceof ShopHeaderViewHolder) {
            ((ShopHeaderViewHolder) holder).orderNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SubmitOrderActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof ShopCommentViewHolder) {

        } else if (holder instanceof ShopGoodsViewHolder) {

        }

    }

    @Override
    public int getItemCount() {
        // Always three rows, whatever data the screen has.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 maps to -1, 1 maps to 0, and 2 or any larger position maps to 1.
        return position == 0 ? ITEM_TYPE_HEADER : (position == 1 ? ITEM_TYPE_COMMENT : ITEM_SHOP_GOODS);
    }

    /**
     * 描述：商铺头布局
     */
    class ShopHeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView merchandiseName;
        private final TextView priceUnit;
        private final TextView priceSale;
        private final TextView priceShop;
        private final TextView orderNow;
        private final TextView shopNameBranch;
        private final TextView shopAddressDetail;
        private final TextView shopNearDistance;
        private final ImageView shopCall;
        private final TextView shoppingValidDate;
        private final TextView useRule1;

        /**
         * Looks up every header field once per holder. Of these, onBindViewHolder only uses
         * orderNow.
         */
        public ShopHeaderViewHolder(View itemView) {
            super(itemView);
            merchandiseName = (TextView) itemView.findViewById(R.id.tv_merchandise_name);
            priceUnit = (TextView) itemView.findViewById(R.id.tv_price_unit);
            priceSale = (TextView) itemView.findViewById(R.id.tv_price_sale);
            priceShop = (TextView) itemView.findViewById(R.id.tv_price_shop);
            orderNow = (TextView) itemView.findViewById(R.id.tv_order_now);
            shopNameBranch = (TextView) itemView.findViewById(R.id.tv_shop_name_branch);
            shopAddressDetail = (TextView) itemView.findViewById(R.id.tv_shop_address_detail);
            shopNearDistance = (TextView) itemView.findViewById(R.id.tv_shop_near_distance);
            shopCall = (ImageView) itemView.findViewById(R.id.iv_shop_call);
            shoppingValidDate = (TextView) itemView.findViewById(R.id.tv_shopping_valid_date);
            useRule1 = (TextView) itemView.findViewById(R.id.tv_use_rule1);

        }
    }

    /**
     * 描述：shop 评论布局.
     */
    class ShopCommentViewHolder extends RecyclerView.ViewHolder {
        /**
         * A nested list inside the comment row. It gets its layout manager here but no adapter in
         * this class.
         */
        private final RecyclerView mCommnentReclerview;

        public ShopCommentViewHolder(View itemView) {
            super(itemView);
            mCommnentReclerview = (RecyclerView) itemView.findViewById(R.id.shop_detail_comment_recyclerview);
            // A LinearLayoutManager built with only a context lays items out vertically.
            mCommnentReclerview.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    /**
     * The goods row needs no view references, so the holder only wraps the inflated layout.
     */
    class ShopGoodsViewHolder extends RecyclerView.ViewHolder {
        public ShopGoodsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
