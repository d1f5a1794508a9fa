/*
 * Builds a shop home page as four fixed rows in order: header, package section, comment section
 * and about section. getItemViewType maps each position to a type, and onCreateViewHolder inflates
 * that type's layout. Only the header is bound: "order now" opens HomePayOrderActivity, the
 * address opens HomeMapActivity, and the call icon shows a toast. The comment section embeds a
 * vertical RecyclerView driven by ShopHomePageCommentRvAdapter, which is wired up once in that
 * holder's constructor.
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
import cn.cyderel.ui.main.home.activity.HomeMapActivity;
import cn.cyderel.ui.main.home.activity.HomePayOrderActivity;
import cn.cyderel.utils.ToastUtil;

public class ShopHomePageRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Each type id is one more than the one before it, giving -1, 0, 1 and 2. These are instance
     * fields, not static constants.
     */
    private final int ITEM_TYPE_HEADER = -1;
    private final int ITEM_TYPE_PACKAGE = ITEM_TYPE_HEADER + 1;
    private final int ITEM_TYPE_COMMENT = ITEM_TYPE_PACKAGE + 1;
    private final int ITEM_TYPE_SHOP_ABOUT = ITEM_TYPE_COMMENT + 1;


    public ShopHomePageRvAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type gets its own layout. getItemViewType returns only these four values, so the
        // null fallback is not reached.
        if (viewType == ITEM_TYPE_HEADER) {
            return new ShopHeaderViewHolder(mLayoutInflater.inflate(R.layout.item_shop_homepage_header, parent, false));
        } else if (viewType == ITEM_TYPE_PACKAGE) {
            return new ShopPackageViewHolder(mLayoutInflater.inflate(R.layout.item_shopdetail_comment_recyclerview, parent, false));
        } else if (viewType == ITEM_TYPE_COMMENT) {
            return new ShopCommentViewHolder(mLayoutInflater.inflate(R.layout.item_shopdetail_shopgoods_recyclerview, parent, false));
        } else if (viewType == ITEM_TYPE_SHOP_ABOUT) {
            return new ShopAboutViewHolder(mLayoutInflater.inflate(R.layout.item_shop_homepage_about, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header listeners are reattached on every bind. The other three holder types have
        // empty branches and show their layouts as inflated.
        if (holder instanceof ShopHeaderViewHolder) {

            ((ShopHeaderViewHolder) holder).mTvorderNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, HomePayOrderActivity.class);
                    mContext.startActivity(intent);
                }
            });
            ((ShopHeaderViewHolder) holder).mIvShopCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only shows a short fixed toast. No phone action is started.
                    ToastUtil.showShort("Call Phone");
                }
            });
            ((ShopHeaderViewHolder) holder).mTvShopAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, HomeMapActivity.class);
                    mContext.startActivity(intent);
                }
            });


        } else if (holder instanceof ShopCommentViewHolder) {

        } else if (holder instanceof ShopPackageViewHolder) {

        } else if (holder instanceof ShopAboutViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // Fixed at four, matching positions 0 to 3 in getItemViewType.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps position to type as 0 header, 1 package, 2 comment, 3 about. The final header
        // return covers positions above 3, which a count of four never produces.
        if (position == 0) {
            return ITEM_TYPE_HEADER;
        } else if (position == 1){
            return ITEM_TYPE_PACKAGE;
        } else if (position == 2) {
            return ITEM_TYPE_COMMENT;
        } else if (position == 3){
            return ITEM_TYPE_SHOP_ABOUT;
        }
      return ITEM_TYPE_HEADER ;
    }

    /**
     * Keeps a reference to the nested RecyclerView but gives it no layout manager or adapter.
     */
    private class ShopPackageViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView mShopPackageRv;

        public ShopPackageViewHolder(View itemView) {
            super(itemView);

            mShopPackageRv = (RecyclerView) itemView.findViewById(R.id.shop_detail_comment_recyclerview);
        }
    }


    /**
     * Looks up no views, so the about layout appears exactly as inflated.
     */
    class ShopAboutViewHolder extends RecyclerView.ViewHolder {

        public ShopAboutViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Sets up the nested list once, in the constructor: a LinearLayoutManager (vertical by
     * default) plus a new comment adapter. Rebinding therefore never recreates the child adapter.
     */
    class ShopCommentViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView mCommnentReclerview;
        private final ShopHomePageCommentRvAdapter shopCommentRvAdapter;

        public ShopCommentViewHolder(View itemView) {
            super(itemView);
            mCommnentReclerview = (RecyclerView) itemView.findViewById(R.id.shop_detail_shopgoods_recyclerview);
            mCommnentReclerview.setLayoutManager(new LinearLayoutManager(mContext));
            shopCommentRvAdapter = new ShopHomePageCommentRvAdapter(mContext);
            mCommnentReclerview.setAdapter(shopCommentRvAdapter);
        }
    }

    /**
     * Caches the header views. The header image and shop name are looked up but not filled in by
     * onBindViewHolder.
     */
    class ShopHeaderViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIvHeaderImg;
        private final TextView mTvshopName;
        private final TextView mTvorderNow;
        private final TextView mTvShopAddress;
        private final ImageView mIvShopCall;

        public ShopHeaderViewHolder(View view) {
            super(view);
            mIvHeaderImg = (ImageView) view.findViewById(R.id.iv_headerImg);
            mTvshopName = (TextView) view.findViewById(R.id.tv_shop_name);
            mTvorderNow = (TextView) view.findViewById(R.id.tv_order_now);
            mTvShopAddress = (TextView) view.findViewById(R.id.tv_shop_address_detail);
            mIvShopCall = (ImageView) view.findViewById(R.id.iv_shop_call);
        }
    }
}
