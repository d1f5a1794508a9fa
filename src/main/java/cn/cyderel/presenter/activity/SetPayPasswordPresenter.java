/*
 * Presenter for setting a payment password and for requesting an SMS code. setPayPassword posts
 * the mobile number, both password entries and the token. It dismisses the caller's LoadingDialog
 * on either outcome and shows the server msg. On every response, not only code 200, it sends a
 * broadcast with action "clean.broadcast.action" through the activity. getSmsCode passes the
 * SmsCodeBean straight to the view without checking its code.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;
import android.content.Intent;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.PaySettingBean;
import cn.cyderel.modle.bean.SmsCodeBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.SetPayPasswordContract;
import cn.cyderel.ui.main.myself.activity.SetPayPasswordActivity;
import cn.cyderel.utils.RxUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

import rx.Subscription;
import rx.functions.Action1;

public class SetPayPasswordPresenter extends RxPresenter<SetPayPasswordContract.View> implements SetPayPasswordContract.Presenter {
    private SetPayPasswordContract.View mView;
    private Context mContext;
    private SetPayPasswordActivity mActivity;

    /**
     * The activity is taken separately from the view because sendBroadcast is called on it. The
     * Context cast of the view still requires the view to be a Context.
     */
    public SetPayPasswordPresenter(SetPayPasswordContract.View view, SetPayPasswordActivity activity) {
        mView = view;
        mContext = (Context) view;
        mActivity = activity;
    }

    @Override
    public void setPayPassword(String mobile, String password, String confirmPassword, String token,final LoadingDialog loadingDialog) {
        Subscription subscription = RetrofitHelper.getInstance().getPaySettingBean(mobile, password, confirmPassword, token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<PaySettingBean>() {
                    @Override
                    public void call(PaySettingBean paySettingBean) {
                        loadingDialog.dissmiss();
                        // There is no code check here. Success and a server-side rejection both
                        // surface only as the msg text, and the broadcast below is sent in both
                        // cases.
                        mView.showError(paySettingBean.getMsg());
                        Intent intent = new Intent("clean.broadcast.action");
                        mActivity.sendBroadcast(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a thrown error the dialog is dismissed and the network prompt is
                        // shown, but no broadcast is sent.
                        loadingDialog.dissmiss();
                        mView.showError("请检查网络");
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getSmsCode(String mobile, String token) {
        RetrofitHelper.getInstance().getSmsCodeBean(mobile, token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<SmsCodeBean>() {
                    @Override
                    public void call(SmsCodeBean smsCodeBean) {
                        // The view receives the bean whatever its code and must inspect it itself.
                        // Only a thrown error shows "发送失败" (send failed).
                        mView.getSmsCodeBean(smsCodeBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("发送失败");
                    }
                });
    }
}
