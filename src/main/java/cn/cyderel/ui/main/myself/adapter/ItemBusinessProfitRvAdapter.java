/*
 * Adapter for a business-profit record list: row 0 is a month heading and every later row is a
 * record entry, for a fixed total of three rows. getItemViewType decides the type from the
 * position, and onCreateViewHolder picks the layout and holder for that type. Each holder caches
 * its child views once at construction, so binding can skip repeated findViewById lookups.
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
 * 商家收益记录条目适配器
 */

public class ItemBusinessProfitRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view-type codes returned by getItemViewType; they only need to differ from each
     * other.
     */
    private final int ITEM_TYPE_MONTH = 1;
    private final int ITEM_TYPE_NORMAL = 2;

    private Context mContext;
    private final LayoutInflater mInflater;

    public ItemBusinessProfitRvAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_MONTH) {
            // The heading reuses the wallet withdraw history month layout, so it shares that
            // layout's tv_month view.
            return new ItemTitleholder(mInflater.inflate(R.layout.itetm_wallet_withdraw_histroy_type1, parent, false));
        } else if (viewType == ITEM_TYPE_NORMAL) {
            return new ItemContentHolder(mInflater.inflate(R.layout.item_business_profit_history_type2, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a heading; with three rows, positions 1 and 2 are entries.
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
     * Holds the entry row's views from item_business_profit_history_type2, including tv_moblie.
     */
    class ItemContentHolder extends RecyclerView.ViewHolder {

        private final TextView mTvWeek;
        private final TextView mTvMonthDay;
        private final ImageView mIvIcon;
        private final TextView mTvWithdrawCount;
        private final TextView mTvMoblie;

        public ItemContentHolder(View itemView) {
            super(itemView);
            mTvWeek = (TextView) itemView.findViewById(R.id.tv_week);
            mTvMonthDay = (TextView) itemView.findViewById(R.id.tv_month_day);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvWithdrawCount = (TextView) itemView.findViewById(R.id.tv_withdraw_count);
            mTvMoblie = (TextView) itemView.findViewById(R.id.tv_moblie);
        }
    }
}
