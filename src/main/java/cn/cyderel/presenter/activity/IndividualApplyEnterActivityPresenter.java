/*
 * Backs an individual store-application form. getAddPersonalStoreBean submits the form,
 * getProvinceBean and getCityBean fill the province, city and area choices, and getSelfInfoBean
 * loads the account's own profile. Each request runs through RetrofitHelper and
 * RxUtil.rxSchedulerHelper, sends a 200 reply to its matching view callback, otherwise shows the
 * server's message, and registers its subscription with the inherited addSubscribe. The province
 * and city lookups match those in FinancialInfoActivityPresenter, so a change to one usually needs
 * the same change in the other.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.AddPersonalStoreBean;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.ProvinceBean;
import cn.cyderel.modle.bean.SelfInfoBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.IndividualApplyEnterActivityContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class IndividualApplyEnterActivityPresenter extends RxPresenter<IndividualApplyEnterActivityContract.View> implements IndividualApplyEnterActivityContract.Presenter {

    private IndividualApplyEnterActivityContract.View mView;
    private Context mContext;

    /**
     * The view must also be a Context because it is cast to one; a view that is not a Context
     * throws ClassCastException here.
     */
    public IndividualApplyEnterActivityPresenter(IndividualApplyEnterActivityContract.View view) {
        mView = view;
        mContext = (Context) view;
    }

    /**
     * Forwards all nineteen form fields to RetrofitHelper in exactly the declared order, so adding
     * or reordering a parameter must be matched in the helper call. fileContent and filename
     * travel as plain strings like the rest.
     */
    @Override
    public void getAddPersonalStoreBean(String storeName, String sellerName,
                                        String sellerMobile, String sellerEmail,
                                        String storeCitys, String addressDetail,
                                        String businessLicenceNumber, String businessLicenceAddress,
                                        String businessLicenceStart, String businessLicenceEnd,
                                        String businessSphere, String bankAccountName,
                                        String bankAccountNumber, String fileContent,
                                        String filename, String storePro,
                                        String storeType, String account, String token) {
        Subscription subscribe = RetrofitHelper.getInstance().getAddPersonalStoreBean(storeName, sellerName, sellerMobile, sellerEmail, storeCitys, addressDetail, businessLicenceNumber, businessLicenceAddress, businessLicenceStart, businessLicenceEnd, businessSphere, bankAccountName, bankAccountNumber, fileContent, filename, storePro, storeType, account, token)
                .compose(RxUtil.<AddPersonalStoreBean>rxSchedulerHelper())
                .subscribe(new Action1<AddPersonalStoreBean>() {
                    @Override
                    public void call(AddPersonalStoreBean addPersonalStoreBean) {
                        // The whole bean, not just its result, goes to
                        // callBackAddPersonalStoreBean, so the view reads any returned fields from
                        // it.
                        if (addPersonalStoreBean.getCode() == 200) {
                            mView.callBackAddPersonalStoreBean(addPersonalStoreBean);
                        } else {
                            mView.showError(addPersonalStoreBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Unlike the other handlers here, this shows the exception's own message
                        // rather than the fixed network prompt. Throwable.getMessage can return
                        // null, in which case showError receives null.
                        mView.showError(throwable.getMessage());
                    }
                });
        addSubscribe(subscribe);
    }

    //省份接口
    @Override
    public void getProvinceBean(String addressType, String token) {
        // Uses the same request and branching as the province lookup in
        // FinancialInfoActivityPresenter: 200 goes to callBackProvinBean, and other codes show the
        // server's message.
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
     * mFlag selects the level: 2 sends a successful reply to callBackCityBean, 3 sends it to
     * callBackAreaBean, and any other value consumes a 200 reply with no callback. A non-200 code
     * shows the server's message whatever the flag.
     */
    @Override
    public void getCityBean(String fatherId, String addressType, String token, final int mFlag) {
        Subscription subscribe = RetrofitHelper.getInstance().getCityBean(fatherId, addressType, token)
                .compose(RxUtil.<CityBean>rxSchedulerHelper())
                .subscribe(new Action1<CityBean>() {
                    @Override
                    public void call(CityBean cityBean) {
                        if (cityBean.getCode() == 200) {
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

    /**
     * Takes token before account and passes them to getSelfInfoBean in that same order. A 200
     * reply goes to callBackSelfInfoBean, other codes show the server's message, and a network
     * failure shows the network prompt.
     */
    @Override
    public void getSelfInfoBean(String token, final String account) {
        Subscription subscription = RetrofitHelper.getInstance()
                .getSelfInfoBean(token, account)
                .compose(RxUtil.<SelfInfoBean>rxSchedulerHelper())
                .subscribe(new Action1<SelfInfoBean>() {
                    @Override
                    public void call(SelfInfoBean selfInfoBean) {
                        if (selfInfoBean.getCode() == 200) {
                            mView.callBackSelfInfoBean(selfInfoBean);
                        } else {
                            mView.showError(selfInfoBean.getMsg());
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
}
