/*
 * Backs a store-editing screen: it loads province, city and area lists and saves a store's
 * address. getProvinceBean fills the top list. getCityBean fetches children of a parent id and
 * uses a flag to send the result to either the city or the area callback. updateAddressInfo sends
 * the chosen cityValue and detail text for a store. Each request runs through RetrofitHelper and
 * RxUtil's scheduler transformer, treats code 200 as success, shows the server msg otherwise, and
 * is registered with addSubscribe. The presenter enforces no order between these calls; it only
 * routes each response.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.ProvinceBean;
import cn.cyderel.modle.bean.SuccessFulBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.EditeStoreActivityContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class EditeStoreActivityPresenter extends RxPresenter<EditeStoreActivityContract.View> implements EditeStoreActivityContract.Presenter {

    private EditeStoreActivityContract.View mView;
    private Context mContext;

    /**
     * The view must also be a Context; otherwise the cast throws ClassCastException.
     */
    public EditeStoreActivityPresenter(EditeStoreActivityContract.View view) {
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
                            // These are two separate ifs, not else-if. For example, mFlag 3 with
                            // code 200 calls only callBackAreaBean, while a flag other than 2 or 3
                            // reaches neither callback and shows no error either.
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
    public void updateAddressInfo(String storeId, String sellerMobile, String cityValue, String addressDetail, String token) {
        // Five strings are forwarded in this exact order, with token last. The presenter does no
        // validation of storeId or cityValue.
        Subscription subscribe = RetrofitHelper.getInstance().updateAddressInfo(storeId,sellerMobile,cityValue,addressDetail,token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<SuccessFulBean>() {
                    @Override
                    public void call(SuccessFulBean successFulBean) {
                        if (successFulBean.getCode() == 200) {
                            mView.callBackUpdateAddressInfo(successFulBean);
                        } else {
                            mView.showError(successFulBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed save shows its own try-later message, distinct from the network
                        // text used by the two list requests.
                        mView.showError("修改失败，请稍后再试");
                    }
                });
        addSubscribe(subscribe);
    }
}
