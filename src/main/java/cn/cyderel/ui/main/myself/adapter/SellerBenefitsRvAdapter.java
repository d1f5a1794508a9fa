/*
 * Shows payment records of one of two bean types, chosen by the flag given to the constructor.
 * Flag 11011 uses the SellerBenefitsBean list. setData fills the GoAllShouXin list only for flag
 * 11010, but binding and counting read that list for any flag other than 11011. setData merges
 * pages by appending, prepending or plain adding. Each row shows a date, an hour:minute time, an
 * amount and a trade-status label.
 */
package cn.cyderel.ui.main.myself.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.modle.bean.GoAllShouXin;
import cn.cyderel.modle.bean.SellerBenefitsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SellerBenefitsRvAdapter extends RecyclerView.Adapter<SellerBenefitsRvAdapter.Viewholder> {

    /**
     * Only one of the two lists is used by a given instance, as fixed by mFlag.
     */
    private List<SellerBenefitsBean.ResultBean> mSellerBenefitsBeanList;
    private List<GoAllShouXin.ResultBean.ResultListBean> mGoAllShouXinList;
    private Context mContext;
    private int mFlag;
    private LayoutInflater mInflater;

    public SellerBenefitsRvAdapter(Context context, int flag) {
        mFlag = flag;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mSellerBenefitsBeanList = new ArrayList<>();
        mGoAllShouXinList = new ArrayList<>();
    }

    /**
     * The raw List is cast to the element type that mFlag selects, so items of another type fail
     * with ClassCastException in the loops or in binding. Load-more appends only items not already
     * present, and neither flag set appends everything without that check. If both flags are true,
     * the items are appended first and the refresh pass then skips them as present.
     */
    public void setData(List data, boolean isRefresh, boolean isLoadMore) {
        if (mFlag == 11011) {
            List<SellerBenefitsBean.ResultBean> datas = data;
            if (isLoadMore) {
                for (SellerBenefitsBean.ResultBean s : datas) {
                    if (!mSellerBenefitsBeanList.contains(s)) {
                        mSellerBenefitsBeanList.add(s);
                    }
                }
            }
            if (isRefresh) {
                // Reverses the caller's list in place, then inserts each item at index 0, so new
                // items keep their order at the head. Example: existing [C], refresh [A,B] gives
                // reversed [B,A], then [B,C], then [A,B,C].
                Collections.reverse(datas);
                for (SellerBenefitsBean.ResultBean s : datas) {
                    if (!mSellerBenefitsBeanList.contains(s)) {
                        mSellerBenefitsBeanList.add(0, s);
                    }
                }
            }
            if (!isRefresh && !isLoadMore) {
                mSellerBenefitsBeanList.addAll(datas);
            }
        }
        // With a flag other than 11011 or 11010, neither list changes, but the notify below still
        // runs.
        if (mFlag == 11010) {
            List<GoAllShouXin.ResultBean.ResultListBean> datas = data;
            if (isLoadMore) {
                for (GoAllShouXin.ResultBean.ResultListBean g : datas) {
                    if (!mGoAllShouXinList.contains(g)) {
                        mGoAllShouXinList.add(g);
                    }
                }
            }
            if (isRefresh) {
                Collections.reverse(datas);
                for (GoAllShouXin.ResultBean.ResultListBean g : datas) {
                    if (!mGoAllShouXinList.contains(g)) {
                        mGoAllShouXinList.add(0, g);
                    }
                }
            }
            if (!isRefresh && !isLoadMore) {
                mGoAllShouXinList.addAll(datas);
            }
        }

        notifyDataSetChanged();

    }


    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Viewholder(mInflater.inflate(R.layout.item_rvadpter_sellerbenefits, parent, false));
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, int position) {
        if (mFlag == 11011) {
            // 商家收益记录
            SellerBenefitsBean.ResultBean sellerBenefitsBean = mSellerBenefitsBeanList.get(position);
            // The Date constructor takes addTime as milliseconds since the epoch.
            long addTime = sellerBenefitsBean.getAddTime();
            // SimpleDateFormat uses the default locale and time zone and is rebuilt on every bind.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(addTime);
            String format = dateFormat.format(date);
            holder.mTime.setText(format);

            // Hours and minutes come from the default time zone and are joined without padding, so
            // 9:05 shows as "9:5".
            int hours = date.getHours();
            int minutes = date.getMinutes();
            holder.mClock.setText(hours + ":" + minutes);
            // Shows the benefit amount after the Chinese word for top-up.
            holder.mPayMoney.setText("充值" + sellerBenefitsBean.getBenefitMoney());
            // Codes 0 to 3 map to pending, paid, failed and cancelled. Any other code sets no
            // text, so a recycled row keeps its earlier label.
            Integer status = Integer.valueOf(sellerBenefitsBean.getTradeStatus());
            switch (status) {
                case 0:
                    holder.mPayStatus.setText("待支付");
                    break;
                case 1:
                    holder.mPayStatus.setText("已支付");
                    break;
                case 2:
                    holder.mPayStatus.setText("支付失败");
                    break;
                case 3:
                    holder.mPayStatus.setText("取消");
                    break;
            }

        } else {
            GoAllShouXin.ResultBean.ResultListBean goAllShouXinBean = mGoAllShouXinList.get(position);
            long addTime = goAllShouXinBean.getAddTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(addTime);
            String format = dateFormat.format(date);
            holder.mTime.setText(format);

            int hours = date.getHours();
            int minutes = date.getMinutes();
            holder.mClock.setText(hours + ":" + minutes);
            // This branch shows the apply amount instead of the benefit amount, with the same
            // prefix.
            holder.mPayMoney.setText("充值" + goAllShouXinBean.getApplyMoney());
            Integer status = Integer.valueOf(goAllShouXinBean.getTradeStatus());
            switch (status) {
                case 0:
                    holder.mPayStatus.setText("待支付");
                    break;
                case 1:
                    holder.mPayStatus.setText("已支付");
                    break;
                case 2:
                    holder.mPayStatus.setText("支付失败");
                    break;
                case 3:
                    holder.mPayStatus.setText("取消");
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // Counts the list that onBindViewHolder reads for the same flag, so positions always index
        // the right list.
        return mFlag == 11011 ? mSellerBenefitsBeanList.size() : mGoAllShouXinList.size();
    }

    /**
     * Caches the four text views once per inflated row. Both record types fill the same views.
     */
    public class Viewholder extends RecyclerView.ViewHolder {
        private final TextView mTime;
        private final TextView mClock;
        private final TextView mPayMoney;
        private final TextView mPayStatus;


        public Viewholder(View itemView) {
            super(itemView);
            mTime = (TextView) itemView.findViewById(R.id.tv_time);
            mClock = (TextView) itemView.findViewById(R.id.tv_clock);
            mPayMoney = (TextView) itemView.findViewById(R.id.tv_pay_money);
            mPayStatus = (TextView) itemView.findViewById(R.id.tv_pay_status);
        }
    }
}
