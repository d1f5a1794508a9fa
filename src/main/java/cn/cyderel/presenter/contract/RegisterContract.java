package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.RegisterBean;
import cn.cyderel.modle.bean.SmsCodeBean;

public interface RegisterContract {

    interface Presenter extends BasePresenter<View> {

        void getRegisterBean(String account, String password, String token, String nickname);

        /**
         * token is a free String sent with the mobile number, and this signature does not restrict
         * its values.
         */
        void getAuthCode(String mobile, String token);
    }

    interface View extends BaseView {
        void callBackRegisterBean(RegisterBean registerBean);

        void callBackSmsCodeBean(SmsCodeBean smsCodeBean);
    }
}
