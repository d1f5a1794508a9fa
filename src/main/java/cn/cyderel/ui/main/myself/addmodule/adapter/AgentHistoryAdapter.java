/*
 * Holds the dividend history rows and binds each one to an item view showing its date and amount.
 * refreshData replaces the rows for page 1 and loadData appends later pages. Both notify a full
 * data change.
 */
package cn.cyderel.ui.main.myself.addmodule.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.ui.main.myself.addmodule.bean.AgentHistoryBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AgentHistoryAdapter extends RecyclerView.Adapter<AgentHistoryAdapter.ViewHolder> {
    private List<AgentHistoryBean.ResultBean.ResultListBean> mResultList = new ArrayList<>();

    public void loadData(List<AgentHistoryBean.ResultBean.ResultListBean> resultList) {
        // Appends in arrival order, so load-more pages extend the end of the list.
        mResultList.addAll(resultList);
        notifyDataSetChanged();
    }

    public void refreshData(List<AgentHistoryBean.ResultBean.ResultListBean> resultList) {
        // A refresh clears the list and reuses loadData, so afterwards only the new page is shown.
        if (!mResultList.isEmpty()) {
            mResultList.clear();
        }
        loadData(resultList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_agent_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AgentHistoryBean.ResultBean.ResultListBean resultListBean = mResultList.get(position);
        // The date is formatted as year-month-day in the device's default time zone, with a new
        // formatter for every bind.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // getAddTime is passed to new Date, so it is read as milliseconds since the epoch; for
        // example 86400000 is 1970-01-02 in UTC.
        Date date = new Date(resultListBean.getAddTime());
        String time = format.format(date);
        holder.mTvTime.setText(time);
        // The amount is made into text by string joining, with no rounding or currency formatting.
        holder.mTvMoney.setText(resultListBean.getTradeMoney()+"");
    }

    @Override
    public int getItemCount() {
        return mResultList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvTime;
        private final TextView mTvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvMoney = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }
}
