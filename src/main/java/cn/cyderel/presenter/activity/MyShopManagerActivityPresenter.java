/*
 * Backs a store-management screen with two RetrofitHelper requests, one loading the store's
 * products and one deleting products by ids. Both take the same path: compose with
 * RxUtil.rxSchedulerHelper, forward a code-200 reply to the view's callback, show the reply's msg
 * for any other code, show a fixed message on a thrown error, and pass the Subscription to
 * addSubscribe.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.MyStoreProBean;
import cn.cyderel.modle.bean.SuccessFulBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.MyShopManagerActivityContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class MyShopManagerActivityPresenter extends RxPresenter<MyShopManagerActivityContract.View> implements MyShopManagerActivityContract.Presenter {

    private MyShopManagerActivityContract.View mView;
    private Context mContext;

    /**
     * The view doubles as the Context, so it must be a Context subclass or the cast throws
     * ClassCastException.
     */
    public MyShopManagerActivityPresenter(MyShopManagerActivityContract.View view) {
        mView = view;
        mContext = (Context) view;
    }

    @Override
    public void getMyStoreProBean(String account, String token) {
        Subscription subscribe = RetrofitHelper.getInstance().getMyStoreProBean(account, token)
                .compose(RxUtil.<MyStoreProBean>rxSchedulerHelper())
                .subscribe(new Action1<MyStoreProBean>() {
                    @Override
                    public void call(MyStoreProBean myStoreProBean) {
                        if (myStoreProBean.getCode() == 200) {
                            mView.callBackMyStoreProBean(myStoreProBean);
                        } else {
                            mView.showError(myStoreProBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("请检查网络");
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void delStorePro(String ids, String account, String token) {
        // ids is sent as one string exactly as given, and the reply is a generic SuccessFulBean
        // that the view receives only on code 200.
        Subscription subscribe = RetrofitHelper.getInstance().delStorePro(ids, account, token)
                .compose(RxUtil.<SuccessFulBean>rxSchedulerHelper())
                .subscribe(new Action1<SuccessFulBean>() {
                    @Override
                    public void call(SuccessFulBean successFulBean) {
                        if (successFulBean.getCode() == 200) {
                            mView.callBackdelStorePro(successFulBean);
                        } else {
                            mView.showError(successFulBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error from the request chain shows a fixed delete-failed message;
                        // the throwable's own text is not shown.
                        mView.showError("删除失败，请检查网络");
                    }
                });
        addSubscribe(subscribe);

    }
}
