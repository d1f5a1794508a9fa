/*
 * Defines a food sub-category list. The presenter takes a SubGoodsParams object, and the view
 * receives the GoodsModel list from GoodsBean.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.modle.params.SubGoodsParams;

import java.util.List;

public interface FoodChildFramentContract {
    interface View extends BaseView {
        void showGoodsInfo(List<GoodsBean.GoodsModel> data);
    }

    interface Presenter extends BasePresenter<View> {
        void getGoodsInfo(SubGoodsParams params);
    }
}
