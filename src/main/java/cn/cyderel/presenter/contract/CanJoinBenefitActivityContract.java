package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.ParticipateBean;

public interface CanJoinBenefitActivityContract {
    interface View extends BaseView {

        void callBackParticipateBean(ParticipateBean participateBean);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The seller is picked by seller_user_id, sent alongside account and token.
         */
        void getParticipateBean(String account, String token, String seller_user_id);
    }
}
