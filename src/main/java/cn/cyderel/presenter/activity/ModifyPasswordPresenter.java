/*
 * Submits a login-password change and reports the outcome to its view. updataLoginPassword sends
 * the account, the old password, the new password and its repeat, along with the token. A code-200
 * reply goes to callBackUpdataLoginPassword and any other code shows the server msg. A thrown
 * error shows a fixed try-again-later message, and the subscription is handed to addSubscribe.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.UpdataLoginPasswordBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.ModifyPasswordContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class ModifyPasswordPresenter extends RxPresenter<ModifyPasswordContract.View> implements
    ModifyPasswordContract.Presenter {
  private ModifyPasswordContract.View mView;
  private Context mContext;

  public ModifyPasswordPresenter(ModifyPasswordContract.View view) {
    mView = view;
    mContext = (Context)view;
  }

  @Override
  public void updataLoginPassword(String account, String oldPassword, String newPassword, String rePassword, String token) {
    Subscription subscribe = RetrofitHelper.getInstance()
        .updataLoginPassword(account, oldPassword, newPassword, rePassword, token)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new Action1<UpdataLoginPasswordBean>() {
          @Override
          public void call(UpdataLoginPasswordBean updataLoginPasswordBean) {
            if (updataLoginPasswordBean.getCode()==200){
              mView.callBackUpdataLoginPassword(updataLoginPasswordBean);
            }else {
              mView.showError(updataLoginPasswordBean.getMsg());
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            mView.showError("修改失败，请稍后再试");
          }
        });
    addSubscribe(subscribe);
  }
}
