package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;

import java.util.List;

public interface HomeSearchActivityContract {
    interface View extends BaseView {
        void showHistoryKeyword(List<String> keywords);
    }

    interface Presenter extends BasePresenter<View> {
        void addSearchBean(String account,String token,String keyword);
        /**
         * account is a long here but a String in addSearchBean.
         */
        void getHistoryBean(long account,String token);
    }
}
