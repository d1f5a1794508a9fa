package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.ServiceBean;

public interface ShopContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * Only a token is sent, and the result comes back as a ServiceBean.
         */
        void shopOnline(String token);
    }

    interface View extends BaseView {
        void callBackShopOnline(ServiceBean bean);
    }
}
