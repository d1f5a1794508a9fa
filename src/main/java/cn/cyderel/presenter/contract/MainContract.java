/*
 * Declares mobile login and the app upgrade check. The Presenter takes each request, and the View
 * receives onLoginComplete with a code, message and UserInfo, or the FindAppUpgredeBean.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.FindAppUpgredeBean;
import cn.cyderel.modle.bean.UserInfo;
import cn.cyderel.widget.dialog.LoadingDialog;

public interface MainContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * The mobile number is a long here, not a String.
         */
        void loginByMobile(long mobile, String password);

        /**
         * The caller's LoadingDialog is handed in with the request.
         */
        void findAppUpgredeByType(String type, String token, LoadingDialog progress);
    }

    interface View extends BaseView {
        void onLoginComplete(int code, String message, UserInfo userInfo);

        void callBackAppUpDate(FindAppUpgredeBean findAppUpgredeBean);
    }
}
