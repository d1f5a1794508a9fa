/*
 * Defines the home screen, which loads a goods list from a GoodsParams object and the categories
 * and banners.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.CategoryNBanner;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.modle.params.GoodsParams;

import java.util.List;

public interface HomeContract {
    interface View extends BaseView {
        void showGoodsInfo(List<GoodsBean.GoodsModel> data);
        /**
         * Unlike most callbacks here, this one has no callBack prefix; it receives the whole
         * CategoryNBanner.
         */
        void categoryNBannerBaseBean(CategoryNBanner categoryNBanner);
    }

    interface Presenter extends BasePresenter<View> {
        void getGoodsInfo(GoodsParams params);
        /**
         * Takes only a token. Categories and banners come back together in one CategoryNBanner.
         */
        void getCategoryAndBanner(String token);
    }
}
