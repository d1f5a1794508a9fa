/*
 * Handles binding a phone number to an account and requesting the SMS code used for it. Both
 * requests go through the RetrofitHelper singleton with RxUtil's scheduler transformer and
 * register their subscriptions with the RxPresenter base. The binding call checks for code 200
 * before it reports a result, while the SMS call gives every reply to the view so the view has to
 * read its code itself.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.BindPhoneBean;
import cn.cyderel.modle.bean.SmsCodeBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.BindPhoneContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class BindPhonePresenter extends RxPresenter<BindPhoneContract.View>
        implements BindPhoneContract.Presenter {
    private BindPhoneContract.View mView;
    private Context mContext;

    public BindPhonePresenter(BindPhoneContract.View view) {
        this.mView = view;
        // Throws ClassCastException unless the view is also a Context.
        this.mContext = (Context) view;
    }

    @Override
    public void bindPhone(String mobile, String password, String uid, String token) {
        Subscription rxSubscription = RetrofitHelper.getInstance()
                .bindPhone(mobile, password, uid, token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<BindPhoneBean>() {
                    @Override
                    public void call(BindPhoneBean bindPhoneBean) {
                        // Only code 200 reaches getbindMobileResult; a refused binding shows the
                        // server's message instead.
                        if (bindPhoneBean.getCode() == 200) {
                            mView.getbindMobileResult(bindPhoneBean);
                        } else {
                            mView.showError(bindPhoneBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("请检查网络!");
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getAuthCode(String mobile, String token) {
        Subscription rxSubscription = RetrofitHelper.getInstance()
                .getSmsCodeBean(mobile, token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<SmsCodeBean>() {
                    @Override
                    public void call(SmsCodeBean smsCodeBean) {
                        // There is no code check here, so a non-200 reply such as a rejected
                        // number still reaches callBackSmsCodeBean and the view must tell success
                        // from failure.
                        mView.callBackSmsCodeBean(smsCodeBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only a thrown error, not a failing code, shows this send-failed message.
                        mView.showError("发送失败!");
                    }
                });
        addSubscribe(rxSubscription);
    }
}
