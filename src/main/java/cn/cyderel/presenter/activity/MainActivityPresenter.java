/*
 * Checks for an app upgrade by type and reports the result to the main view. It also closes a
 * loading dialog that the caller supplies. A code-200 reply dismisses the dialog and hands the
 * bean to callBackAppUpDate. A thrown error dismisses it and shows a fixed network message.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.FindAppUpgredeBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.MainContract;
import cn.cyderel.utils.RxUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

import rx.Subscription;
import rx.functions.Action1;

public class MainActivityPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter{
  private MainContract.View mView;
  private Context mContext;

  public MainActivityPresenter(MainContract.View view) {
    mView = view;
    mContext = (Context)view;
  }


  @Override
  public void loginByMobile(long mobile, String code) {

  }

  /**
   * loadingDialog is final so both anonymous callbacks can capture it. It must be non-null,
   * because the success and error paths call dissmiss on it.
   */
  @Override public void findAppUpgredeByType(String type, String token,final LoadingDialog loadingDialog) {
    Subscription subscribe = RetrofitHelper.getInstance().findAppUpgredeByType(type, token)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new Action1<FindAppUpgredeBean>() {
          @Override
          public void call(FindAppUpgredeBean findAppUpgredeBean) {
            if (findAppUpgredeBean.getCode()==200){
              loadingDialog.dissmiss();
              mView.callBackAppUpDate(findAppUpgredeBean);
            }else {
              // A non-200 reply only shows the server msg; this branch does not touch the dialog.
              mView.showError(findAppUpgredeBean.getMsg());
            }
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            loadingDialog.dissmiss();
            mView.showError("网络请求失败，请检查网络!");
          }
        });
    addSubscribe(subscribe);
  }
}
