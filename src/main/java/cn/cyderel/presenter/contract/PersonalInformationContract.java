/*
 * Declares updating the user's own profile, including file content and name, nickname and remark.
 * The result reaches the View as an UpdateSelfInfoBean through callBackUpdateSelfInfoBean.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.UpdateSelfInfoBean;

public interface PersonalInformationContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * Seven String arguments with token last. A mismatched order still compiles.
         */
        public void getUpdateSelfInfoBean(String id, String fileContent, String fileName, String nickName, String remark, String account, String token);

    }

    interface View extends BaseView {
        void callBackUpdateSelfInfoBean(UpdateSelfInfoBean bean);

    }
}
