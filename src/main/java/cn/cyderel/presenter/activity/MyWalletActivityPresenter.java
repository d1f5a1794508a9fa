/*
 * Loads wallet data and transfers dividend money for a wallet screen, reporting results through
 * the view. It also holds the MyWalletActivity, because both the success and error paths of each
 * request first dismiss that activity's mLoadingDialog. After that, replies with code 200 go to a
 * callback and other codes show their msg.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.MyWalletBean;
import cn.cyderel.modle.bean.SuccessFulBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.MyWalletActivityContracat;
import cn.cyderel.ui.main.myself.activity.MyWalletActivity;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class MyWalletActivityPresenter extends RxPresenter<MyWalletActivityContracat.View> implements MyWalletActivityContracat.Presenter {

    private MyWalletActivityContracat.View mView;
    private Context mContext;
    private MyWalletActivity activity;

    /**
     * view must be a Context for the cast to succeed. activity must be non-null with
     * mLoadingDialog set before any reply arrives, since every subscriber here calls dissmiss on
     * it.
     */
    public MyWalletActivityPresenter(MyWalletActivityContracat.View view, MyWalletActivity activity) {
        mView = view;
        mContext = (Context) view;
        this.activity = activity;
    }

    @Override
    public void getMyWalletBean(String token, String account, final String type) {
        Subscription subscription = RetrofitHelper.getInstance().getMyWalletBean(token, account, type)
                .compose(RxUtil.<MyWalletBean>rxSchedulerHelper())
                .subscribe(new Action1<MyWalletBean>() {
                    @Override
                    public void call(MyWalletBean myWalletBean) {
                        // The dialog is closed before the code is checked, so it goes away whether
                        // the reply succeeds or not.
                        activity.mLoadingDialog.dissmiss();
                        if (myWalletBean.getCode() == 200) {
                            // type selects the callback: "0" goes to the person callback and "1"
                            // to the business one. Any other type with code 200 ends with no
                            // callback and no error shown, though the dialog is already dismissed.
                            if (type.equals("0")) {
                                mView.callBackMyWalletBeanPerson(myWalletBean);
                            }
                            if (type.equals("1")) {
                                mView.callBackMyWalletBeanBussiness(myWalletBean);
                            }
                        } else
                            mView.showError(myWalletBean.getMsg());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        activity.mLoadingDialog.dissmiss();
                        mView.showError("请检查网络");
                    }
                });
        addSubscribe(subscription);
    }


    @Override
    public void transferDividendsMoney(String account, String token) {
        Subscription subscribe = RetrofitHelper.getInstance().transferDividendsMoney(account, token)
                .compose(RxUtil.<SuccessFulBean>rxSchedulerHelper())
                .subscribe(new Action1<SuccessFulBean>() {
                    @Override
                    public void call(SuccessFulBean successFulBean) {
                        activity.mLoadingDialog.dissmiss();
                        if (successFulBean.getCode() == 200) {
                            mView.transferDividendsMoneyCallBack(successFulBean);
                        } else {
                            mView.showError(successFulBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        activity.mLoadingDialog.dissmiss();
                        // Unlike getMyWalletBean, this path shows the throwable's own message
                        // rather than a fixed text.
                        mView.showError(throwable.getMessage());
                    }
                });
        addSubscribe(subscribe);
    }
}
