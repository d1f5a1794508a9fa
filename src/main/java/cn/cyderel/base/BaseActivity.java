/*
 * Base Activity that sets up its screen in a fixed order in onCreate. In onDestroy it cancels the
 * presenter's pending Rx work when the presenter extends RxPresenter.
 */
package cn.cyderel.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 带Presenter的Activity基类：setContentView -> initPresenter -> initView -> initEventAndData
 */
public abstract class BaseActivity<T> extends AppCompatActivity {

    protected T mPresenter;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        mContext = this;
        // The presenter is created after setContentView, so initPresenter may already look up
        // views. It is created before initView, so initView can use mPresenter.
        mPresenter = initPresenter();
        initView();
        initEventAndData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The instanceof test skips a null presenter or one not built on RxPresenter.
        if (mPresenter instanceof RxPresenter) {
            ((RxPresenter) mPresenter).unSubscribe();
        }
    }

    protected abstract T initPresenter();

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initEventAndData();
}
