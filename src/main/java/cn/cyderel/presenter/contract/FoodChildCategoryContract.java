/*
 * The view and presenter are empty extensions of the base interfaces.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;

public interface FoodChildCategoryContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {

    }
}
