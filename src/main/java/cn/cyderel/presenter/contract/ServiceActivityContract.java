package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.ServiceBean;

public interface ServiceActivityContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * flag is an int while token is a String. The public modifier is implicit on
         * interface methods.
         */
        public void getServiceBean(String token,int flag);
    }

    interface View extends BaseView {
        public void callBackServiceBean(ServiceBean serviceBean);
    }
}
