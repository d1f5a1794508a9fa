package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.GetMemberByUidBean;
import cn.cyderel.modle.bean.LoginBean;
import cn.cyderel.modle.bean.SelfInfoBean;

/**
 * Login contract. The Presenter is typed to this View through BasePresenter<View>, and each
 * request has its own result callback.
 */
public interface LoginContract {

    interface Presenter extends BasePresenter<View>{
        void getLoginBean(String account, String password, String token);

        /**
         * All five values are Strings, including the token, so the compiler cannot catch arguments
         * passed in the wrong order.
         */
        void weixinRegister(String weUnionid, String weNickname, String weImg, String weOpenId, String token);

        void getMemberByUid(String uid, String token);
    }

    interface View extends BaseView{
        void callBackLoginBean(LoginBean bean);

        void callBackWeixinRegister(SelfInfoBean selfInfoBean);

        void callBackGetMemberByUidBean(GetMemberByUidBean bean);
    }
}
