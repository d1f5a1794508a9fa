/*
 * Loads the seller benefits record for an account and hands it to the view. getSellerBenefitsBean
 * sends the request through RetrofitHelper, applies RxUtil's scheduler transformer and registers
 * the Subscription with addSubscribe. Code 200 goes to callBackSellerBenefitsBean, any other code
 * shows the server's msg, and an error from the Observable shows a fixed network message.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.SellerBenefitsBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.BusinessProfitHistoryContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class BusinessProfitHistoryPresenter extends RxPresenter<BusinessProfitHistoryContract.View> implements BusinessProfitHistoryContract.Presenter {

    private BusinessProfitHistoryContract.View mView;
    private Context mContext;

    /**
     * The view must also be a Context; otherwise the cast throws ClassCastException at
     * construction.
     */
    public BusinessProfitHistoryPresenter(BusinessProfitHistoryContract.View view) {
        this.mView = view;
        this.mContext = (Context) view;
    }

    @Override
    public void getSellerBenefitsBean(String account, String token) {
        // account comes before token here, the same order as the RetrofitHelper method it forwards
        // to.
        Subscription subscribe = RetrofitHelper.getInstance().getSellerBenefitsBean(account,token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<SellerBenefitsBean>() {
                    @Override
                    public void call(SellerBenefitsBean sellerBenefitsBean) {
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
}
