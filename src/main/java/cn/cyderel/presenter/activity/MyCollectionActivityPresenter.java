/*
 * Holds the collection view and that same view cast to Context, and issues no requests.
 * Constructing it with a view that is not a Context throws ClassCastException.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.presenter.contract.MyCollectionActivityContract;

public class MyCollectionActivityPresenter extends RxPresenter<MyCollectionActivityContract.View> implements
    MyCollectionActivityContract.Presenter{

  private MyCollectionActivityContract.View mView;
  private Context mContext;

  public MyCollectionActivityPresenter(MyCollectionActivityContract.View view) {
    mView = view;
    mContext  = (Context)view;

  }
}
