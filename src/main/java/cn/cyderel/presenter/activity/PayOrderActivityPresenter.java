/*
 * Keeps the order-payment view and casts that same view to a Context, which must therefore be a
 * Context subclass; this presenter starts no requests.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.presenter.contract.PayOrderActivityContract;

public class PayOrderActivityPresenter extends RxPresenter<PayOrderActivityContract.View> implements PayOrderActivityContract.Presenter {

    private PayOrderActivityContract.View mView;
    private Context mContext;

    public PayOrderActivityPresenter(PayOrderActivityContract.View view) {
        mView = view;
        mContext = (Context) view;
    }
}
