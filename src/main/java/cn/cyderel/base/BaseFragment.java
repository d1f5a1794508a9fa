/*
 * Base Fragment that inflates its layout in onCreateView. In onViewCreated it sets the context,
 * presenter and views, and in onDestroy it cancels RxPresenter subscriptions.
 */
package cn.cyderel.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带Presenter的Fragment基类：inflate(getLayoutId) -> initPresenter -> initView -> initEventAndData
 */
public abstract class BaseFragment<T> extends Fragment {

    protected T mPresenter;
    protected View mView;
    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext is the hosting Activity and stays null until onViewCreated runs.
        mContext = getActivity();
        mPresenter = initPresenter();
        initView();
        initEventAndData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs in onDestroy, not onDestroyView, so subscriptions are cancelled once per
        // fragment instance, not each time its view is torn down.
        if (mPresenter instanceof RxPresenter) {
            ((RxPresenter) mPresenter).unSubscribe();
        }
    }

    protected abstract T initPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initEventAndData();
}
