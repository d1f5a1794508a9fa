/*
 * Holds the rows of the agent list and binds each one to an item view showing the store name,
 * phone and two sales totals. The activity calls refreshData for page 1 and loadData for later
 * pages. Both end in notifyDataSetChanged, so the whole list redraws each time.
 */
package cn.cyderel.ui.main.myself.addmodule.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.ui.main.myself.addmodule.bean.FindNextAgentBean;

import java.util.ArrayList;
import java.util.List;

public class AgentAdapter extends RecyclerView.Adapter<AgentAdapter.ViewHolder> {
    /**
     * Owned by the adapter: the callers' lists are copied in with addAll and never kept.
     */
    private List<FindNextAgentBean.ResultBean.AgentListBean> mAgentList = new ArrayList<>();

    public void loadData(List<FindNextAgentBean.ResultBean.AgentListBean> agentList) {
        // New rows go after the existing ones, so pages appear in the order they arrive.
        mAgentList.addAll(agentList);
        notifyDataSetChanged();
    }

    public void refreshData(List<FindNextAgentBean.ResultBean.AgentListBean> agentList) {
        // Clearing and then reusing loadData means a refresh leaves exactly the new page. An empty
        // page leaves the list empty.
        if (!mAgentList.isEmpty()) {
            mAgentList.clear();
        }
        loadData(agentList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_agent, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FindNextAgentBean.ResultBean.AgentListBean agentListBean = mAgentList.get(position);
        // When the name or phone is null, the text view is left unchanged instead of being set.
        if (agentListBean.getStoreName() != null)
            holder.mTvName.setText(agentListBean.getStoreName());
        if (agentListBean.getSellerMobile() != null)
            holder.mTvPhone.setText(agentListBean.getSellerMobile());

        // The totals are made into text by joining them to an empty string, with no currency
        // formatting.
        holder.mTvAllIncome.setText(agentListBean.getStoreSaleTotalMoney() + "");
        holder.mTvMonthIncome.setText(agentListBean.getStoreMonthSaleTotalMoney() + "");
    }

    @Override
    public int getItemCount() {
        return mAgentList.size();
    }

    /**
     * Looks up the four text views once per inflated item view, so binding only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvName;
        private final TextView mTvPhone;
        private final TextView mTvAllIncome;
        private final TextView mTvMonthIncome;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            mTvAllIncome = (TextView) itemView.findViewById(R.id.tv_all_income);
            mTvMonthIncome = (TextView) itemView.findViewById(R.id.tv_month_income);
        }
    }
}
