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
         * Parameters arrive as a prebuilt String map, so the compiler does not check key names.
         */
        void getFindO2oOrderByPageBean(Map<String, String> map);

        /**
         * token comes before uid, the reverse of most contracts here. postion has a matching
         * parameter in callBackGetOrderbean.
         */
        void getGetOrderbean(String token, String uid, String type, String pageSize, String pageNum, int postion);

        void getUpdateOrderStatusBean(String orderId, String status, String token, String uid);

        void payOrderSignZFB(String orderNumber, String uid, String token);

        /**
         * The two pay calls take identical arguments, but their results reach the View as
         * different bean types.
         */
        void payOrderSignWX(String orderNumber, String uid, String token);
    }

    interface View extends BaseView {
        void callBackFindO2oOrderByPageBean(FindO2oOrderByPageBean bean);

        void callBackGetOrderbean(GetOrderbean bean, int postion);

        void callBackUpdateOrderStatusBean(SuccessFulBean bean);

        void callBackPayOrderSignZFB(ZhiFuBaoPayBean bean);

        void callBackPayOrderSignWX(AddBenefitBean bean);
    }
}
