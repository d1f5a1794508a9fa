/*
 * Shows a list of orders in a RecyclerView, one card per order built from item_allorder, and
 * reports taps on each card's status button area to the host. The host fills the backing list
 * through setData, which merges new orders without duplicates on refresh or load-more, and trims
 * it with removeData or removeAllData. onBindViewHolder maps the order status code onto the status
 * label, the action button text and the visibility of the total-amount views; for received orders
 * it also uses the evaluation code. The first goods entry of each order supplies the row's price,
 * picture and quantity.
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
import cn.cyderel.modle.bean.GetOrderbean;
import cn.cyderel.utils.uihelper.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class AllOrderRvAdapter extends RecyclerView.Adapter<AllOrderRvAdapter.OrderViewHolder> {
    private Context mContext;
    private String mTag;
    /**
     * Backing list owned by the adapter; getData returns this same list, so any change a caller
     * makes through it stays unseen by the RecyclerView until a notify call.
     */
    private List<GetOrderbean.ResultBean> mGetOrderbeanList;
    private OnItemStatuButtonClickListener mListener;

    public AllOrderRvAdapter(Context context, String Tag,String flag) {
        mContext = context;
        mTag = Tag;
        mGetOrderbeanList = new ArrayList<>();
        this.mFlag=flag;
    }

    /**
     * Removes one order and animates only that row; position must lie in 0..size-1, or List.remove
     * throws IndexOutOfBoundsException. Later rows shift up by one, so their layout positions
     * change.
     */
    public void removeData(int position) {
        mGetOrderbeanList.remove(position);
        notifyItemRemoved(position);
    }

    public List<GetOrderbean.ResultBean> getData() {
        return mGetOrderbeanList;
    }

    public void removeAllData() {
        mGetOrderbeanList.clear();
        notifyDataSetChanged();
    }

    /**
     * The load-more and refresh paths both append only orders not already present, using the
     * bean's equals through List.contains, and each check scans the whole list. Example: with A, B
     * held, load-more with B, C leaves A, B, C. When both flags are false, every item is appended
     * as given, duplicates included. A null list throws NullPointerException on every path.
     */
    public void setData(List<GetOrderbean.ResultBean> getOrderbeanList, boolean isRefresh, boolean isLoadMore) {
        if (isLoadMore) {//加载更多
            for (GetOrderbean.ResultBean g : getOrderbeanList) {
                if (!mGetOrderbeanList.contains(g)) {
                    mGetOrderbeanList.add(g);
                }
            }
        }
        if (isRefresh) {//刷新，添加不重复的数据
            for (GetOrderbean.ResultBean g : getOrderbeanList) {
                if (!mGetOrderbeanList.contains(g)) {
                    mGetOrderbeanList.add(g);
                }
            }
        }
        if (!isLoadMore && !isRefresh) {//第一次加载数据
            mGetOrderbeanList.addAll(getOrderbeanList);
        }
        // Runs even when nothing was added, and rebinds every visible row.
        notifyDataSetChanged();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_allorder, parent, false));
    }

    private String mFlag;

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, int position) {
        final GetOrderbean.ResultBean orderbean = mGetOrderbeanList.get(position);
        holder.mTvShopName.setText(orderbean.getStoreName());
        holder.mTvOrderCode.setText("订单编号: " + orderbean.getOrderSn());
        // Both codes are compared with equals on the returned strings, so a null status code
        // throws NullPointerException here, as does a null evaluation code on a received order.
        String orderStatus = orderbean.getOrderStatus();
        String evaluationStatus = orderbean.getEvaluationStatus();

        // Codes "0" to "6" are handled. Each block sets the label, button and totals itself
        // because holders are recycled and keep the previous order's texts and visibility. Only
        // code "0" shows the two total views. Example: code "2" shows the shipped label with a
        // confirm-receipt button and hides both totals. A code outside this range leaves the views
        // as the recycled row had them.
        if (orderStatus.equals("0")) {//订单状态 0-待支付 1-已支付 2-已发货 3-已收货
            holder.mTvOrderStatu.setText("未付款");
            holder.mTvPay.setText("付款");
            holder.mTvPay.setVisibility(View.VISIBLE);
            holder.mTvTotalAccount.setVisibility(View.VISIBLE);
            holder.mTvTotalMoney.setVisibility(View.VISIBLE);
        }
        if (orderStatus.equals("1")) {
            holder.mTvOrderStatu.setText("已付款");
            holder.mTvPay.setVisibility(View.GONE);
            holder.mTvTotalAccount.setVisibility(View.GONE);
            holder.mTvTotalMoney.setVisibility(View.GONE);
        }
        if (orderStatus.equals("2")) {
            holder.mTvOrderStatu.setText("已发货");
            holder.mTvPay.setText("确认收货");
            holder.mTvPay.setVisibility(View.VISIBLE);
            holder.mTvTotalAccount.setVisibility(View.GONE);
            holder.mTvTotalMoney.setVisibility(View.GONE);
        }
        if (orderStatus.equals("3")) {
            // For a received order the evaluation code picks the label and the button; the totals
            // are hidden whatever that code is.
            if (evaluationStatus.equals("0")) {//0-未评价 1-已评价 2-已过期未评价
                holder.mTvOrderStatu.setText("未评价");
                holder.mTvPay.setText("评价");
                holder.mTvPay.setVisibility(View.VISIBLE);
            }

            if (evaluationStatus.equals("1")) {
                holder.mTvOrderStatu.setText("已评价");
                holder.mTvPay.setVisibility(View.GONE);
            }
            if (evaluationStatus.equals("2")) {
                holder.mTvOrderStatu.setText("已过期未评价");
                holder.mTvPay.setVisibility(View.GONE);
            }
            holder.mTvTotalAccount.setVisibility(View.GONE);
            holder.mTvTotalMoney.setVisibility(View.GONE);
        }
        if (orderStatus.equals("4")) {
            holder.mTvOrderStatu.setText("已过期");
            holder.mTvPay.setVisibility(View.GONE);
            holder.mTvTotalAccount.setVisibility(View.GONE);
            holder.mTvTotalMoney.setVisibility(View.GONE);
        }
        if (orderStatus.equals("5")) {
            holder.mTvOrderStatu.setText("已取消");
            holder.mTvPay.setVisibility(View.GONE);
            holder.mTvTotalAccount.setVisibility(View.GONE);
            holder.mTvTotalMoney.setVisibility(View.GONE);
        }
        if (orderStatus.equals("6")) {
            holder.mTvOrderStatu.setText("已退款");
            holder.mTvPay.setVisibility(View.GONE);
            holder.mTvTotalAccount.setVisibility(View.GONE);
            holder.mTvTotalMoney.setVisibility(View.GONE);
        }

        // get(0) requires every order to carry at least one goods entry; an empty list throws
        // IndexOutOfBoundsException. This line shows the first item's payable amount, while
        // mTvTotalMoney shows the order total.
        holder.mTvOrderPrice.setText("￥" + orderbean.getGoods().get(0).getGoodsPayAcmount());
        holder.mTvTotalMoney.setText("￥" + orderbean.getGoodsTotalAmount());
        ImageLoaderUtils.display(mContext, holder.mIvShopGoodsPic, orderbean.getGoods().get(0).getGoodsImg());
        holder.mTvOrderNum.setText("数量: " + orderbean.getGoods().get(0).getGoodNum());

        // The click listener is attached only if one was set before binding; a listener set later
        // reaches a row only when that row is bound again.
        if (mListener != null) {//状态按钮点击监听
            holder.mButtonContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so it reflects removals made after
                    // this row was bound, unlike the bind-time position argument.
                    mListener.onButtonClick(orderbean, holder.getLayoutPosition());
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return mGetOrderbeanList.size();
    }

    public void setOnItemStatuButtonClickListener(OnItemStatuButtonClickListener listener) {
        mListener = listener;
    }

    /**
     * Receives the tapped order bean and its layout position at click time, a position that can be
     * passed straight to removeData.
     */
    public interface OnItemStatuButtonClickListener {
        void onButtonClick(GetOrderbean.ResultBean orderBean, int position);
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvShopName;
        private final TextView mTvOrderStatu;
        private final TextView mTvOrderCode;
        private final ImageView mIvShopGoodsPic;
        private final TextView mTvOrderNum;
        private final TextView mTvOrderPrice;
        private final TextView mTvTotalAccount;
        private final TextView mTvTotalMoney;
        private final TextView mTvPay;
        private final TextView mTvEvaluation;
        /**
         * The listener goes on this container, so a tap anywhere in the button area counts, not
         * only a tap on mTvPay.
         */
        private View mButtonContainer;//单条条目状态按钮区域
        public OrderViewHolder(View itemView) {
            super(itemView);
            mTvShopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            mTvOrderStatu = (TextView) itemView.findViewById(R.id.tv_order_statu);
            mTvOrderCode = (TextView) itemView.findViewById(R.id.tv_order_code);
            mIvShopGoodsPic = (ImageView) itemView.findViewById(R.id.iv_shop_goods_pic);
            mTvOrderNum = (TextView) itemView.findViewById(R.id.tv_order_num);
            mTvOrderPrice = (TextView) itemView.findViewById(R.id.tv_order_price);
            mTvTotalAccount = (TextView) itemView.findViewById(R.id.tv_total_account);
            mTvTotalMoney = (TextView) itemView.findViewById(R.id.tv_total_account_money);
            mTvPay = (TextView) itemView.findViewById(R.id.tv_statu_wait_pay);
            mTvEvaluation = (TextView) itemView.findViewById(R.id.tv_statu_wait_evaluation);
            mButtonContainer=itemView.findViewById(R.id.rl_button_container);
        }

    }

}
