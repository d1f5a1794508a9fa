/*
 * Adapter for a purchase dividend record list: the first row is a month heading and the remaining
 * rows are record entries, three rows in all. getItemViewType chooses the type from the position
 * alone, and onCreateViewHolder inflates the matching layout. Each holder resolves its child views
 * once when created, so later binding can use the cached fields.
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

/**
 * 消费分红记录界面适配器
 */

public class ItemPurchaseDividendRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two type codes only need to be distinct; getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    private final int ITEM_TYPE_MONTH = 1;
    private final int ITEM_TYPE_NORMAL = 2;

    private Context mContext;
    private final LayoutInflater mInflater;

    public ItemPurchaseDividendRvAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_MONTH) {
            // The heading reuses the wallet withdraw history month layout that the business profit
            // and withdraw adapters also inflate, so it exposes tv_month.
            return new ItemTitleholder(mInflater.inflate(R.layout.itetm_wallet_withdraw_histroy_type1, parent, false));
        } else if (viewType == ITEM_TYPE_NORMAL) {
            return new ItemContentHolder(mInflater.inflate(R.layout.item_purchase_dividend_history_type2, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the heading, so positions 1 and 2 of the three become entries.
        return position == 0 ? ITEM_TYPE_MONTH : ITEM_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    class ItemTitleholder extends RecyclerView.ViewHolder {

        private final TextView mTvMonth;

        public ItemTitleholder(View itemView) {
            super(itemView);
            mTvMonth = (TextView) itemView.findViewById(R.id.tv_month);
        }
    }

    /**
     * Unlike the business profit entry, this row carries a tv_money view from the purchase
     * dividend type2 layout.
     */
    class ItemContentHolder extends RecyclerView.ViewHolder {

        private final TextView mTvWeek;
        private final TextView mTvMonthDay;
        private final ImageView mIvIcon;
        private final TextView mTvWithdrawCount;
        private final TextView mTvMoney;

        public ItemContentHolder(View itemView) {
            super(itemView);
            mTvWeek = (TextView) itemView.findViewById(R.id.tv_week);
            mTvMonthDay = (TextView) itemView.findViewById(R.id.tv_month_day);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvWithdrawCount = (TextView) itemView.findViewById(R.id.tv_withdraw_count);
            mTvMoney = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }
}
