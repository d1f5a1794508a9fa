/*
 * Presenter for the submit-order screen that holds the view and the view cast to Context. A view
 * that is not a Context makes the constructor throw ClassCastException.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.presenter.contract.SubmitOrderActivityContract;

public class SubmitOrderActivityPresenter extends RxPresenter<SubmitOrderActivityContract.View> implements SubmitOrderActivityContract.Presenter {
    private SubmitOrderActivityContract.View mView;
    private Context mContext;

    public SubmitOrderActivityPresenter(SubmitOrderActivityContract.View view) {
        mView = view;
        mContext = (Context) view;
    }
}
