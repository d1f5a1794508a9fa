/*
 * Loads one page of column goods and shows them. getGoodsInfo sends every field of SubGoodsParams
 * positionally to RetrofitHelper.getColumnGoods and applies the project's scheduler transformer.
 * On code 200 it hands a copied list to showGoodsInfo; on any other code it shows the server's
 * message, and on an error it shows a fixed network message. The subscription goes to
 * addSubscribe.
 */
package cn.cyderel.presenter.fragment;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.modle.params.SubGoodsParams;
import cn.cyderel.presenter.contract.SingleCategoryContract;
import cn.cyderel.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class SingleCategoryFragmentPresenter extends RxPresenter<SingleCategoryContract.View> implements SingleCategoryContract.Presenter {

    /**
     * Assigned once in the constructor; both callbacks report through it.
     */
    private SingleCategoryContract.View mView;

    public SingleCategoryFragmentPresenter(SingleCategoryContract.View view) {
        mView = view;
    }

    @Override
    public void getGoodsInfo(SubGoodsParams params) {

        // All ten values are positional, so their order must match getColumnGoods' parameters.
        Subscription subscription = RetrofitHelper.getInstance().getColumnGoods(
                params.getPageNo(),
                params.getPageSize(),
                params.getLongitude(),
                params.getLatitude(),
                params.getColumnId(),
                params.getOrderType(),
                params.getColumnType(),
                params.getLikeValue(),
                params.getCityId(),
                params.getToken())
                .compose(RxUtil.<GoodsBean>rxSchedulerHelper())
                .subscribe(new Action1<GoodsBean>() {
                    @Override
                    public void call(GoodsBean goodsBean) {
                        // Only code 200 updates the list. Other codes show the server's message.
                        if (goodsBean.getCode() == 200) {
                            // Copies each result in order. A page of 5 models gives a 5-entry
                            // list, and an empty page still reaches the view as an empty list.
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
