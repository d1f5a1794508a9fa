package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.MyStoreProBean;
import cn.cyderel.modle.bean.SuccessFulBean;

public interface MyShopManagerActivityContract {

    interface Presenter extends BasePresenter<View> {
        void getMyStoreProBean(String account, String token);

        /**
         * Deletion is by ids, one string for all the products deleted. The outcome reaches the
         * View as a SuccessFulBean through callBackdelStorePro.
         */
        void delStorePro(String ids, String account, String token);

    }

    interface View extends BaseView {
        void callBackMyStoreProBean(MyStoreProBean bean);

        void callBackdelStorePro(SuccessFulBean bean);

    }
}
