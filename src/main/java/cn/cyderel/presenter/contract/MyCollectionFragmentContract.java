package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.AddMyCollectBean;
import cn.cyderel.modle.bean.DelectMyCollectBean;
import cn.cyderel.modle.bean.MyCollectBean;

public interface MyCollectionFragmentContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * The paging values pageNum and pageSize are Strings, not ints.
         */
        void getMyCollectBean(String sellerUid, String uid, String token, String pageNum, String pageSize);

        void getAddMyCollectBean(String sellerUid, String uid, String token, String goodsId);

        /**
         * Deletion takes a list position rather than an item id, and callBackDelectMyCollectBean
         * also receives an int position.
         */
        void getDelectMyCollectBean(String uid, String token, int position);
    }

    interface View extends BaseView {

        /**
         * loadtype comes with the result even though the request declares no such argument.
         */
        void callBackMyCollectBean(MyCollectBean bean, String loadtype);

        void callBackAddMyCollectBean(AddMyCollectBean bean);

        void callBackDelectMyCollectBean(DelectMyCollectBean bean, int position);
    }
}
