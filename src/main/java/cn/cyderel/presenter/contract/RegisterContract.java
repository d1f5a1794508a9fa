package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.RegisterBean;
import cn.cyderel.modle.bean.SmsCodeBean;

public interface RegisterContract {

    interface Presenter extends BasePresenter<View> {

        void getRegisterBean(String mobile, String upPwd, String smsCode, String inviteCode);

        /**
         * type is a free String sent with the mobile number, and this signature does not restrict
         * its values.
         */
        void getAuthCode(String mobile, String type);
    }

    interface View extends BaseView {
        void callBackRegisterBean(RegisterBean registerBean);

        void callBackSmsCodeBean(SmsCodeBean smsCodeBean);
    }
}
