package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.GoAllShouXin;
import cn.cyderel.modle.bean.SellerBenefitsBean;

public interface SellerBenefitsActivityContract {

    interface Presenter extends BasePresenter<View> {
        void getSellerBenefitsBean(String uid, String token);

        /**
         * A paged request in which pageNum and pageSize are Strings. Its result arrives through
         * callBackGoAllShouXin.
         */
        void getGoAllShouXin(String uid, String token, String pageNum, String pageSize);
    }

    interface View extends BaseView {
        void callBackSellerBenefitsBean(SellerBenefitsBean bean);

        void callBackGoAllShouXin(GoAllShouXin bean);

    }
}
