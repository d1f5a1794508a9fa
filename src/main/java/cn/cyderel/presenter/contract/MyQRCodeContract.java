/*
 * Declares fetching the account's QR code, returned as a MyQrBean through callBackMyQRcode, and a
 * share action that has no arguments and no View callback.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.MyQrBean;

public interface MyQRCodeContract {

    interface Presenter extends BasePresenter<View> {
        void getMyQRcode(String token, String account);

        void share();
    }

    interface View extends BaseView {
        void callBackMyQRcode(MyQrBean bean);
    }
}
