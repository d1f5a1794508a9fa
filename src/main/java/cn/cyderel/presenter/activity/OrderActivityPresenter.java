/*
 * Keeps the order view and casts that same view to a Context, which must therefore be a Context
 * subclass; this presenter starts no requests.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.presenter.contract.OrderActivityContract;

public class OrderActivityPresenter extends RxPresenter<OrderActivityContract.View> implements OrderActivityContract.Presenter {

    private OrderActivityContract.View mView;
    private Context mContext;

    public OrderActivityPresenter(OrderActivityContract.View view) {
        mView = view;
        mContext = (Context) view;
    }

}
