/*
 * Drives a company store application form: region lists for the address and final submission.
 * getProvinceBean and getCityBean behave as in the store-editing presenter, with mFlag 2 routing
 * to the city callback and 3 to the area callback. addCompanyStore sends the whole form as a map.
 * Each request goes through RetrofitHelper and RxUtil's scheduler transformer, treats code 200 as
 * success, shows the server msg otherwise, and registers its Subscription with addSubscribe.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.AddPersonalStoreBean;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.ProvinceBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.EnterpriseApplyEnterContract;
import cn.cyderel.utils.RxUtil;

import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class EnterpriseApplyEnterPresenter extends RxPresenter<EnterpriseApplyEnterContract.View> implements EnterpriseApplyEnterContract.Presenter {

    private EnterpriseApplyEnterContract.View mView;
    private Context mContext;

    /**
     * The cast requires the view to be a Context, or construction fails with ClassCastException.
     */
    public EnterpriseApplyEnterPresenter(EnterpriseApplyEnterContract.View view) {
        this.mView = view;
        this.mContext = (Context) view;
    }

    @Override
    public void getProvinceBean(String addressType, String token) {
        Subscription subscribe = RetrofitHelper.getInstance().getProvinceBean(addressType,token)
                .compose(RxUtil.rxSchedulerHelper())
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

    @Override
    public void getCityBean(String fatherId, String addressType, String token, int mFlag) {
        // mFlag is not sent with the request; it only selects which view callback receives the
        // list.
        Subscription subscribe = RetrofitHelper.getInstance().getCityBean(fatherId,addressType,token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<CityBean>() {
                    @Override
                    public void call(CityBean cityBean) {
                        if (cityBean.getCode() == 200) {
                            // 2 = city list, 3 = area list
                            if (mFlag == 2) {
                                mView.callBackCityBean(cityBean);
                            }
                            // The ifs are independent, so mFlag 2 calls only callBackCityBean. A
                            // flag other than 2 or 3 on a 200 response produces no callback and no
                            // error.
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

    @Override
    public void addCompanyStore(Map<String, String> map) {
        // The form map is forwarded unchanged, and the response is parsed as an
        // AddPersonalStoreBean even though this is the company submission.
        Subscription subscribe = RetrofitHelper.getInstance().addCompanyStore(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<AddPersonalStoreBean>() {
                    @Override
                    public void call(AddPersonalStoreBean addPersonalStoreBean) {
                        if (addPersonalStoreBean.getCode() == 200) {
                            // The view gets the full response bean, not just a success flag, so it
                            // can read any returned fields.
                            mView.callBackAddSuccess(addPersonalStoreBean);
                        } else {
                            mView.showError(addPersonalStoreBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("提交失败，请检查网络");
                    }
                });
        addSubscribe(subscribe);
    }
}
