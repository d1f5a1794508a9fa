/*
 * Handles sign-up with two RetrofitHelper requests: one sends an SMS code to a mobile number and
 * the other registers the account. Each Subscription is passed to addSubscribe. The two methods
 * treat the reply code differently: only registration filters on code 200, and the SMS reply goes
 * to the view as it arrives.
 */
package cn.cyderel.presenter.activity;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.RegisterBean;
import cn.cyderel.modle.bean.SmsCodeBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.RegisterContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class RegisterPresenter extends RxPresenter<RegisterContract.View> implements RegisterContract.Presenter {

    private RegisterContract.View mView;

    /**
     * The view is stored without a Context cast, so any RegisterContract.View implementation
     * works.
     */
    public RegisterPresenter(RegisterContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getAuthCode(String mobile, String token) {
        Subscription subscribe = RetrofitHelper.getInstance().getSmsCodeBean(mobile, token)
                .compose(RxUtil.<SmsCodeBean>rxSchedulerHelper())
                .subscribe(new Action1<SmsCodeBean>() {
                    @Override
                    public void call(SmsCodeBean smsCodeBean) {
                        // There is no code check here: every SmsCodeBean, whatever its code, goes
                        // to callBackSmsCodeBean, so the view must inspect the code itself. Only a
                        // thrown error shows the fixed send-failed message.
                        mView.callBackSmsCodeBean(smsCodeBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("发送失败!");
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getRegisterBean(String account, String password, String token, String nickname) {
        Subscription subscribe = RetrofitHelper.getInstance().getRegisterBean(account, password, token, nickname)
                .compose(RxUtil.<RegisterBean>rxSchedulerHelper())
                .subscribe(new Action1<RegisterBean>() {
                    @Override
                    public void call(RegisterBean registerBean) {
                        // Registration counts as done only on code 200. For example, a reply with
                        // code 400 reaches showError carrying the reply's own msg instead of
                        // callBackRegisterBean.
                        if (registerBean.getCode() == 200) {
                            mView.callBackRegisterBean(registerBean);
                        } else {
                            mView.showError(registerBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error from the request chain shows a fixed registration-failed
                        // message and drops the throwable's details.
                        mView.showError("注册失败!");
                    }
                });
        addSubscribe(subscribe);
    }
}
