/*
 * RecyclerView adapter for the lower-level member list: setData appends
 * GetMemberLowerLevelBean.ResultBean records and refreshes, onCreateViewHolder inflates
 * item_lower_member, and onBindViewHolder writes each member's mobile number into the tv_name
 * view. Every bind and every count query also writes a log line through LogUtil.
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
import cn.cyderel.modle.bean.GetMemberLowerLevelBean;
import cn.cyderel.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class LowerMemberRvAdapter extends RecyclerView.Adapter<LowerMemberRvAdapter.ViewHoder> {

    private final LayoutInflater mLayoutInflater;
    private List<GetMemberLowerLevelBean.ResultBean> mMemberLowerList;
    private Context mContext ;
    private Activity mActivity;

    public LowerMemberRvAdapter(Context context,Activity activity) {
        mContext = context;
        mActivity= activity;
        mLayoutInflater = LayoutInflater.from(mContext);
        mMemberLowerList = new ArrayList<>();
    }

    /**
     * Appends to the existing list, so repeated calls accumulate rows; notifyDataSetChanged then
     * rebinds every visible row.
     */
    public void setData(List<GetMemberLowerLevelBean.ResultBean> memberLowerList) {
        mMemberLowerList.addAll(memberLowerList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHoder(mLayoutInflater.inflate(R.layout.item_lower_member, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHoder holder, int position) {
        LogUtil.e(mMemberLowerList.get(position).getMobile()+"mMemberLowerList.get(position).getMobile()+++++");
        // The name view shows the member's mobile value, not a nickname.
        holder.mTvName.setText(mMemberLowerList.get(position).getMobile());
    }

    @Override
    public int getItemCount() {
        // Logged on every call, and RecyclerView asks for the count often during layout and
        // scrolling.
        LogUtil.e(mMemberLowerList.size()+"mMemberLowerList.size()+++++");
        return mMemberLowerList.size();
    }

    public class ViewHoder extends RecyclerView.ViewHolder {

        private final TextView mTvName;

        public ViewHoder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
