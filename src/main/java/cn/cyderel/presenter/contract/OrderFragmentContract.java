/*
 * Declares order requests: paged order lists, status updates and two payment signings. Each
 * request has one View callback carrying its result bean.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.AddBenefitBean;
import cn.cyderel.modle.bean.FindO2oOrderByPageBean;
import cn.cyderel.modle.bean.GetOrderbean;
import cn.cyderel.modle.bean.SuccessFulBean;
import cn.cyderel.modle.bean.ZhiFuBaoPayBean;

import java.util.Map;

public interface OrderFragmentContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * The paging query takes its parameters as a String-to-String map instead of separate
         * arguments.
         */
        void getFindO2oOrderByPageBean(Map<String, String> map);

        /**
         * pageSize comes before pageNo. flag is not sent; it comes back unchanged in
         * callBackGetOrderbean.
         */
        void getGetOrderbean(String pageSize, String pageNo, String status, String account, String token, int flag);

        /**
         * status comes first here, before orderSn.
         */
        void getUpdateOrderStatusBean(String status, String orderSn, String account, String token);

        /**
         * payOrderSignZFB and payOrderSignWX take the same three arguments, but their View
         * callbacks receive different beans: ZhiFuBaoPayBean and AddBenefitBean.
         */
        void payOrderSignZFB(String orderSn, String account, String token);

        void payOrderSignWX(String orderSn, String account, String token);
    }

    interface View extends BaseView {
        void callBackFindO2oOrderByPageBean(FindO2oOrderByPageBean bean);

        void callBackGetOrderbean(GetOrderbean bean, int flag);

        void callBackUpdateOrderStatusBean(SuccessFulBean bean);

        void callBackPayOrderSignZFB(ZhiFuBaoPayBean bean);

        void callBackPayOrderSignWX(AddBenefitBean bean);
    }
}
