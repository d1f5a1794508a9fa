package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.UpdataLoginPasswordBean;

public interface ModifyPasswordContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * The old, new and confirmation passwords are separate Strings and follow uid and token in
         * that order.
         */
        void updataLoginPassword(String uid,String token,String old_password,String new_password,String confirm);

    }

    interface View extends BaseView {

        void callBackUpdataLoginPassword(UpdataLoginPasswordBean bean);

    }
}
