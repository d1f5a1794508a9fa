/*
 * Drives two independent requests for the home screen. getCategoryAndBanner fetches categories and
 * banners with a token, and getGoodsInfo fetches a page of goods from a GoodsParams. Both follow
 * the same path: a RetrofitHelper call, then the project's scheduler transformer, then a
 * subscriber. The subscriber forwards the result on code 200, shows the server's message on any
 * other code, and shows a fixed network message on an error. Neither call depends on the other's
 * result, and each subscription goes to addSubscribe.
 */
package cn.cyderel.presenter.fragment;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.CategoryNBanner;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.modle.params.GoodsParams;
import cn.cyderel.presenter.contract.HomeContract;
import cn.cyderel.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class HomeFragmentPresenter extends RxPresenter<HomeContract.View> implements HomeContract.Presenter {
    private HomeContract.View mView;

    public HomeFragmentPresenter(HomeContract.View view) {
        mView = view;
    }


    @Override
    public void getCategoryAndBanner(String token) {
        Subscription subscription = RetrofitHelper.getInstance().getCategoryAndBanner(token)
                .compose(RxUtil.<CategoryNBanner>rxSchedulerHelper())
                .subscribe(new Action1<CategoryNBanner>() {
                    @Override
                    public void call(CategoryNBanner categoryNBanner) {
                        // Only code 200 counts as success; the whole bean, not an unpacked part,
                        // goes to the view.
                        if (categoryNBanner.getCode() == 200) {
                            mView.categoryNBannerBaseBean(categoryNBanner);
                        } else {
                            mView.showError(categoryNBanner.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("请检查你的网络");
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getGoodsInfo(GoodsParams params) {

        // Unlike the column query, this request sends no column id, order type, column type or
        // like value: only paging, location, city and token.
        Subscription subscription = RetrofitHelper.getInstance().getGoodsBean(
                params.getPageNo(),
                params.getPageSize(),
                params.getLongitude(),
                params.getLatitude(),
                params.getCityId(),
                params.getToken())
                .compose(RxUtil.<GoodsBean>rxSchedulerHelper())
                .subscribe(new Action1<GoodsBean>() {
                    @Override
                    public void call(GoodsBean goodsBean) {
                        if (goodsBean.getCode() == 200) {
                            // Builds a fresh list holding each result in order, so a page of 10
                            // models reaches showGoodsInfo as 10 entries.
                            List<GoodsBean.GoodsModel> goods = new ArrayList<>();
                            for (int i = 0; i < goodsBean.getResult().size(); i++) {
                                goods.add(goodsBean.getResult().get(i));
                            }
                            mView.showGoodsInfo(goods);
                        } else {
                            mView.showError(goodsBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("请检查你的网络");
                    }
                });
        addSubscribe(subscription);
    }


}
