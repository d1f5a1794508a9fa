/*
 * Drives a bank card binding form: it loads the list of banks, loads provinces and then cities for
 * the bank's location, and submits the binding. Each request goes through the RetrofitHelper
 * singleton with RxUtil's scheduler transformer and registers its subscription with the
 * RxPresenter base. A code of 200 passes the response to a matching view callback, other codes
 * show the server's message, and thrown errors show a fixed network message. The result type of a
 * binding, BindBankBean, is imported from a UI package rather than the bean package.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.AllBankCardBean;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.ProvinceBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.BindBankCardContract;
import cn.cyderel.ui.main.myself.activity.BindBankBean;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class BindBankCardActivityPresenter extends RxPresenter<BindBankCardContract.View>
        implements BindBankCardContract.Presenter {
    private BindBankCardContract.View mView;
    private Context mContext;

    public BindBankCardActivityPresenter(BindBankCardContract.View mView) {
        this.mView = mView;
        // Throws ClassCastException unless the view is also a Context.
        this.mContext = (Context) mView;
    }

    @Override
    public void getAllBankCardBean(String token) {
        Subscription rxSubscription = RetrofitHelper.getInstance()
                .getAllBankCardBean(token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<AllBankCardBean>() {
                    @Override
                    public void call(AllBankCardBean allBankCardBean) {
                        // Only code 200 passes the bank list to the view; any other code leaves
                        // the view's bank choices as they were.
                        if (allBankCardBean.getCode() == 200) {
                            mView.callBackAllBankCardBean(allBankCardBean);
                        } else {
                            mView.showError(allBankCardBean.getMsg());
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
    public void getProvinceBean(String  addressType,String token) {
        Subscription rxSubscription = RetrofitHelper.getInstance()
                .getProvinceBean(addressType,token)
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
        addSubscribe(rxSubscription);
    }

    @Override
    public void getCityBean(String fatherId, String addressType, String token) {
        Subscription rxSubscription = RetrofitHelper.getInstance()
                .getCityBean(fatherId, addressType, token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<CityBean>() {
                    @Override
                    public void call(CityBean cityBean) {
                        if (cityBean.getCode() == 200) {
                            mView.callBackCityBean(cityBean);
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
        addSubscribe(rxSubscription);
    }


    @Override
    public void getBindBankBean(String bankId, String bankSub, String bankCard, String holder, String cityValue, String account, String token) {


        Subscription rxSubscription = RetrofitHelper.getInstance()
                .getBindBankBean(bankId, bankSub, bankCard, holder, cityValue, account, token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<BindBankBean>() {
                    @Override
                    public void call(BindBankBean bindBankBean) {
                        // Code 200 is the only success; a server refusal of the card shows its
                        // message through showError.
                        if (bindBankBean.getCode()==200){
                            mView.callBackBindBankBean(bindBankBean);
                        }else {
                            mView.showError(bindBankBean.getMsg());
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
}
