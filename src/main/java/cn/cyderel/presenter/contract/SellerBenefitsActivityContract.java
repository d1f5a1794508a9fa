package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.GoAllShouXin;
import cn.cyderel.modle.bean.SellerBenefitsBean;

public interface SellerBenefitsActivityContract {

    interface Presenter extends BasePresenter<View> {
        void getSellerBenefitsBean(String account, String token);

        /**
         * A paged request in which pageNo and pageSize are Strings. Its result arrives through
         * callBackGoAllShouXin.
         */
        void getGoAllShouXin(String account, String token, String pageNo, String pageSize);
    }

    interface View extends BaseView {
        void callBackSellerBenefitsBean(SellerBenefitsBean bean);

        void callBackGoAllShouXin(GoAllShouXin bean);

    }
}
