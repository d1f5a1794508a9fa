/*
 * Keeps the purchase-notice view and casts that same view to a Context, which must therefore be a
 * Context subclass; this presenter starts no requests.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.presenter.contract.MyShopPurchaseNoticeContract;

public class MyShopPurchaseNoticePresenter extends RxPresenter<MyShopPurchaseNoticeContract.View> implements MyShopPurchaseNoticeContract.Presenter {

    private MyShopPurchaseNoticeContract.View mView;
    private Context mContext;

    public MyShopPurchaseNoticePresenter(MyShopPurchaseNoticeContract.View view) {
        mView = view;
        mContext = (Context) view;
    }

}
