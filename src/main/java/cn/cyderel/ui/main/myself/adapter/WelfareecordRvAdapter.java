/*
 * Lists one of two record kinds, chosen by the flag given at construction: flag 0 shows dividend
 * records, and any other value shows equity records. The flag picks the row layout, the holder
 * type, the backing list that setData fills and the item count, so a single adapter never mixes
 * the two. Each row splits its timestamp into a date part and a time part. Dividend rows also get
 * a label from their trade-type code, while equity rows show a nickname.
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
import cn.cyderel.modle.bean.DiviHisBean;
import cn.cyderel.modle.bean.InterestsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WelfareecordRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private Activity mActivity;
    private final LayoutInflater mInflater;
    private List<DiviHisBean.ResultBean> diviHisBeanList;
    private List<InterestsBean.ResultBean> interestsBeanList;

    /**
     * Only 0 takes the dividend branch; every other value is treated as equity.
     */
    private int mFlag;//0 分红权 1.股权

    public WelfareecordRvAdapter(Context context, Activity activity, int flag) {
        mContext = context;
        mActivity = activity;
        mFlag = flag;
        mInflater = LayoutInflater.from(mContext);
        diviHisBeanList = new ArrayList<>();
        interestsBeanList = new ArrayList<>();
    }

    /**
     * Takes a raw List and appends it, unchecked, to the list that matches mFlag. Elements of the
     * wrong bean type only fail later, with a ClassCastException when that row is bound.
     */
    public void setData(List dataList) {
        if (mFlag == 0) {
            diviHisBeanList.addAll(dataList);
        } else {
            interestsBeanList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public List<DiviHisBean.ResultBean> getDiviHisBeanData() {
        return diviHisBeanList;
    }

    public List<InterestsBean.ResultBean> getInterestsBeanListData() {
        return interestsBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored. Because the layout depends only on mFlag, every holder matches the
        // cast used in onBindViewHolder.
        return mFlag == 0 ?
                new WelfareViewHoder(mInflater.inflate(R.layout.item_welfare_record, parent, false)) :
                new BuyAmcountViewHoder(mInflater.inflate(R.layout.item_buy_amount, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //分红
        if (mFlag == 0) {
            final DiviHisBean.ResultBean diviHisBean = diviHisBeanList.get(position);
            ((WelfareViewHoder) holder).mTvCount.setText(diviHisBean.getTradeMoney() + "");
            // getAddTime is used as epoch milliseconds, and the text is formatted in the device's
            // default time zone.
            Date date = new Date(diviHisBean.getAddTime());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            String format = dateFormat.format(date);
            // In the pattern, yyyy, 年, MM, 月, dd and 日 take 4+1+2+1+2+1 = 11 characters, so
            // substring(0, 11) is the date. Index 11 is the space, and substring(12) is the HH:mm
            // part.
            String yearTime = format.substring(0, 11);
            String clock = format.substring(12, format.length());

            ((WelfareViewHoder) holder).mTvTime.setText(yearTime);
            ((WelfareViewHoder) holder).mTvClock.setText(clock);

            // Codes "0" to "6" each set a label. Any other code sets nothing, so the row keeps
            // whatever status text the view already had.
            if (diviHisBean.getTradeType().equals("0")){
                ((WelfareViewHoder) holder).mStatus.setText("直推会员分红权");
            }
            if (diviHisBean.getTradeType().equals("1")){
                ((WelfareViewHoder) holder).mStatus.setText("直推商家分红权");
            }
            if (diviHisBean.getTradeType().equals("2")){
                ((WelfareViewHoder) holder).mStatus.setText("普通用户分红权");
            }
            if (diviHisBean.getTradeType().equals("3")){
                ((WelfareViewHoder) holder).mStatus.setText("普通商家分红权");
            }

            if (diviHisBean.getTradeType().equals("4")){
                ((WelfareViewHoder) holder).mStatus.setText("市代分红权");
            }
            if (diviHisBean.getTradeType().equals("5")){
                ((WelfareViewHoder) holder).mStatus.setText("区代分红权");
            }
            if (diviHisBean.getTradeType().equals("6")){
                ((WelfareViewHoder) holder).mStatus.setText("个代分红权");
            }

        } else {
            //股权
            final InterestsBean.ResultBean interestsBean = interestsBeanList.get(position);


            ((BuyAmcountViewHoder) holder).mTvName.setText(interestsBean.getNickName());
            ((BuyAmcountViewHoder) holder).mTvCount.setText(interestsBean.getTradeMoney() + "");
            // Same split as in the dividend branch: the first 11 characters are the date and
            // everything after the space is the time.
            Date date = new Date(interestsBean.getAddTime());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            String format = dateFormat.format(date);
            String yearTime = format.substring(0, 11);
            String clock = format.substring(12, format.length());
            ((BuyAmcountViewHoder) holder).mTvTime.setText(yearTime);
            ((BuyAmcountViewHoder) holder).mTvClock.setText(clock);
        }

    }

    @Override
    public int getItemCount() {
        // Counts only the list that the flag selects; the other list stays empty and unused.
        return mFlag == 0 ? diviHisBeanList.size() : interestsBeanList.size();
    }

    /**
     * Row holder for dividend records: date, time, amount and status label.
     */
    public class WelfareViewHoder extends RecyclerView.ViewHolder {

        private final TextView mTvTime;
        private final TextView mTvClock;
        private final TextView mTvCount;
        private final TextView mStatus;

        public WelfareViewHoder(View itemView) {
            super(itemView);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvClock = (TextView) itemView.findViewById(R.id.tv_clock);
            mTvCount = (TextView) itemView.findViewById(R.id.tv_withdraw_count);
            mStatus = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * Row holder for equity records, with a name field instead of a status label.
     */
    public class BuyAmcountViewHoder extends RecyclerView.ViewHolder {
        private final TextView mTvName;
        private final TextView mTvTime;
        private final TextView mTvClock;
        private final TextView mTvCount;

        public BuyAmcountViewHoder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvClock = (TextView) itemView.findViewById(R.id.tv_clock);
            mTvCount = (TextView) itemView.findViewById(R.id.tv_withdraw_count);
        }
    }
}
