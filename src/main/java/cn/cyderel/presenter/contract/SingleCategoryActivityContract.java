/*
 * Declares fetching sub-columns for a column id, returned to the View as a SubColumnBean. The
 * Presenter method and its callback both spell Colunm this way, so callers must match it.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.SubColumnBean;

public interface SingleCategoryActivityContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * Takes the column id and a token.
         */
        void getSubColunmBean(String columnId, String token);
    }

    interface View extends BaseView {
        void callBackSubColunmBean(SubColumnBean subColumnBean);
    }
}
