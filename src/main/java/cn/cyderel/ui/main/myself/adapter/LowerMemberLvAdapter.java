/*
 * ListView adapter for the lower-level member list, backed by GetMemberLowerLevelBean.ResultBean
 * records that setData appends before refreshing the list. getView inflates item_lower_member only
 * when no recycled view is offered, and stores a HolderView of its child views as the view's tag.
 * On every call it reads the holder back to fill in the member's ID, nickname and head image.
 */
package cn.cyderel.ui.main.myself.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.modle.bean.GetMemberLowerLevelBean;
import cn.cyderel.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LowerMemberLvAdapter extends BaseAdapter{

    private final LayoutInflater mLayoutInflater;
    private List<GetMemberLowerLevelBean.ResultBean> mMemberLowerList;
    private Context mContext ;
    private Activity mActivity;

    /**
     * The activity is kept separately because the Glide requests in getView are bound to its
     * lifecycle.
     */
    public LowerMemberLvAdapter(Context context,Activity activity) {
        mContext = context;
        mActivity= activity;
        mLayoutInflater = LayoutInflater.from(mContext);
        mMemberLowerList = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so each call adds to the rows already shown.
     */
    public void setData(List<GetMemberLowerLevelBean.ResultBean> memberLowerList) {
        mMemberLowerList.addAll(memberLowerList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMemberLowerList.size();
    }

    @Override
    public GetMemberLowerLevelBean.ResultBean getItem(int position) {
        return mMemberLowerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lower_member, parent, false);
            HolderView holder = new HolderView();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvId = (TextView) convertView.findViewById(R.id.tv_lower_id);
            holder.ivHeader = (CircleImageView)convertView.findViewById(R.id.iv_headerImg);
            convertView.setTag(holder);
        }
        // Runs for both fresh and recycled views, so every field is rewritten and a recycled row
        // shows no earlier member's data.
        HolderView holder = (HolderView) convertView.getTag();
        GetMemberLowerLevelBean.ResultBean info = mMemberLowerList.get(position);
        holder.tvId.setText("ID: "+info.getId());
        holder.tvName.setText(info.getNickName());
        // A placeholder shows while the image loads, and the error drawable replaces it if the
        // load fails.
        Glide.with(mActivity).load(info.getImgHeadUrl()).placeholder(R.drawable.login_header).error(R.drawable.ic_empty_picture).into(holder.ivHeader);
        return convertView;
    }

    private class HolderView {
        TextView tvName;
        TextView tvId;
        CircleImageView ivHeader;
    }
}
