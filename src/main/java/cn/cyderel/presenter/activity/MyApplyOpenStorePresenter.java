/*
 * Holds the open-store application view and that same view cast to Context. It issues no requests,
 * and a view that is not a Context fails when the presenter is constructed.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.presenter.contract.MyApplyOpenStoreContract;

public class MyApplyOpenStorePresenter extends RxPresenter<MyApplyOpenStoreContract.View> implements
    MyApplyOpenStoreContract.Presenter{
  private MyApplyOpenStoreContract.View mView;
  private Context mContext;

  public MyApplyOpenStorePresenter(MyApplyOpenStoreContract.View view) {
    mView = view;
    mContext = (Context)view;
  }
}
