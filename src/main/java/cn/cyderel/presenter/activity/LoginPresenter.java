/*
 * Runs three account requests (password login, member lookup by uid and WeChat registration) and
 * reports each one to the login view. Each method subscribes to its RetrofitHelper call and treats
 * code 200 as success, calling the matching view callback. Any other code shows the server's msg,
 * and a thrown error shows a fixed message. Every subscription is handed to the base presenter
 * through addSubscribe.
 */
package cn.cyderel.presenter.activity;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.GetMemberByUidBean;
import cn.cyderel.modle.bean.LoginBean;
import cn.cyderel.modle.bean.SelfInfoBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.LoginContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {
  private LoginContract.View mView;

  public LoginPresenter(LoginContract.View view) {
    mView = view;
  }

  @Override public void getLoginBean(String account, String password, String token) {
    Subscription subscribe = RetrofitHelper.getInstance().getLoginBean(account, password, token).compose(RxUtil.rxSchedulerHelper()).subscribe(
        new Action1<LoginBean>() {
          @Override public void call(LoginBean loginBean) {
            // A reply that arrives with a non-200 code is a refusal from the server, so its own
            // msg is shown instead of the network text used when the request throws.
            if (loginBean.getCode()==200){
              mView.callBackLoginBean(loginBean);
            }else {
              mView.showError(loginBean.getMsg());
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            mView.showError("登录失败，请检查网络!");
          }
        });
    addSubscribe(subscribe);
  }

  @Override public void getMemberByUid(String uid, String token) {
    Subscription subscribe =
        RetrofitHelper.getInstance().getMemberByUid(uid, token).compose(RxUtil.rxSchedulerHelper()).subscribe(
            new Action1<GetMemberByUidBean>() {
              @Override public void call(GetMemberByUidBean getMemberByUidBean) {
                if (getMemberByUidBean.getCode()==200){
                  mView.callBackGetMemberByUidBean(getMemberByUidBean);
                }else {
                  mView.showError(getMemberByUidBean.getMsg());
                }
              }
            }, new Action1<Throwable>() {
              @Override public void call(Throwable throwable) {
                mView.showError("请检查网络");
              }
            });
    addSubscribe(subscribe);
  }

  /**
   * 微信注册
   */
  @Override
  public void weixinRegister(String weUnionid, String weNickname, String weImg, String weOpenId, String token) {
    Subscription subscribe =
        RetrofitHelper.getInstance().weixinRegister(weUnionid, weNickname, weImg, weOpenId, token).compose(RxUtil.rxSchedulerHelper()).subscribe(
            new Action1<SelfInfoBean>() {
              // Registration replies with a SelfInfoBean, the same type the credit-line
              // presenter's getSelfInfoBean delivers, not a LoginBean.
              @Override public void call(SelfInfoBean selfInfoBean) {
                if (selfInfoBean.getCode()==200){
                  mView.callBackWeixinRegister(selfInfoBean);
                }else {
                  mView.showError(selfInfoBean.getMsg());
                }
              }
            }, new Action1<Throwable>() {
              // Every thrown error, whatever its cause, is reported with one fixed WeChat-login
              // failure text; the throwable itself is discarded.
              @Override public void call(Throwable throwable) {

                mView.showError("微信登陆失败");
              }
            });
    addSubscribe(subscribe);
  }
}
