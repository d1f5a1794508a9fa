/*
 * Backs an address list screen with three calls: loading the user's addresses, deleting one and
 * marking one as the default. Each call goes through the RetrofitHelper singleton with RxUtil's
 * scheduler transformer, and its subscription is registered with the RxPresenter base. Delete and
 * set-default take the row position and the list the view holds, and pass both back untouched on
 * success, so the view can match the reply to its own row. A code other than 200 shows the
 * server's message, and a thrown error shows a fixed message.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.DelAdressBean;
import cn.cyderel.modle.bean.GetMyAddressBean;
import cn.cyderel.modle.bean.SetDefaultAddressBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.AddressManageActivityContract;
import cn.cyderel.utils.RxUtil;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class AddressManageActivityPresenter  extends RxPresenter<AddressManageActivityContract.View>
        implements AddressManageActivityContract.Presenter {
    private AddressManageActivityContract.View mView;
    private Context mContext;


    public AddressManageActivityPresenter(AddressManageActivityContract.View mView) {
        this.mView = mView;
        // Throws ClassCastException unless the view is also a Context.
        this.mContext = (Context) mView;

    }

    @Override
    public void getGetMyAddressBean(String account, String token) {
        Subscription rxSubscription = RetrofitHelper.getInstance()
                .getGetMyAddressBean(account,token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<GetMyAddressBean>() {
                    @Override
                    public void call(GetMyAddressBean getMyAddressBean) {
                        // Only code 200 passes the address list to the view; other codes show the
                        // server's message and the view's list is not updated.
                        if (getMyAddressBean.getCode()==200){
                            mView.callBackGetMyAddressBean(getMyAddressBean);
                        }else {
                            mView.showError(getMyAddressBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("请检查网络");
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getDelAdressBean(String id, String account, String token, final int position, final List<GetMyAddressBean.ResultBean> mCallBackAddressList) {
        Subscription rxSubscription = RetrofitHelper.getInstance()
                .getDelAdressBean(id,account,token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<DelAdressBean>() {
                    @Override
                    public void call(DelAdressBean delAdressBean) {
                        if (delAdressBean.getCode()==200){
                            // The position and list sent to the view are the same references
                            // passed in, so a list the view changed while the request was running
                            // comes back as changed.
                            mView.callBackDelAdressBean(delAdressBean,position ,mCallBackAddressList);
                        }else {
                            mView.showError(delAdressBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("请检查网络");
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getSetDefaultAddressBean(String id, String account, String token, final int position, final List<GetMyAddressBean.ResultBean> mCallBackAddressList) {
        Subscription rxSubscription = RetrofitHelper.getInstance()
                .getSetDefaultAddressBean(id,account,token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<SetDefaultAddressBean>() {
                    @Override
                    public void call(SetDefaultAddressBean setDefaultAddressBean) {
                        if (setDefaultAddressBean.getCode()==200){
                            mView.callBackSetDefaultAddressBean(setDefaultAddressBean,position, mCallBackAddressList);
                        }else {
                            mView.showError(setDefaultAddressBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // This error text says the setting failed, unlike the plain network
                        // message used by the other two calls.
                        mView.showError("设置失败，网络异常");
                    }
                });
        addSubscribe(rxSubscription);
    }
}
