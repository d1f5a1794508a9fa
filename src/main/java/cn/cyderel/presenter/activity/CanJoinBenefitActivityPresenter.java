/*
 * Fetches the participation list for an account and a type, then passes it to the view.
 * getParticipateBean forwards account, type and token to RetrofitHelper, applies RxUtil's
 * scheduler transformer and registers the Subscription with addSubscribe. Code 200 reaches
 * callBackParticipateBean, any other code shows the server's msg, and an error from the Observable
 * shows a fixed network message.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.ParticipateBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.CanJoinBenefitActivityContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class CanJoinBenefitActivityPresenter extends RxPresenter<CanJoinBenefitActivityContract.View> implements CanJoinBenefitActivityContract.Presenter {

    private CanJoinBenefitActivityContract.View mView;
    private Context mContext;

    /**
     * The cast requires the view to be a Context, or construction fails with ClassCastException.
     */
    public CanJoinBenefitActivityPresenter(CanJoinBenefitActivityContract.View view) {
        this.mView = view;
        this.mContext = (Context) view;
    }

    @Override
    public void getParticipateBean(String account, String type, String token) {
        // type is passed through unchecked, so any value the caller supplies reaches the request
        // as is.
        Subscription subscribe = RetrofitHelper.getInstance().getParticipateBean(account,type,token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<ParticipateBean>() {
                    @Override
                    public void call(ParticipateBean participateBean) {
                        if (participateBean.getCode() == 200) {
                            mView.callBackParticipateBean(participateBean);
                        } else {
                            mView.showError(participateBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("请检查网络");
                    }
                });
        addSubscribe(subscribe);
    }
}
