package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.AddMyCollectBean;
import cn.cyderel.modle.bean.DelectMyCollectBean;
import cn.cyderel.modle.bean.MyCollectBean;

public interface MyCollectionFragmentContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * The paging values pageNo and pageSize are Strings, not ints.
         */
        void getMyCollectBean(String pageNo, String pageSize, String collectType, String account, String token);

        void getAddMyCollectBean(String account, String collectType, String id, String token);

        /**
         * Deletion takes the favourite's colId and its list position, and
         * callBackDelectMyCollectBean also receives that int position.
         */
        void getDelectMyCollectBean(String colId, String token, int position);
    }

    interface View extends BaseView {

        /**
         * collectType is the one the request was sent with.
         */
        void callBackMyCollectBean(MyCollectBean bean, String collectType);

        void callBackAddMyCollectBean(AddMyCollectBean bean);

        void callBackDelectMyCollectBean(DelectMyCollectBean bean, int position);
    }
}
