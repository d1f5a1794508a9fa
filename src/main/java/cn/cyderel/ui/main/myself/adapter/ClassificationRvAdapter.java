/*
 * Shows either a first-level list of category names or a second-level list of sub-categories in
 * one RecyclerView, switching by the flag passed to setData. setData replaces the chosen list and
 * records which level is showing. getItemCount and binding both read that flag to pick the list.
 * Tapping a row reports an id, the name and the level to the listener and marks that row's icon as
 * selected.
 */
package cn.cyderel.ui.main.myself.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.modle.bean.FirstClassificationBean;
import cn.cyderel.presenter.activity.AddressManageActivityPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级和二级分类
 */

public class ClassificationRvAdapter extends RecyclerView.Adapter<ClassificationRvAdapter.ClassificationViewHolder> {
    private Activity mActivity;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mListener;
    /**
     * First-level entries are plain names with no id; second-level entries are beans carrying both
     * a name and an id.
     */
    private List<String> mFirstList;
    private List<FirstClassificationBean.ResultBean.SubColunmBean> mSecondList;
    /**
     * Set on each setData call; it decides which list is counted and bound, so the two lists never
     * show together. It starts false, so before any setData the count comes from the empty second
     * list and is zero.
     */
    private boolean mIsFirst;
    private AddressManageActivityPresenter mPresenter;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public ClassificationRvAdapter(Activity activity, Context contex) {
        mActivity = activity;
        mContext = contex;
        mInflater = LayoutInflater.from(mContext);
        mFirstList = new ArrayList<>();
        mSecondList = new ArrayList<>();
    }


    /**
     * data is a raw List. Its elements must be Strings when isFirst is true and SubColunmBean
     * objects otherwise; a wrong type is not caught here but throws ClassCastException at bind
     * time. Only the chosen list is replaced, so setData(names, true) followed by setData(subs,
     * false) shows subs while names stay stored.
     */
    public void setData(List data, boolean isFirst) {
        this.mIsFirst = isFirst;
        if (isFirst) {
            if (!mFirstList.isEmpty()) {
                mFirstList.clear();
            }
            mFirstList.addAll(data);
        } else {
            if (!mSecondList.isEmpty()) {
                mSecondList.clear();
            }
            mSecondList.addAll(data);
        }
        notifyDataSetChanged();

    }


    @Override
    public ClassificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassificationViewHolder(mInflater.inflate(R.layout.item_uploadgoods_classification, parent, false));
    }

    @Override
    public void onBindViewHolder(final ClassificationViewHolder holder, int position) {
        if (mIsFirst) {
            final String names = mFirstList.get(position);
            holder.mTvName.setText(names);//设置分类名字
            holder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // First-level rows have no id, so -1 stands in for it. mIsFirst is read at
                    // click time. mListener is used without a null check, so
                    // setOnItemClickListener must be called before any row can be tapped.
                    mListener.onItemClick(-1, names, mIsFirst);
                    holder.mIvSelect.setImageResource(R.drawable.shopcart_selected);
                }
            });
        } else {
            final String names = mSecondList.get(position).getNames();
            final int id = mSecondList.get(position).getId();
            holder.mTvName.setText(names);
            holder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id and name were captured at bind time, so a tap reports the entry the
                    // row showed when it was last bound.
                    mListener.onItemClick(id, names, mIsFirst);
                    holder.mIvSelect.setImageResource(R.drawable.shopcart_selected);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return mIsFirst ? mFirstList.size() : mSecondList.size();
    }


    public class ClassificationViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvName;
        private final ImageView mIvSelect;
        private final View mContainer;

        public ClassificationViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mIvSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            mContainer = itemView.findViewById(R.id.llt_item_container);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int id, String name, boolean isFirst);
    }

}
