package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.ServiceBean;

public interface ServiceActivityContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * currentData is an int while uid is a String. The public modifier is implicit on
         * interface methods.
         */
        public void getServiceBean(String uid,int currentData);
    }

    interface View extends BaseView {
        public void callBackServiceBean(ServiceBean serviceBean);
    }
}
