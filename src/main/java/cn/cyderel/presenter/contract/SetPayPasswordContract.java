/*
 * Declares requesting an SMS code and setting a pay password. Only the SMS request has a View
 * callback, getSmsCodeBean.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.SmsCodeBean;
import cn.cyderel.widget.dialog.LoadingDialog;

public interface SetPayPasswordContract {
    interface Presenter extends BasePresenter<View>{
        void getSmsCode(String mobile,String token);
        /**
         * The caller's LoadingDialog is passed in with the request.
         */
        void setPayPassword(String mobile, String password, String confirmPassword, String token,LoadingDialog progress);
    }

    interface View extends BaseView{
        void getSmsCodeBean(SmsCodeBean smsCodeBean);
    }
}
