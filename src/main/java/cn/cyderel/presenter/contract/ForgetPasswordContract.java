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
     * getAuthCode sends the phone with a token, and the reset needs the phone and the new password
     * twice together.
     */
    interface Presenter extends BasePresenter<View> {
        //获取验证码
        void getAuthCode(String phone,String token);
        //重置密码
        void getForgetPasswordBean(String mobile,String password,String confirmPassword, String token);


    }
}
