/*
 * A goods query driven by a SubGoodsParams object. Results reach the View's showGoodsInfo as a
 * list of GoodsBean.GoodsModel, as in the shop home page contract.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.modle.params.SubGoodsParams;

import java.util.List;

public interface SingleCategoryContract {

    interface Presenter extends BasePresenter<View> {

        void getGoodsInfo(SubGoodsParams subGoodsParams);

    }

    interface View extends BaseView {

        void showGoodsInfo(List<GoodsBean.GoodsModel> list);

    }
}
