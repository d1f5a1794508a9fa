/*
 * Presenter that fetches two seller data sets through RetrofitHelper and hands them to the view:
 * the benefit details for an account, and a paged list from getGoAllShouXin. Both requests follow
 * the same path. The Observable is composed with RxUtil.rxSchedulerHelper, the result is routed by
 * its response code, and the Subscription is passed to addSubscribe from RxPresenter. A body with
 * code 200 goes to the matching view callback. Any other code shows the server's msg, and a thrown
 * error shows a fixed prompt to check the network.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.GoAllShouXin;
import cn.cyderel.modle.bean.SellerBenefitsBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.SellerBenefitsActivityContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class SellerBenefitsActivityPresenter extends RxPresenter<SellerBenefitsActivityContract.View> implements SellerBenefitsActivityContract.Presenter{
    private SellerBenefitsActivityContract.View mView;
    private Context mContext;
    /**
     * The view must also be a Context, normally the Activity itself, or the cast throws
     * ClassCastException before the presenter exists.
     */
    public SellerBenefitsActivityPresenter(SellerBenefitsActivityContract.View view) {
        mView = view;
        mContext = (Context) view;
    }

    @Override
    public void getSellerBenefitsBean(String account, String token) {
        Subscription subscribe = RetrofitHelper.getInstance().getSellerBenefitsBean(account, token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<SellerBenefitsBean>() {
                    @Override
                    public void call(SellerBenefitsBean sellerBenefitsBean) {
                        // 200 is the only success value. A body with code 404, for example,
                        // reaches showError with its msg and never reaches
                        // callBackSellerBenefitsBean.
                        if (sellerBenefitsBean.getCode() == 200) {
                            mView.callBackSellerBenefitsBean(sellerBenefitsBean);
                        } else {
                            mView.showError(sellerBenefitsBean.getMsg());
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
    public void getGoAllShouXin(String account, String token, String pageNo, String pageSize) {
        Subscription subscribe = RetrofitHelper.getInstance().getGoAllShouXin(account, token, pageNo, pageSize)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<GoAllShouXin>() {
                    @Override
                    public void call(GoAllShouXin goAllShouXin) {
                        if (goAllShouXin.getCode() == 200) {
                            mView.callBackGoAllShouXin(goAllShouXin);
                        } else {
                            mView.showError(goAllShouXin.getMsg());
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
}
