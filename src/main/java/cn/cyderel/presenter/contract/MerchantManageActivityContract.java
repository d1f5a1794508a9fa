package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.MyStoreBean;
import cn.cyderel.modle.bean.SuccessFulBean;

public interface MerchantManageActivityContract {

    interface Presenter extends BasePresenter<View> {
        void getMyStoreBean(String account, String token);
        /**
         * Arguments go in the order fileContent, fileName, storeId, token. Every one is a String, so swapped
         * values still compile.
         */
        void updateBanner(String fileContent,String fileName, String storeId,String token);
    }

    interface View extends BaseView {
        void callBackMyStoreBean(MyStoreBean bean);
        void callBackUpdateBanner(SuccessFulBean bean);
    }
}
