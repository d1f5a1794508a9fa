/*
 * Keeps the cart-payment view and casts that same view to a Context, which must therefore be a
 * Context subclass; this presenter starts no requests.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.presenter.contract.PayShopCarActivityContract;

public class PayShopCarActivityPresenter extends RxPresenter<PayShopCarActivityContract.View> implements PayShopCarActivityContract.Presenter {

    private PayShopCarActivityContract.View mView;
    private Context mContext;

    public PayShopCarActivityPresenter(PayShopCarActivityContract.View view) {
        mView = view;
        mContext = (Context) view;
    }

}
