/*
 * Feeds a product-detail screen from three requests. getProductInfo loads one item by id and the
 * caller's coordinates, getHotGoods loads a page of goods for an id, and getAddMyCollectBean sends
 * an add-to-collection request for an account, collect type and id. The two params objects carry
 * the request fields. Each call goes through RetrofitHelper and RxUtil.rxSchedulerHelper and
 * registers its subscription with the inherited addSubscribe, and none depends on another's
 * result.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.AddMyCollectBean;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.modle.bean.ProductDetailBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.modle.params.HotGoodsParams;
import cn.cyderel.modle.params.ProductParams;
import cn.cyderel.presenter.contract.HomeShopDetailsContract;
import cn.cyderel.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class HomeShopDetailsPresenter extends RxPresenter<HomeShopDetailsContract.View> implements HomeShopDetailsContract.Presenter {

    private HomeShopDetailsContract.View mView;
    private Context mContext;

    public HomeShopDetailsPresenter(HomeShopDetailsContract.View view) {
        mView = view;
        mContext = (Context) view;
    }

    /**
     * Reads id, longitude, latitude and token from params in that order for getO2OGoodsInfo. The
     * view receives only the reply's result, not the wrapper bean.
     */
    @Override
    public void getProductInfo(ProductParams params) {
        Subscription subscription = RetrofitHelper.getInstance()
                .getO2OGoodsInfo(params.getId(), params.getLongitude(), params.getLatitude(),params.getToken()).compose(RxUtil.<ProductDetailBean>rxSchedulerHelper())
                .subscribe(new Action1<ProductDetailBean>() {
                    @Override
                    public void call(ProductDetailBean productDetailBean) {
                        // Only code 200 reaches the view. Other codes produce no callback and no
                        // message; a transport error reaches showError.
                        if(productDetailBean.getCode()==200) {
                            mView.showProductInfo(productDetailBean.getResult());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("请检查网络");
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * pageNo and pageSize are forwarded unchanged alongside the id and token. The presenter keeps
     * no page counter, so the caller tracks which page to ask for next.
     */
    @Override
    public void getHotGoods(HotGoodsParams params) {
        Subscription subscription = RetrofitHelper.getInstance()
                .getLocalHotGoods(params.getPageNo(), params.getPageSize(), params.getId(), params.getToken()).compose(RxUtil.<GoodsBean>rxSchedulerHelper())
                .subscribe(new Action1<GoodsBean>() {
                    @Override
                    public void call(GoodsBean goodsBean) {
                        // A non-200 reply or a transport error reaches showError.
                        if (goodsBean.getCode() == 200) {
                            // Copies the result element by element into a fresh ArrayList, so the
                            // view gets its own list: adding or removing entries there leaves the
                            // bean's list untouched, though the GoodsModel objects are shared. An
                            // empty result yields an empty list passed to showHotGoods.
                            List<GoodsBean.GoodsModel> goods = new ArrayList<GoodsBean.GoodsModel>();
                            for (int i = 0; i < goodsBean.getResult().size(); i++) {
                                goods.add(goodsBean.getResult().get(i));
                            }
                            mView.showHotGoods(goods);
                        } else {
                            mView.showError(goodsBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("请检查网络");
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getAddMyCollectBean(String account, String collectType, String id, String token) {
        Subscription subscribe = RetrofitHelper.getInstance().getAddMyCollectBean(account, collectType, id, token)
                .compose(RxUtil.<AddMyCollectBean>rxSchedulerHelper())
                .subscribe(new Action1<AddMyCollectBean>() {
                    @Override
                    public void call(AddMyCollectBean addMyCollectBean) {
                        if (addMyCollectBean.getCode() == 200){
                            mView.callBackAddMyCollectBean(addMyCollectBean);
                        }else {
                            mView.showError(addMyCollectBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    // A transport error ends here with no view callback, so the screen shows
                    // nothing when the request fails on the network. Only a non-200 reply shows a
                    // message.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        addSubscribe(subscribe);
    }
}
