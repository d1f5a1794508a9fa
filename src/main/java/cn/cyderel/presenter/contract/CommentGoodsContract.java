/*
 * Defines submitting a goods comment. The presenter takes a String map of parameters, and the view
 * receives a SuccessFulBean.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.SuccessFulBean;

import java.util.Map;

public interface CommentGoodsContract {
    interface View extends BaseView {
        void callBackNewProCommetBean(SuccessFulBean newProCommetBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getNewProCommetBean(Map<String, String> params);
    }
}
