/*
 * Keeps the purchase-dividend view and casts that same view to a Context, which must therefore be
 * a Context subclass; this presenter starts no requests.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.presenter.contract.PurchaseDividendActivityContract;

public class PurchaseDividendActivityPresenter extends RxPresenter<PurchaseDividendActivityContract.View> implements PurchaseDividendActivityContract.Presenter {

    private PurchaseDividendActivityContract.View mView;
    private Context mContext;

    public PurchaseDividendActivityPresenter(PurchaseDividendActivityContract.View view) {
        mView = view;
        mContext = (Context) view;
    }



}
