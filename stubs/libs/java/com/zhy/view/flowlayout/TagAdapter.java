// Replacement for FlowLayout (com.zhy): makes the tag views of a TagFlowLayout from the caller's list.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Has no selection hooks (setSelectedList, onSelected, unSelected), unlike the library's
 * TagAdapter.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private TagFlowLayout mLayout;

    /** Keeps the list itself: the caller may change it and then call notifyDataChanged(). */
    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Re-creates the tag views from the list. */
    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.changeAdapter();
        }
    }

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    void setLayout(TagFlowLayout layout) {
        mLayout = layout;
    }
}
