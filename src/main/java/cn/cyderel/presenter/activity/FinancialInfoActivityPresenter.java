/*
 * Loads address data for a financial-info screen. getProvinceBean fetches the province list, and
 * getCityBean fetches the children of a given parent id. Both requests go through RetrofitHelper
 * and RxUtil.rxSchedulerHelper. A reply with code 200 goes to the matching view callback, any
 * other code shows the server's message, and a transport error shows a fixed network prompt. Each
 * subscription is handed to the inherited addSubscribe.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.ProvinceBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.FinancialInfoActivityContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class FinancialInfoActivityPresenter extends RxPresenter<FinancialInfoActivityContract.View> implements FinancialInfoActivityContract.Presenter {

    private FinancialInfoActivityContract.View mView;
    private Context mContext;

    /**
     * The view must also be a Context because it is cast to one here; passing a view that is not a
     * Context throws ClassCastException at construction.
     */
    public FinancialInfoActivityPresenter(FinancialInfoActivityContract.View view) {
        mView = view;
        mContext = (Context) view;
    }


    @Override
    public void getProvinceBean(String addressType, String token) {
        Subscription subscribe = RetrofitHelper.getInstance().getProvinceBean(addressType, token)
                .compose(RxUtil.<ProvinceBean>rxSchedulerHelper())
                .subscribe(new Action1<ProvinceBean>() {
                    @Override
                    public void call(ProvinceBean provinceBean) {
                        if (provinceBean.getCode() == 200) {
                            mView.callBackProvinBean(provinceBean);
                        } else {
                            mView.showError(provinceBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("请检查网络!");
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Serves both the city level and the area level of the same lookup, and mFlag picks which
     * callback receives a 200 reply.
     */
    @Override
    public void getCityBean(String fatherId, String addressType, String token, final int mFlag) {
        Subscription subscribe = RetrofitHelper.getInstance().getCityBean(fatherId, addressType, token)
                .compose(RxUtil.<CityBean>rxSchedulerHelper())
                .subscribe(new Action1<CityBean>() {
                    @Override
                    public void call(CityBean cityBean) {
                        if (cityBean.getCode() == 200) {
                            // With mFlag 2 the reply goes to callBackCityBean, and with 3 it goes
                            // to callBackAreaBean. Any other value drops a successful reply with
                            // no callback, while a non-200 code still shows its message.
                            if (mFlag == 2) {
                                mView.callBackCityBean(cityBean);
                            }
                            if (mFlag == 3) {
                                mView.callBackAreaBean(cityBean);
                            }
                        } else {
                            mView.showError(cityBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("请检查网络!");
                    }
                });
        addSubscribe(subscribe);
    }
}
