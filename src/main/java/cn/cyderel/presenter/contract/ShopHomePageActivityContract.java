/*
 * Declares a goods query built from a ShopGoodsParams object. The results go to the View as a list
 * of GoodsBean.GoodsModel entries through showGoodsInfo.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.modle.params.ShopGoodsParams;

import java.util.List;

public interface ShopHomePageActivityContract {
    interface Presenter extends BasePresenter<View> {

        void getGoodsInfo(ShopGoodsParams shopGoodsParams);

    }

    interface View extends BaseView {

        void showGoodsInfo(List<GoodsBean.GoodsModel> list);

    }
}
