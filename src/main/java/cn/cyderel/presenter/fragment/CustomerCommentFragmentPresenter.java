/*
 * Stores the view it is built with and adds no requests of its own; all other behaviour comes from
 * RxPresenter and the contract.
 */
package cn.cyderel.presenter.fragment;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.presenter.contract.CustomerCommentFragmentContract;

public class CustomerCommentFragmentPresenter extends RxPresenter<CustomerCommentFragmentContract.View> implements CustomerCommentFragmentContract.Presenter {

    private CustomerCommentFragmentContract.View mView;

    public CustomerCommentFragmentPresenter(CustomerCommentFragmentContract.View view) {
        mView = view;
    }
}
