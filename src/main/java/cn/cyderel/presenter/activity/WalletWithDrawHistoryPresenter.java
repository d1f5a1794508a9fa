/*
 * Presenter that loads one page of an account's withdrawal history. getDrawHistoryBean forwards
 * the account, page number, page size and token to RetrofitHelper and composes the Observable with
 * RxUtil.rxSchedulerHelper. It passes the Subscription to addSubscribe. Code 200 reaches
 * callBackDrawHistoryBean, and any other code shows the server msg.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.DrawHistoryBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.WalletWithDrawContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class WalletWithDrawHistoryPresenter extends RxPresenter<WalletWithDrawContract.View> implements WalletWithDrawContract.Presenter {
    private WalletWithDrawContract.View mView;
    private Context mContext;

    public WalletWithDrawHistoryPresenter(WalletWithDrawContract.View view) {
        mView = view;
        mContext = (Context) view;
    }

    @Override
    public void getDrawHistoryBean(String account, String pageNo, String pageSize, String token) {
        Subscription subscribe = RetrofitHelper.getInstance().getDrawHistoryBean(account, pageNo, pageSize, token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<DrawHistoryBean>() {
                    @Override
                    public void call(DrawHistoryBean drawHistoryBean) {
                        if (drawHistoryBean.getCode() == 200) {
                            mView.callBackDrawHistoryBean(drawHistoryBean);
                        } else {
                            mView.showError(drawHistoryBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any thrown error shows the fixed prompt "请检查网络!" (please check the
                        // network) instead of a server message.
                        mView.showError("请检查网络!");
                    }
                });
        addSubscribe(subscribe);
    }
}
