/*
 * Presenter for a pay-order screen that stores its view and the same object cast to Context, so a
 * view that is not a Context makes construction throw ClassCastException.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.presenter.contract.HomePayOrderActivityContract;

public class HomePayOrderActivityPresenter extends RxPresenter<HomePayOrderActivityContract.View> implements HomePayOrderActivityContract.Presenter {

    private HomePayOrderActivityContract.View mView;
    private Context mContext;

    public HomePayOrderActivityPresenter(HomePayOrderActivityContract.View view) {
        mView = view;
        mContext = (Context) view;
    }
}
