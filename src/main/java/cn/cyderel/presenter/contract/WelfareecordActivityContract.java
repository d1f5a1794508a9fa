package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.DiviHisBean;
import cn.cyderel.modle.bean.InterestsBean;

/**
 * This is a class that only groups the two interfaces. It has no state of its own.
 */
public class WelfareecordActivityContract {
    public interface View extends BaseView {
        /**
         * 回调返回此次红利分页bean
         *
         * @param diviHisBean
         */
        void callBackDiviHisBean(DiviHisBean diviHisBean);

        /**
         * 回调返回此次消费记录分页bean
         *
         * @param interestsBean
         */
        void callBackInterestsBean(InterestsBean interestsBean);
    }

    /**
     * getDiviHisBean takes no type, unlike getInterestsBean. Each query reports through its
     * own View callback, so a screen using both must implement both.
     */
    public interface Presenter extends BasePresenter<WelfareecordActivityContract.View> {
        /**
         * 我的红利分页
         *
         * @param account 账号
         * @param token   验证
         */
        void getDiviHisBean(String account, String token);

        /**
         * 我的消费记录分页
         *
         * @param account 账号
         * @param type    类型
         * @param token   验证
         */
        void getInterestsBean(String account, String type, String token);
    }
}
