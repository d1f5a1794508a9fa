/*
 * Lists participation records as rows from item_can_join_benifit, each showing the date joined,
 * the amount and the count. setData appends to a list the adapter owns and refreshes the view, and
 * getData hands back that same list.
 */
package cn.cyderel.ui.main.myself.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.modle.bean.ParticipateBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BenefitRvAdapter extends RecyclerView.Adapter<BenefitRvAdapter.ViewHoder> {
    private Context mContext;
    private Activity mActivity;
    private LayoutInflater mInflater;
    private List<ParticipateBean.ResultBean> mParticipateBeanList;

    public BenefitRvAdapter(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
        mInflater = LayoutInflater.from(mContext);
        mParticipateBeanList = new ArrayList<>();
    }

    /**
     * Appends without clearing or checking for duplicates, so passing the same page twice shows
     * each record twice; to reload, clear the list returned by getData before calling this.
     */
    public void setData(List<ParticipateBean.ResultBean> participateBeanList) {
        mParticipateBeanList.addAll(participateBeanList);
        notifyDataSetChanged();
    }

    public List<ParticipateBean.ResultBean> getData() {
        return mParticipateBeanList;
    }

    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHoder(mInflater.inflate(R.layout.item_can_join_benifit, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHoder holder, int position) {
        ParticipateBean.ResultBean info = mParticipateBeanList.get(position);
        //设置参与时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // getAddTime is taken as milliseconds since the epoch, as Date(long) requires; for
        // example, 86400000 formats as 1970-01-02 in UTC. The format uses the device's default
        // time zone, so the shown day can differ between zones.
        Date date = new Date(info.getAddTime());
        holder.tvTime.setText("" + dateFormat.format(date));
        // Both values reach setText as strings, by "" concatenation or String.valueOf, so setText
        // never gets a bare int, which it would treat as a string resource id.
        holder.tvMoney.setText("" + info.getDiviMoney());
        holder.tvCount.setText(String.valueOf(info.getDiviNum()));


    }

    @Override
    public int getItemCount() {
        return mParticipateBeanList.size();
    }

    public class ViewHoder extends RecyclerView.ViewHolder {
        public final TextView tvTime;
        public final TextView tvMoney;
        public final TextView tvCount;


        public ViewHoder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }
}
