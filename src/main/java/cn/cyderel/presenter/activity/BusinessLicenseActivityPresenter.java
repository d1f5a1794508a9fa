/*
 * Loads the region lists for a business licence form: provinces first, then cities or areas under
 * a chosen parent id. Both requests go through the RetrofitHelper singleton with RxUtil's
 * scheduler transformer and register their subscriptions with the RxPresenter base. A code other
 * than 200 shows the server's message, and a thrown error shows a fixed network message. The flag
 * given to getCityBean picks the view callback for the same request, so the view asks for cities
 * with 2 and for areas with 3.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.ProvinceBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.BusinessLicenseActivityContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class BusinessLicenseActivityPresenter extends RxPresenter<BusinessLicenseActivityContract.View>
        implements BusinessLicenseActivityContract.Presenter {
    private BusinessLicenseActivityContract.View mView;
    private Context mContext;

    public BusinessLicenseActivityPresenter(BusinessLicenseActivityContract.View view) {
        this.mView = view;
        // Throws ClassCastException unless the view is also a Context.
        this.mContext = (Context) view;
    }

    @Override
    public void getProvinceBean(String addressType, String token) {
        Subscription rxSubscription = RetrofitHelper.getInstance()
                .getProvinceBean(addressType, token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<ProvinceBean>() {
                    @Override
                    public void call(ProvinceBean provinceBean) {
                        // Only code 200 hands the province list to the view; the view then passes
                        // a chosen province id as fatherId to getCityBean.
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
        addSubscribe(rxSubscription);
    }

    @Override
    public void getCityBean(String fatherId, String addressType, String token, final int mFlag) {
        Subscription rxSubscription = RetrofitHelper.getInstance()
                .getCityBean(fatherId, addressType, token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<CityBean>() {
                    @Override
                    public void call(CityBean cityBean) {
                        // A successful reply with a flag other than 2 or 3, for example 0, reaches
                        // neither callback and shows no error, so the view sees nothing.
                        if (cityBean.getCode() == 200) {


                            // flag 2: result is a city list
                            if (mFlag == 2) {

                                mView.callBackCityBean(cityBean);
                            }


                            // flag 3: result is an area list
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
                        // RxJava 1 also sends an exception thrown inside the success callback
                        // here, so a failure in the view's handler shows this network message.
                        mView.showError("请检查网络!");
                    }
                });
        addSubscribe(rxSubscription);
    }
}
