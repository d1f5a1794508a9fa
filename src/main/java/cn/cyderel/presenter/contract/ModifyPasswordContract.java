package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.UpdataLoginPasswordBean;

public interface ModifyPasswordContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * The old, new and confirmation passwords are separate Strings and follow the account in
         * that order. The token comes last.
         */
        void updataLoginPassword(String account,String oldPassword,String newPassword,String rePassword,String token);

    }

    interface View extends BaseView {

        void callBackUpdataLoginPassword(UpdataLoginPasswordBean bean);

    }
}
