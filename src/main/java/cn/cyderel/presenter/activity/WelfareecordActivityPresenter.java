/*
 * Loads dividend history and benefit data for one account through the shared RetrofitHelper
 * instance and hands the results to the view. Both requests follow the same path: the call's
 * stream is composed with RxUtil.rxSchedulerHelper, then subscribed with a success action and an
 * error action. The success action checks the response code before choosing the view callback. The
 * error action shows a fixed prompt to check the network. Each Subscription is passed to
 * RxPresenter's addSubscribe instead of being kept locally.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.DiviHisBean;
import cn.cyderel.modle.bean.InterestsBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.WelfareecordActivityContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class WelfareecordActivityPresenter extends RxPresenter<WelfareecordActivityContract.View> implements WelfareecordActivityContract.Presenter {

    /**
     * The callbacks below use this field, which is set in the constructor and not taken from the
     * base class.
     */
    private WelfareecordActivityContract.View mView ;
    private Context mContext;
    public WelfareecordActivityPresenter(WelfareecordActivityContract.View view) {
        mView = view;
        // The view passed in must be a Context subclass, such as an Activity; otherwise this cast
        // throws ClassCastException when the presenter is constructed.
        mContext = (Context) view ;
    }


    @Override
    public void getDiviHisBean(String account,String token) {
        Subscription mSubscription = RetrofitHelper.getInstance().getDiviHisBean(account,token)
                .compose(RxUtil.<DiviHisBean>rxSchedulerHelper())
                .subscribe(new Action1<DiviHisBean>() {
                    @Override
                    public void call(DiviHisBean diviHisBean) {
                        // Only code 200 reaches callBackDiviHisBean. Any other code, for example
                        // 500, shows the server's getMsg text through showError instead.
                        if(diviHisBean.getCode() == 200){
                            mView.callBackDiviHisBean(diviHisBean);
                        }else {
                            mView.showError(diviHisBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every Throwable produces the same fixed message, and the exception
                        // itself is not passed to the view.
                        mView.showError("请检查网络");
                    }
                });
        addSubscribe(mSubscription);
    }

    /**
     * 获取权益
     *
     * @param account
     * @param type
     * @param token
     */
    @Override
    public void getInterestsBean(String account, String type,String token) {
        Subscription mSubscription = RetrofitHelper.getInstance().getInterestsBean(account,type,token)
                .compose(RxUtil.<InterestsBean>rxSchedulerHelper())
                .subscribe(new Action1<InterestsBean>() {
                    @Override
                    public void call(InterestsBean interestsBean) {
                        // The same rule as the dividend request applies here: code 200 goes to
                        // callBackInterestsBean, and anything else shows getMsg.
                        if(interestsBean.getCode() == 200){
                            mView.callBackInterestsBean(interestsBean);
                        }else {
                            mView.showError(interestsBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("请检查网络");
                    }
                });
        addSubscribe(mSubscription);
    }
}
