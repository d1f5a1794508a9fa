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
         * The ID card number and real name are sent with account and token. The result arrives as
         * RealNameByAlyBean.
         */
        void getRealNameByAlyBean( String idCardNo,String realName,String account, String token);

    }
}
