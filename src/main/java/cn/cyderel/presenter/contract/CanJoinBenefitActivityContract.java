/*
 * Defines one request for participation data. The presenter hands the ParticipateBean response to
 * callBackParticipateBean.
 */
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
         * The benefit type is sent alongside account and token.
         */
        void getParticipateBean(String account, String type, String token);
    }
}
