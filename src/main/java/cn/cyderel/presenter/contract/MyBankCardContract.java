/*
 * Declares bank-card requests for an account: list the cards, delete one, and fetch one by bankId.
 * Each request has a matching View callback.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.GetMyBankbean;
import cn.cyderel.modle.bean.MyBankCardListBean;
import cn.cyderel.modle.bean.ServiceBean;

public interface MyBankCardContract {

    interface Presenter extends BasePresenter<View> {

        void getMyBankCardListBean(String account, String token);

        /**
         * bankId comes before account here, the reverse of getGetMyBankbean. The View's
         * callBackDelect also takes an int position next to the ServiceBean.
         */
        void getDeleteMemBank(String bankId, String account, String token, int position);

        void getGetMyBankbean(String account, String bankId, String token);

    }

    interface View extends BaseView {

        void callBackMyBankCardListBean(MyBankCardListBean bean);

        void callBackDelect(ServiceBean bean, int position);

        void callBackGetMyBankbean(GetMyBankbean bean);

    }
}
