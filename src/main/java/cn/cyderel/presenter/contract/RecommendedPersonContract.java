package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.GetMemberLowerLevelBean;

public interface RecommendedPersonContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * The paging values are Strings and follow uid and token.
         */
        void getGetMemberLowerLevelBean(String uid, String token, String pageNum, String pageSize);
    }

    interface View extends BaseView {
        void callBackGetMemberLowerLevelBean(GetMemberLowerLevelBean inviteBean);

    }
}
