/*
 * The Presenter and View declare no methods of their own beyond their bases.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;

public interface PackageReleaseActivityContract {

    interface Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {
    }
}
