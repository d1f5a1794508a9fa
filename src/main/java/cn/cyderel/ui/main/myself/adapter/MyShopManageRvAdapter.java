/*
 * Shows a shop's goods as rows with price, market price, name, review status, sales count, image,
 * a five-star score and a selection icon. The adapter owns one list that setData refills and
 * removeData trims, and each call redraws the whole list. getData hands out that same list object,
 * so callers see the choose flags that row clicks toggle. A row click flips the bound item's
 * choose flag, swaps its icon in place, and then reports the item to the registered listener.
 */
package cn.cyderel.ui.main.myself.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.modle.bean.GoodsChooseBean;
import cn.cyderel.utils.uihelper.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class MyShopManageRvAdapter extends RecyclerView.Adapter<MyShopManageRvAdapter.ShopGoodsViewHolder> {
    private boolean isEdit = false;
    /**
     * Created once in the constructor and never reassigned; setData and removeData change its
     * contents, so a reference taken from getData stays valid.
     */
    private List<GoodsChooseBean> mGoodsChooseBeanList;
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    private OnItemClickListener mListener;

    public MyShopManageRvAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mGoodsChooseBeanList = new ArrayList<>();
    }

    /**
     * Returns the live list rather than a copy, so edits made through it show on screen only after
     * a rebind or a notify call.
     */
    public List<GoodsChooseBean> getData() {
        return mGoodsChooseBeanList;
    }

    /**
     * Refills the existing list instead of replacing it. Passing the list returned by getData
     * empties it: clear runs first, so addAll then has nothing to copy.
     */
    public void setData(List<GoodsChooseBean> goodsChooseBeanList) {
        // Skipping clear on an empty list changes nothing; clearing unconditionally would give the
        // same result.
        if (!mGoodsChooseBeanList.isEmpty()) {
            mGoodsChooseBeanList.clear();
        }
        mGoodsChooseBeanList.addAll(goodsChooseBeanList);
        notifyDataSetChanged();
    }

    /**
     * Each element is matched with List.remove(Object), so equals decides the match, only the
     * first equal entry goes, and elements not in the list are ignored.
     */
    public void removeData(List<GoodsChooseBean> goodsChooseBeanList) {
        for (GoodsChooseBean g:goodsChooseBeanList
             ) {
            mGoodsChooseBeanList.remove(g);
        }
        notifyDataSetChanged();
    }

    @Override
    public ShopGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach=false gives the row its layout params while leaving
        // RecyclerView to attach it.
        return new ShopGoodsViewHolder(mLayoutInflater.inflate(R.layout.item_shop_manager_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(final ShopGoodsViewHolder holder, final int position) {
        final GoodsChooseBean goodsChooseBean = mGoodsChooseBeanList.get(position);
        // 设置商品
        holder.mTvSalePrice.setText(""+goodsChooseBean.getPrice());
        // Shows the market price after the Chinese label and the yuan sign, e.g. 98 becomes
        // "门市价:¥98".
        holder.mIvShopPrice.setText("门市价:¥" +goodsChooseBean.getMarketPrice());
        holder.mTvDoodsname.setText(goodsChooseBean.getName());
        // Codes "0", "1" and "2" show as not passed, passed and under review. Any other code sets
        // no text, so a recycled row keeps its previous status.
        String aduitStatus = goodsChooseBean.getAduitStatus();
        if (aduitStatus.equals("0")){
            holder.mTvGoodsStatus.setText("未通过");
        }else if (aduitStatus.equals("1")){
            holder.mTvGoodsStatus.setText("通过");
        }else if (aduitStatus.equals("2")){
            holder.mTvGoodsStatus.setText("审核中");
        }
        // Wraps the count in Chinese text, e.g. 12 sold shows as "已售12份".
        holder.mTvSaleCount.setText("已售" +goodsChooseBean.getSalesNum()+"份");
        //		设置商品图片
        ImageLoaderUtils.display(mContext, holder.mIvItemPic, goodsChooseBean.getImgUrl());

        // The integer score gets a fixed ".0" suffix, so 4 shows as "4.0分".
        int score = goodsChooseBean.getScore();
        holder.mTvScore.setText(score+".0分");
        // Every star is reset to empty before filling because holders are recycled. Without this,
        // a score-2 row reusing a score-5 holder would keep five filled stars.
        holder.mIv_grade1.setImageResource(R.drawable.merchant_grade_empty);
        holder.mIv_grade2.setImageResource(R.drawable.merchant_grade_empty);
        holder.mIv_grade3.setImageResource(R.drawable.merchant_grade_empty);
        holder.mIv_grade4.setImageResource(R.drawable.merchant_grade_empty);
        holder.mIv_grade5.setImageResource(R.drawable.merchant_grade_empty);
        // Fills stars 1 through score, e.g. 3 fills the first three. A score of 0, a negative
        // score or one above 5 matches no case, so all five stay empty.
        switch (score){
            case 1:
                holder.mIv_grade1.setImageResource(R.drawable.grade_be);
                break;
            case 2:
                holder.mIv_grade1.setImageResource(R.drawable.grade_be);
                holder.mIv_grade2.setImageResource(R.drawable.grade_be);
                break;
            case 3:
                holder.mIv_grade1.setImageResource(R.drawable.grade_be);
                holder.mIv_grade2.setImageResource(R.drawable.grade_be);
                holder.mIv_grade3.setImageResource(R.drawable.grade_be);
                break;
            case 4:
                holder.mIv_grade1.setImageResource(R.drawable.grade_be);
                holder.mIv_grade2.setImageResource(R.drawable.grade_be);
                holder.mIv_grade3.setImageResource(R.drawable.grade_be);
                holder.mIv_grade4.setImageResource(R.drawable.grade_be);
                break;
            case 5:
                holder.mIv_grade1.setImageResource(R.drawable.grade_be);
                holder.mIv_grade2.setImageResource(R.drawable.grade_be);
                holder.mIv_grade3.setImageResource(R.drawable.grade_be);
                holder.mIv_grade4.setImageResource(R.drawable.grade_be);
                holder.mIv_grade5.setImageResource(R.drawable.grade_be);
                break;
        }
        // The icon is set from the item's own flag on every bind, so a recycled holder never shows
        // another item's selection.
        if (goodsChooseBean.isChoose()) {
            holder.mTvshopcartSelect.setImageResource(R.drawable.shopcart_selected);
        } else {
            holder.mTvshopcartSelect.setImageResource(R.drawable.shopcart_no_selected);
        }
        // The click handler is attached only if a listener exists at bind time. Setting a listener
        // later affects rows only after they are rebound.
        if (null != mListener) {
            holder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the flag and swaps the icon directly, without a notify call, so only
                    // this row redraws. The listener then receives the already-toggled item.
                    if (goodsChooseBean.isChoose()) {
                        goodsChooseBean.setChoose(false);
                        holder.mTvshopcartSelect.setImageResource(R.drawable.shopcart_no_selected);
                    } else {
                        goodsChooseBean.setChoose(true);
                        holder.mTvshopcartSelect.setImageResource(R.drawable.shopcart_selected);

                    }
                    // The position passed here is the one captured when the row was bound.
                    mListener.onItemClick(goodsChooseBean,position,holder.mTvGoodsStatus);
                }
            });
        }

    }
    public void setEditStatus(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return mGoodsChooseBeanList.size();
    }
    /**
     * Looks up every child view once per inflated row, so binding does no further findViewById
     * calls.
     */
    class ShopGoodsViewHolder extends RecyclerView.ViewHolder {
        private final View mContainer;

        private final ImageView mTvshopcartSelect;
        private final ImageView mIvItemPic;
        private final TextView mTvDoodsname;
        private final ImageView mIv_grade1;
        private final ImageView mIv_grade2;
        private final ImageView mIv_grade3;
        private final ImageView mIv_grade4;
        private final ImageView mIv_grade5;
        private final TextView mTvSaleCount;
        private final TextView mTvSalePrice;
        private final TextView mIvShopPrice;
        private final TextView mTvGoodsStatus;
        private final TextView mTvScore;

        public ShopGoodsViewHolder(View itemView) {
            super(itemView);
            mContainer = itemView.findViewById(R.id.llt_item_container);
            mTvshopcartSelect = (ImageView) itemView.findViewById(R.id.tv_item_shopcart_select);
            mIvItemPic = (ImageView) itemView.findViewById(R.id.iv_item_shop_manager_pic);
            mTvDoodsname = (TextView) itemView.findViewById(R.id.tv_item_shop_manager_goodsname);
            mIv_grade1 = (ImageView) itemView.findViewById(R.id.iv_manage_grade1);
            mIv_grade2 = (ImageView) itemView.findViewById(R.id.iv_manage_grade2);
            mIv_grade3 = (ImageView) itemView.findViewById(R.id.iv_manage_grade3);
            mIv_grade4 = (ImageView) itemView.findViewById(R.id.iv_manage_grade4);
            mIv_grade5 = (ImageView) itemView.findViewById(R.id.iv_manage_grade5);
            mTvSaleCount = (TextView) itemView.findViewById(R.id.tv_item_shop_manager_salecount);
            mTvSalePrice = (TextView) itemView.findViewById(R.id.tv_item_shop_manager_saleprice);
            mIvShopPrice = (TextView) itemView.findViewById(R.id.iv_item_shop_manager_shopprice);
            mTvGoodsStatus = (TextView) itemView.findViewById(R.id.tv_goods_status);
            mTvScore = (TextView) itemView.findViewById(R.id.tv_score);

        }
    }
    /**
     * Set this before the rows are bound, or call a notify method afterwards, because
     * onBindViewHolder reads mListener when it attaches click handlers.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    /**
     * Gets the clicked item after its choose flag is toggled, the position it was bound at, and
     * the row's status TextView.
     */
    public interface OnItemClickListener{
        void  onItemClick(GoodsChooseBean goodsChooseBean,int position,TextView goodsStatusView);
    }
}
