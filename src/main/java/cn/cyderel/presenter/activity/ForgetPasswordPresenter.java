/*
 * Drives a password-reset flow in two requests. getAuthCode asks the server for an SMS code for a
 * phone number, and getForgetPasswordBean submits the mobile number with the new password and its
 * confirmation. Both go through RetrofitHelper and RxUtil.rxSchedulerHelper, report to the view,
 * and register their subscription with the inherited addSubscribe.
 */
package cn.cyderel.presenter.activity;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.ForgetPassWordBean;
import cn.cyderel.modle.bean.SmsCodeBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.ForgetPasswordContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class ForgetPasswordPresenter extends RxPresenter<ForgetPasswordContract.View> implements ForgetPasswordContract.Presenter {

    private ForgetPasswordContract.View mView;

    public ForgetPasswordPresenter(ForgetPasswordContract.View view) {
        this.mView = view;
    }

    /**
     * Checks only that a reply arrived, not its code, so a non-200 reply still reaches
     * callBackSmsCodeBean and the view must read the code itself. A null reply and a transport
     * error both show the same send-failure text.
     */
    @Override
    public void getAuthCode(String phone, String token) {
        Subscription subscribe = RetrofitHelper.getInstance().getSmsCodeBean(phone,token)
                .compose(RxUtil.<SmsCodeBean>rxSchedulerHelper())
                .subscribe(new Action1<SmsCodeBean>() {
                    @Override
                    public void call(SmsCodeBean smsCodeBean) {
                        if (smsCodeBean != null){
                            mView.callBackSmsCodeBean(smsCodeBean);
                        }else {
                            mView.showError("发送失败!");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("发送失败!");
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Unlike getAuthCode, this checks the reply code: 200 goes to callBackForgetPasswordBean, any
     * other code shows the server's message, and a transport error shows the network prompt. The
     * password and its confirmation are both sent exactly as given.
     */
    @Override
    public void getForgetPasswordBean(String mobile, String password, String confirmPassword, String token) {
        Subscription subscribe = RetrofitHelper.getInstance().getForgetPassWordBean(mobile, password, confirmPassword, token)
                .compose(RxUtil.<ForgetPassWordBean>rxSchedulerHelper())
                .subscribe(new Action1<ForgetPassWordBean>() {
                    @Override
                    public void call(ForgetPassWordBean forgetPassWordBean) {
                        if (forgetPassWordBean.getCode() == 200){
                            mView.callBackForgetPasswordBean(forgetPassWordBean);
                        }else {
                            mView.showError(forgetPassWordBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("请检查网络!");
                    }
                });
        addSubscribe(subscribe);
    }
}
