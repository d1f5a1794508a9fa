package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.UpdateIntroBean;

public interface MyShopAboutContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * The description text is sent as a String, and the result returns through
         * callBackUpdateIntro.
         */
        void getUpdateIntro(String description, String storeId, String token);

    }

    interface View extends BaseView {

        void callBackUpdateIntro(UpdateIntroBean bean);

    }
}
