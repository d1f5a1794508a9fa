/*
 * Defines the product detail screen: product info from ProductParams, hot goods from
 * HotGoodsParams, and adding the product to the user's collection. Each result has its own view
 * callback.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.AddMyCollectBean;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.modle.bean.ProductDetailBean;
import cn.cyderel.modle.params.HotGoodsParams;
import cn.cyderel.modle.params.ProductParams;

import java.util.List;

public interface HomeShopDetailsContract {
    interface View extends BaseView {
        /**
         * The view takes the nested ProductDetailModel, so the presenter must pass that inner
         * model rather than the whole ProductDetailBean.
         */
        void showProductInfo(ProductDetailBean.ProductDetailModel productInfo);

        void showHotGoods(List<GoodsBean.GoodsModel> data);

        void callBackAddMyCollectBean(AddMyCollectBean data);
    }

    interface Presenter extends BasePresenter<View> {
        void getProductInfo(ProductParams params);

        void getHotGoods(HotGoodsParams params);
        /**
         * Besides account and token, collecting takes the collect type and the goods id.
         */
        void getAddMyCollectBean(String account, String collectType, String id, String token);
    }
}
