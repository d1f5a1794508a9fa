/*
 * Declares fetching the user's own info by token and account, delivered to the View as a
 * SelfInfoBean through callBackSelfInfoBean.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.SelfInfoBean;

public interface PersonalContract {

    interface Presenter extends BasePresenter<View> {

        public void getSelfInfoBean(String token, String account);

    }

    interface View extends BaseView {
        public void callBackSelfInfoBean(SelfInfoBean selfInfoBean);

    }
}
