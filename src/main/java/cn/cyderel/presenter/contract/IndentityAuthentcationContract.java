package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.RealNameByAlyBean;

public interface IndentityAuthentcationContract {
    interface View extends BaseView {
        void callBackRealNameByAlyBean(RealNameByAlyBean realNameByAlyBean);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Name and idCard are sent with accountId and token. The result arrives as
         * RealNameByAlyBean.
         */
        void getRealNameByAlyBean( String accountId,String token,String name, String idCard);

    }
}
