/*
 * Drives a shopping-cart screen, where each public method starts one RetrofitHelper request,
 * composes it with RxUtil.rxSchedulerHelper and subscribes two callbacks. A reply whose code is
 * 200 goes to the matching callBack method on the view. Any other code shows the reply's msg
 * through showError, and a thrown error shows a fixed message instead. Every Subscription is
 * passed to the base class through addSubscribe. The cart-count and delete calls also carry caller
 * state (a TextView, the cart item, a list and an index) through to the view, so the view can
 * update the screen once the server answers.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;
import android.widget.TextView;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.ActCartBean;
import cn.cyderel.modle.bean.DelCartBean;
import cn.cyderel.modle.bean.MyCarBean;
import cn.cyderel.modle.bean.ShopCarIsBuy;
import cn.cyderel.modle.bean.UpdateCartNumBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.MyShopCartContract;
import cn.cyderel.utils.RxUtil;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class MyShopCartActivityPresenter extends RxPresenter<MyShopCartContract.View> implements MyShopCartContract.Presenter {

    private MyShopCartContract.View mView;
    private Context mContext;

    /**
     * The same object serves as view and Context, so the view must be an Android Context subclass
     * or this cast throws ClassCastException and no presenter is built.
     */
    public MyShopCartActivityPresenter(MyShopCartContract.View view) {
        mView = view;
        mContext = (Context) view;
    }


    @Override
    public void getMyCarBean(String token, String account) {
        // Loads the cart for token and account, and only a code-200 reply reaches
        // callBackMyCarBean, so the view never receives a cart bean carrying an error code.
        Subscription subscription = RetrofitHelper.getInstance().getMyCarBean
                (token, account)
                .compose(RxUtil.<MyCarBean>rxSchedulerHelper())
                .subscribe(new Action1<MyCarBean>() {
                    @Override
                    public void call(MyCarBean myCarBean) {
                        // The server's code field decides success, not the request alone: a reply
                        // with, say, code 500 still arrives here as a normal value and ends in
                        // showError with its msg.
                        if (myCarBean.getCode() == 200) {
                            mView.callBackMyCarBean(myCarBean);
                        } else {
                            mView.showError(myCarBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error raised by the request chain lands here; the throwable is
                        // dropped and only a fixed network message is shown.
                        mView.showError("请检查你的网络");
                    }
                });
        // Hands the subscription to RxPresenter.addSubscribe; without this line the presenter
        // keeps no reference to the running request.
        addSubscribe(subscription);
    }

    /**
     * Sends cartIds to the server as one string exactly as given; this method does not split or
     * check it.
     */
    @Override
    public void getActCartBean(String cartIds, String account, String token) {
        Subscription subscribe = RetrofitHelper.getInstance().getActCartBean(cartIds, account, token)
                .compose(RxUtil.<ActCartBean>rxSchedulerHelper())
                .subscribe(new Action1<ActCartBean>() {
                    @Override
                    public void call(ActCartBean actCartBean) {
                        if (actCartBean.getCode() == 200) {
                            mView.callBackActCartBean(actCartBean);
                        } else {
                            mView.showError(actCartBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The failure text here is specific to settling the cart, unlike the
                        // generic network message in getMyCarBean.
                        mView.showError("结算失败，请稍后再试");
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Every parameter is final so the anonymous subscriber can capture it. Only id, goodsNum,
     * account and token go to the server, while goodsCurrNum, shopCarIsBuy, isAdd and
     * beforeChangeGoodsNum come back to the view unchanged. For example, raising a count from 2 to
     * 3 sends goodsNum "3" with beforeChangeGoodsNum 2, and the view gets both values back only
     * when the code is 200.
     */
    @Override
    public void getUpdateCartNumBean(final String id,
                                     final String goodsNum, final String account, final String token, final TextView goodsCurrNum,
                                     final ShopCarIsBuy shopCarIsBuy, final boolean isAdd, final int beforeChangeGoodsNum) {
        Subscription subscribe = RetrofitHelper.getInstance().getUpdateCartNumBean(id, goodsNum, account, token)
                .compose(RxUtil.<UpdateCartNumBean>rxSchedulerHelper())
                .subscribe(new Action1<UpdateCartNumBean>() {
                    @Override
                    public void call(UpdateCartNumBean updateCartNumBean) {
                        if (updateCartNumBean.getCode() == 200) {
                            mView.callBackUpdateCartNumBean(updateCartNumBean, account, goodsCurrNum,
                                    shopCarIsBuy, isAdd, beforeChangeGoodsNum);
                        } else {
                            // On a non-200 code the view gets only showError, not the carried
                            // TextView or previous count, so this presenter leaves the displayed
                            // number as it was.
                            mView.showError(updateCartNumBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("修改失败，请检查网络");
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * dataLists and position are not declared final but are captured by the subscriber, so they
     * must stay effectively final. They return to callBackDelCartBean so the view can act on the
     * row at position, while pathId and id are only sent to the server.
     */
    @Override
    public void getDelCartBean(String pathId, String id, String account, String token, List<ShopCarIsBuy> dataLists, int position) {
        Subscription subscribe = RetrofitHelper.getInstance().getDelCartBean(pathId, id, account, token)
                .compose(RxUtil.<DelCartBean>rxSchedulerHelper())
                .subscribe(new Action1<DelCartBean>() {
                    @Override
                    public void call(DelCartBean delCartBean) {
                        if (delCartBean.getCode() == 200) {
                            mView.callBackDelCartBean(delCartBean,dataLists,position);
                        } else
                            mView.showError(delCartBean.getMsg());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("删除失败，请检查网络");
                    }
                });
        addSubscribe(subscribe);
    }
}
