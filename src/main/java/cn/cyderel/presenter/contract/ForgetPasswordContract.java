package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.ForgetPassWordBean;
import cn.cyderel.modle.bean.SmsCodeBean;

public interface ForgetPasswordContract {
    interface View extends BaseView {
        //获取验证码
        void callBackSmsCodeBean(SmsCodeBean mSmsCodeBean);

        void callBackForgetPasswordBean(ForgetPassWordBean mForgetPassWordBean);

    }

    /**
     * getAuthCode takes no token, and the reset needs the phone, code and new password together.
     */
    interface Presenter extends BasePresenter<View> {
        //获取验证码
        void getAuthCode(String account,String phone);
        //重置密码
        void getForgetPasswordBean(String account,String phone,String authCode, String password);


    }
}
