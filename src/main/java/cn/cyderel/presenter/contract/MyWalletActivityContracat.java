package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.MyWalletBean;
import cn.cyderel.modle.bean.SuccessFulBean;

public interface MyWalletActivityContracat {

    interface Presenter extends BasePresenter<View> {

        /**
         * type is a String. The View has separate business and personal callbacks that both
         * take MyWalletBean.
         */
        void getMyWalletBean(String token, String account, String type);

        void transferDividendsMoney(String account, String token);

    }

    interface View extends BaseView {

        void callBackMyWalletBeanBussiness(MyWalletBean bean);

        void callBackMyWalletBeanPerson(MyWalletBean bean);

        void transferDividendsMoneyCallBack(SuccessFulBean bean);

    }
}
