/*
 * Shows a withdrawal history list with a weekday, a month-day, a status and an amount on each row.
 * setDatas merges incoming pages into one list: load-more appends at the bottom, refresh inserts
 * at the top, and neither flag appends everything.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class WithDrawHistoryRvAdapter extends RecyclerView.Adapter<WithDrawHistoryRvAdapter.ItemContentHolder> {

    private Context mContext;
    private List<DrawHistoryBean.ResultBean> datas;

    public WithDrawHistoryRvAdapter(Context context) {
        mContext = context;
        datas = new ArrayList<DrawHistoryBean.ResultBean>();
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Load-more and refresh skip items the list already contains, using the bean's equals. If both
     * flags are true, load-more runs first, so the refresh step finds every item already present
     * and adds nothing. With neither flag, items are appended without a duplicate check.
     */
    public void setDatas(List<DrawHistoryBean.ResultBean> data, boolean isRefresh, boolean isLoadMore) {


        if(isLoadMore) {
            for (DrawHistoryBean.ResultBean r : data){
                if(!datas.contains(r)) {
                    datas.add(r);
                }
            }
        }

        if (isRefresh) {
            // Reverses the caller's list in place. It is reversed so that inserting each item at
            // index 0 keeps the incoming order: [A,B,C] becomes [C,B,A], and inserting C, then B,
            // then A at the top gives [A,B,C] above the older rows.
            Collections.reverse(data);
            for (DrawHistoryBean.ResultBean r : data){
                if(!datas.contains(r)){
                    datas.add(0,r);
                }
            }
        }

        if(!isLoadMore && !isRefresh){
            datas.addAll(data);
        }

        notifyDataSetChanged();
    }

    private final LayoutInflater mInflater;

    @Override
    public ItemContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemContentHolder(mInflater.inflate(R.layout.item_wallet_withdraw_history_type2, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemContentHolder holder, final int position) {

        DrawHistoryBean.ResultBean resultBean = datas.get(position);
        Date date = new Date(resultBean.getAddTime());

        // "EEEE" gives the full weekday name in the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("EEEE");
        holder.mTvWeek.setText(format.format(date));

        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        String month = monthFormat.format(date);
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        String day = dayFormat.format(date);

        // Shows the two-digit, zero-padded month and day joined by a hyphen.
        holder.mTvMonthDay.setText(month + "-" + day);

        String tradeStatus = resultBean.getTradeStatus();
        // Code "0" is pending review, "1" is success and "2" is failure. Any other value leaves
        // the status text as the view already had it, and a null status throws here.
        if (tradeStatus.equals("0")) {
            holder.mTvAuditStatus.setText("待审核");
        } else if (tradeStatus.equals("1")) {

            holder.mTvAuditStatus.setText("交易成功");

        } else if (tradeStatus.equals("2")) {

            holder.mTvAuditStatus.setText("交易失败");
        }

        double applyMoney = resultBean.getApplyMoney();
        // The amount is printed with Java's default double formatting, so a whole amount shows a
        // trailing ".0".
        holder.mTvWithdrawCount.setText("提现" + applyMoney + "元");

    }

    @Override
    public int getItemCount() {
        return datas.size();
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
