package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;

import java.util.List;

public interface HomeSearchActivityContract {
    interface View extends BaseView {
        void showHistoryKeyword(List<String> keywords);
    }

    interface Presenter extends BasePresenter<View> {
        void addSearchBean(String token,String account,String keyword);
        /**
         * memberId is a long, while addSearchBean takes the account as a String.
         */
        void getHistoryBean(long memberId,String token);
    }
}
