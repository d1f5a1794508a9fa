/*
 * Defines binding a mobile number, where the presenter requests an SMS code and submits the
 * binding with password and uid. Results come back through callBackSmsCodeBean and
 * getbindMobileResult.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.BindPhoneBean;
import cn.cyderel.modle.bean.SmsCodeBean;

public interface BindPhoneContract {
    interface  View extends BaseView{
        //获取验证码结果
        void callBackSmsCodeBean(SmsCodeBean mSmsCodeBean);
        //获取绑定手机结果
        void getbindMobileResult(BindPhoneBean mBindPhoneBean);
    }

    interface  Presenter extends BasePresenter<View>{
        //获取验证码
        void getAuthCode(String mobile,String token);
        //绑定手机
        void bindPhone(String mobile,String password,String uid,String token);
    }
}
