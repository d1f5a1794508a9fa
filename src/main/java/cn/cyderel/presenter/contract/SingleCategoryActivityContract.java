package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.SubColumnBean;

public interface SingleCategoryActivityContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * Takes uid and salerId but no token.
         */
        void getSubColunmBean(String uid, String salerId);
    }

    interface View extends BaseView {
        void callBackSubColunmBean(SubColumnBean subColumnBean);
    }
}
