/*
 * Adapter for the months inside one dividend history row: position 0 shows a heading and the rest
 * show entries, three rows in all. getItemViewType maps the position to a type, and
 * onCreateViewHolder inflates the matching dividend layout and wraps it in the holder for that
 * type. DividendHistoryRvAdapter creates one of these per outer row, so each nested list gets its
 * own instance.
 */
package cn.cyderel.ui.main.myself.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cyderel.R;

/**
 * 分红的月份条目适配器
 */

public class ItemDividendRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type codes shared between getItemViewType and onCreateViewHolder; changing one without the
     * other leaves that row type without a holder.
     */
    private final int ITEM_TYPE_MONTH = 1;
    private final int ITEM_TYPE_NORMAL = 2;

    private Context mContext;
    private final LayoutInflater mInflater;

    public ItemDividendRvAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_MONTH) {
            return new ItemTitleholder(mInflater.inflate(R.layout.item_dividend_history_type1, parent, false));
        } else if (viewType == ITEM_TYPE_NORMAL) {
            return new ItemContentHolder(mInflater.inflate(R.layout.item_dividend_history_type2, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        // With three rows this gives heading, entry, entry.
        return position == 0 ? ITEM_TYPE_MONTH : ITEM_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    /**
     * Caches the heading's month, month total and month total money views.
     */
    class ItemTitleholder extends RecyclerView.ViewHolder {

        private final TextView mTvMonth;
        private final TextView mTvMonthTotal;
        private final TextView mTvMonthTotalmoney;

        public ItemTitleholder(View itemView) {
            super(itemView);
            mTvMonth = (TextView) itemView.findViewById(R.id.tv_dividend_month);
            mTvMonthTotal = (TextView) itemView.findViewById(R.id.tv_dividend_month_total);
            mTvMonthTotalmoney = (TextView) itemView.findViewById(R.id.tv_dividend_month_totalmoney);
        }
    }

    /**
     * Looks up its two views by id inside the type2 layout when the holder is created.
     */
    class ItemContentHolder extends RecyclerView.ViewHolder {

        private final TextView mTvMonthDay;
        private final TextView mTvTotalProfit;

        public ItemContentHolder(View itemView) {
            super(itemView);
            mTvMonthDay = (TextView) itemView.findViewById(R.id.tv_dividend_month);
            mTvTotalProfit = (TextView) itemView.findViewById(R.id.tv_dividend_month_totalmoney);
        }
    }
}
