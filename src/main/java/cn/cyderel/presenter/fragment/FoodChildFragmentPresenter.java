/*
 * Loads one page of goods for a column and pushes them to the view. getGoodsInfo unpacks a
 * SubGoodsParams into the positional arguments of RetrofitHelper.getColumnGoods and applies the
 * project's scheduler transformer. It then subscribes with two callbacks: a success handler that
 * branches on the response code, and an error handler that shows a fixed network message. The
 * subscription is handed to the base class through addSubscribe.
 */
package cn.cyderel.presenter.fragment;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.modle.params.SubGoodsParams;
import cn.cyderel.presenter.contract.FoodChildFramentContract;
import cn.cyderel.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class FoodChildFragmentPresenter extends RxPresenter<FoodChildFramentContract.View> implements FoodChildFramentContract.Presenter {

    /**
     * Set once in the constructor; both subscriber callbacks report through this reference.
     */
    private FoodChildFramentContract.View mView;

    public FoodChildFragmentPresenter(FoodChildFramentContract.View view) {
        mView = view;
    }

    @Override
    public void getGoodsInfo(SubGoodsParams params) {

        // All ten values are passed positionally, so their order must match getColumnGoods'
        // parameter list; swapping two getters of the same type would compile and send wrong
        // values.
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
                        // Code 200 hands the goods to the view. Any other code shows the server's
                        // own message instead.
                        if (goodsBean.getCode() == 200) {
                            // Copies the results into a new list in the same order. For example, a
                            // page of 3 models yields a 3-element list, and an empty page yields
                            // an empty list that is still passed to the view.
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
