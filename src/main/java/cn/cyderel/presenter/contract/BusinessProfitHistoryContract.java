/*
 * Defines the seller benefits history screen, with one request whose SellerBenefitsBean returns
 * through callBackSellerBenefitsBean.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.SellerBenefitsBean;

public interface BusinessProfitHistoryContract {

    interface View extends BaseView {
        void callBackSellerBenefitsBean(SellerBenefitsBean sellerBenefitsBean);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Takes account and token.
         */
        void getSellerBenefitsBean(String account, String token);

    }
}
