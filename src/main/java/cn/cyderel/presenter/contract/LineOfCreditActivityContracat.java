/*
 * Defines one request for the user's SelfInfoBean, which is delivered to callBackSelfInfoBean.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.SelfInfoBean;

public interface LineOfCreditActivityContracat {
    interface View extends BaseView {
        void callBackSelfInfoBean(SelfInfoBean selfInfoBean);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Same SelfInfoBean request as in BusinessProfitActivityContract: token first, then
         * account.
         */
        void getSelfInfoBean(String token,String account);
    }
}
