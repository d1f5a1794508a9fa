/*
 * Presenter for the shop home page. The constructor keeps the view and casts it to Context, so
 * passing a view that is not a Context, such as a Fragment, throws ClassCastException.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.params.ShopGoodsParams;
import cn.cyderel.presenter.contract.ShopHomePageActivityContract;

public class ShopHomePageActivityPresenter extends RxPresenter<ShopHomePageActivityContract.View> implements ShopHomePageActivityContract.Presenter {
    private ShopHomePageActivityContract.View mView;
    private Context mContext;

    public ShopHomePageActivityPresenter(ShopHomePageActivityContract.View view) {
        mView = view;
        mContext = (Context) view;
    }

    @Override
    public void getGoodsInfo(ShopGoodsParams params) {

    }
}
