/*
 * Presenter for a home map screen that holds its view and the same object cast to Context, so the
 * view must be a Context or the constructor throws ClassCastException.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.presenter.contract.HomeMapActivityContract;

public class HomeMapActivityPresenter extends RxPresenter<HomeMapActivityContract.View> implements HomeMapActivityContract.Presenter {

    private HomeMapActivityContract.View mView;
    private Context mContext;

    public HomeMapActivityPresenter(HomeMapActivityContract.View view) {
        mView = view;
        mContext = (Context) view;
    }
}
