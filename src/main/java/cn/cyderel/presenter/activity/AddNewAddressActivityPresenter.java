/*
 * Runs the network calls behind an address form: saving a new address, updating an existing one,
 * and loading the province list and then the city or area lists that fill its pickers. Each method
 * builds a request from the RetrofitHelper singleton, applies RxUtil's shared scheduler
 * transformer and registers the subscription with the RxPresenter base. A reply whose code is 200
 * goes to a view callback, any other code sends the server's message to showError, and a thrown
 * error shows a fixed network message. Province, city and area lookups are separate calls, so the
 * view chains them itself, passing a chosen id as the next fatherId.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.AddNewsAddressBean;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.ProvinceBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.AddNewAddressActivityContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class AddNewAddressActivityPresenter extends RxPresenter<AddNewAddressActivityContract.View>
        implements AddNewAddressActivityContract.Presenter {

    /**
     * The same view that the constructor casts to a Context, so it must be an object that is both.
     */
    private AddNewAddressActivityContract.View mView;
    private Context mContext;

    public AddNewAddressActivityPresenter(AddNewAddressActivityContract.View mView) {
        this.mView = mView;
        // The cast throws ClassCastException when the view passed in is not also a Context, so
        // only a Context-based view such as an Activity can build this presenter.
        this.mContext = (Context) mView;
    }

    @Override
    public void getAddNewsAddressBean(String account,String consigneeName,String consigneeSex,String mobile,String  proviceId,String  cityId,String  areaId,String  addressDetail,String token) {
        // The nine strings go to the request unchanged; no field is checked for null or empty
        // before sending.
        Subscription rxSubscription = RetrofitHelper.getInstance()
                .getAddNewsAddressBean(account,consigneeName,consigneeSex,mobile,proviceId,cityId,areaId,addressDetail,token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<AddNewsAddressBean>() {
                    @Override
                    public void call(AddNewsAddressBean addNewsAddressBean) {
                        // Only code 200 counts as success; any other code, such as a 400 reply,
                        // shows the server's own message instead.
                        if (addNewsAddressBean.getCode()==200){
                            mView.callBackAddNewsAddressBean(addNewsAddressBean);
                        }else {
                            mView.showError(addNewsAddressBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // RxJava 1 sends an exception thrown inside the success callback here as
                        // well, so a crash while handling a reply also shows this network message.
                        mView.showError("添加失败，请检查网络");
                    }
                });
        // Handing the subscription to the RxPresenter base keeps a reference to it in the base
        // class rather than dropping it once the request starts.
        addSubscribe(rxSubscription);
    }


    /**
     * Province lists come back through callBackProvinBean, which is where a picker chain starts
     * before getCityBean is called with a chosen province id.
     */
    @Override
    public void getProvinceBean(String   addressType ,String  token) {
        Subscription rxSubscription = RetrofitHelper.getInstance()
                .getProvinceBean(addressType,token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<ProvinceBean>() {
                    @Override
                    public void call(ProvinceBean provinceBean) {
                        if (provinceBean.getCode() == 200) {
                            mView.callBackProvinBean(provinceBean);
                        }else {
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
    public void getCityBean(String fatherId, String addressType, String token ,final int mFlag) {
        Subscription rxSubscription = RetrofitHelper.getInstance()
                .getCityBean(fatherId,addressType,token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<CityBean>() {
                    @Override
                    public void call(CityBean cityBean) {
                        // On success, a flag other than 2 or 3 reaches neither branch: for example
                        // mFlag 1 with code 200 gives the view no callback and no error.
                        if (cityBean.getCode()==200){


                            // flag 2: result is a city list
                            if (mFlag == 2) {

                                mView.callBackCityBean(cityBean);
                            }


                            // flag 3: result is an area list
                            if (mFlag == 3) {

                                mView.callBackAreaBean(cityBean);
                            }

                        }else {
                            mView.showError(cityBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("请检查网络!");
                    }
                });
        // City and area lookups share one request and one response type; only mFlag decides which
        // callback gets the result.
        addSubscribe(rxSubscription);
    }


    /**
     * Same request shape as getAddNewsAddressBean plus the id of the address being changed.
     */
    @Override
    public void updateAddress(String id,String account,String consigneeName,String consigneeSex,String mobile,String  proviceId,String  cityId,String  areaId,String  addressDetail ,String token) {
        Subscription rxSubscription = RetrofitHelper.getInstance()
                .updateAddress(id,account,consigneeName,consigneeSex,mobile,proviceId,cityId,areaId,addressDetail,token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<AddNewsAddressBean>() {
                    @Override
                    public void call(AddNewsAddressBean addNewsAddressBean) {
                        if (addNewsAddressBean.getCode()==200){
                            // Success reuses the add-address callback, so the view gets the same
                            // callback after an update as after a new address is added.
                            mView.callBackAddNewsAddressBean(addNewsAddressBean);
                        }else {
                            mView.showError(addNewsAddressBean.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The failure text is the same message used when adding an address.
                        mView.showError("添加失败，请检查网络");
                    }
                });
        addSubscribe(rxSubscription);
    }
}
