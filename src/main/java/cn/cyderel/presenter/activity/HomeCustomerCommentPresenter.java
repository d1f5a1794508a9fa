/*
 * Presenter for a customer-comment screen that keeps its view and that view cast to a Context. It
 * issues no requests, and a view that is not a Context throws ClassCastException.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.presenter.contract.CustomerCommentActivityContract;

public class HomeCustomerCommentPresenter extends RxPresenter<CustomerCommentActivityContract.View> implements CustomerCommentActivityContract.Presenter {

    private CustomerCommentActivityContract.View mView;
    private Context mContext;
    public HomeCustomerCommentPresenter(CustomerCommentActivityContract.View view) {
        mView = view;
        mContext = (Context) view;
    }
}
