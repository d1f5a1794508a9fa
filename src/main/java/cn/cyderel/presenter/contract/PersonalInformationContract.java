package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.UpdateSelfInfoBean;

public interface PersonalInformationContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * Seven String arguments with token in fourth place. A mismatched order still compiles.
         */
        public void getUpdateSelfInfoBean(String uid, String userName, String sex, String token, String birthday, String icroInfo, String imagesCount);

    }

    interface View extends BaseView {
        void callBackUpdateSelfInfoBean(UpdateSelfInfoBean bean);

    }
}
