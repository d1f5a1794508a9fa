/*
 * Adapter for a withdraw history list backed by DrawHistoryBean.ResultBean records, with a month
 * heading in row 0 followed by one entry row per record. setDatas appends records and asks
 * RecyclerView to redraw, and getItemCount adds one row for the heading. getItemViewType marks
 * only position 0 as a heading, so onCreateViewHolder can choose the matching layout and holder.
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
import cn.cyderel.modle.bean.DrawHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录条目适配器
 */

public class ItemWithDrawRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int ITEM_TYPE_MONTH = 1;
    private final int ITEM_TYPE_NORMAL = 2;

    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Starts empty and only grows through setDatas; nothing in this class clears it.
     */
    private List<DrawHistoryBean.ResultBean> datas = new ArrayList<>();

    public ItemWithDrawRvAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Appends, so passing the same records twice duplicates them, and a null list makes
     * ArrayList.addAll throw. notifyDataSetChanged then makes the list re-query the count and
     * redraw all rows.
     */
    public void setDatas(List<DrawHistoryBean.ResultBean> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_MONTH) {
            return new ItemTitleholder(mInflater.inflate(R.layout.itetm_wallet_withdraw_histroy_type1, parent, false));
        } else if (viewType == ITEM_TYPE_NORMAL) {
            return new ItemContentHolder(mInflater.inflate(R.layout.item_wallet_withdraw_history_type2, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ITEM_TYPE_MONTH : ITEM_TYPE_NORMAL;
    }

    /**
     * Example: three records give four rows, position 0 the heading and positions 1 to 3 entries;
     * with no records the list still shows the heading alone.
     */
    @Override
    public int getItemCount() {
        // 首行为月份标题
        return datas.size() + 1;
    }

    class ItemTitleholder extends RecyclerView.ViewHolder {

        private final TextView mTvTitle;

        public ItemTitleholder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_month);
        }
    }

    class ItemContentHolder extends RecyclerView.ViewHolder {

        private final TextView mTvWeek;
        private final TextView mTvMonthDay;
        private final ImageView mIvIcon;
        private final TextView mTvWithdrawCount;
        private final TextView mTvAuditStatus;

        public ItemContentHolder(View itemView) {
            super(itemView);
            mTvWeek = (TextView) itemView.findViewById(R.id.tv_week);
            mTvMonthDay = (TextView) itemView.findViewById(R.id.tv_month_day);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvWithdrawCount = (TextView) itemView.findViewById(R.id.tv_withdraw_count);
            mTvAuditStatus = (TextView) itemView.findViewById(R.id.tv_audit_status);
        }
    }
}
