/*
 * Defines the bank withdrawal screen, where the presenter loads withdrawal info and submits a
 * withdrawal to a bank id with an optional remark.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.AddDrawCash;
import cn.cyderel.modle.bean.ToDrawCashBean;

public interface BankWithDrawContract {
    interface View extends BaseView {
        void callBackToDrawCashBean(ToDrawCashBean toDrawCash);
        void callBackAddDrawCash(AddDrawCash addDrawCash);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The response to this call comes back through callBackToDrawCashBean.
         */
        void getToDrawCashBean(String account,String token);
        /**
         * money is a String, and this contract does no numeric check on it.
         */
        void getAddDrawCash(String account,String myBankId,String money, String remark, String token);

    }
}
