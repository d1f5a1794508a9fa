package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.GetMemberLowerLevelBean;

public interface RecommendedPersonContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * The paging values are Strings, pageSize before pageNo, between superId and token.
         */
        void getGetMemberLowerLevelBean(String superId, String pageSize, String pageNo, String token);
    }

    interface View extends BaseView {
        void callBackGetMemberLowerLevelBean(GetMemberLowerLevelBean inviteBean);

    }
}
