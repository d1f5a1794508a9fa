package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.DrawHistoryBean;

/**
 * Paging values travel as strings, so callers pass them already formatted. The result comes back
 * once, through callBackDrawHistoryBean.
 */
public interface WalletWithDrawContract {
    interface View extends BaseView {
        /**
         * 回调返回此次提现bean
         *
         * @param bean
         */
        void callBackDrawHistoryBean(DrawHistoryBean bean);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 查看提现记录
         *
         * @param pageNo   页号
         * @param pageSize 页大小
         * @param account  账号
         * @param token    验证
         */
        void getDrawHistoryBean(String account, String pageNo, String pageSize, String token);
    }
}
