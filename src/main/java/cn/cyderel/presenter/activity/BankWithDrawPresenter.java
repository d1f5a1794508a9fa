/*
 * Runs the two requests of a bank withdrawal screen: loading what the user needs before
 * withdrawing, then submitting a withdrawal. Both go through the RetrofitHelper singleton with
 * RxUtil's scheduler transformer and register their subscriptions with the RxPresenter base. A
 * code of 200 passes the response bean to its view callback, any other code shows the server's
 * message, and a thrown error shows a fixed network message.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.AddDrawCash;
import cn.cyderel.modle.bean.ToDrawCashBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.BankWithDrawContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class BankWithDrawPresenter extends RxPresenter<BankWithDrawContract.View>
        implements BankWithDrawContract.Presenter {
    private BankWithDrawContract.View mView;
    private Context mContext;

    public BankWithDrawPresenter(BankWithDrawContract.View mView) {
        this.mView = mView;
        // Throws ClassCastException unless the view is also a Context.
        this.mContext = (Context) mView;
    }

    @Override
    public void getToDrawCashBean(String account, String token) {
        Subscription rxSubscription = RetrofitHelper.getInstance()
                .getToDrawCash(account, token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<ToDrawCashBean>() {
                    @Override
                    public void call(ToDrawCashBean toDrawCashBean) {
                        // Only code 200 reaches callBackToDrawCashBean; the view gets nothing else
                        // to work with when this fails.
                        if (toDrawCashBean.getCode() == 200) {
                            mView.callBackToDrawCashBean(toDrawCashBean);
                        } else {
                            mView.showError(toDrawCashBean.getMsg());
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
    public void getAddDrawCash(String account, String myBankId, String money, String remark, String token) {
        Subscription rxSubscription = RetrofitHelper.getInstance()
                .getAddDrawCash(account, myBankId, money, remark, token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<AddDrawCash>() {
                    @Override
                    public void call(AddDrawCash addDrawCash) {
                        if (addDrawCash.getCode() == 200) {
                            mView.callBackAddDrawCash(addDrawCash);
                        } else {
                            // A refused withdrawal, for example one that exceeds a limit, arrives
                            // here as a non-200 code and its message is shown to the user.
                            mView.showError(addDrawCash.getMsg());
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
