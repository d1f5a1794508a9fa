/*
 * Keeps the dividend-history view and casts that same view to a Context, which must therefore be a
 * Context subclass; this presenter starts no requests.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.presenter.contract.PurchaseDividendHistoryContract;

public class PurchaseDividendHistoryPresenter extends RxPresenter<PurchaseDividendHistoryContract.View> implements PurchaseDividendHistoryContract.Presenter {

    private PurchaseDividendHistoryContract.View mView;
    private Context mContext;

    public PurchaseDividendHistoryPresenter(PurchaseDividendHistoryContract.View view) {
        mView = view;
        mContext = (Context) view;
    }
}
