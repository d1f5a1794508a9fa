package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.NearBean;

public interface NearByContract {

    interface Presenter extends BasePresenter<View>{
        /**
         * Takes only a token, unlike most requests in these contracts.
         */
        void getNearBean(String token);
    }

    interface View extends BaseView{
        void callBackNearBean(NearBean bean);
    }
}
