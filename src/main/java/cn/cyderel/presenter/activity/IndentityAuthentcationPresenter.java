/*
 * Submits an identity check of an ID card number and real name for an account through
 * RetrofitHelper and RxUtil.rxSchedulerHelper, then reports the outcome to the view. The view must
 * be a Context because the constructor casts it.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.RealNameByAlyBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.IndentityAuthentcationContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class IndentityAuthentcationPresenter extends RxPresenter<IndentityAuthentcationContract.View> implements IndentityAuthentcationContract.Presenter {

    private IndentityAuthentcationContract.View mView;
    private Context mContext;

    public IndentityAuthentcationPresenter(IndentityAuthentcationContract.View view) {
        mView = view;
        mContext = (Context) view;
    }

    /**
     * A 200 reply goes to callBackRealNameByAlyBean as the whole bean. Any other code shows the
     * server's message, and a transport error shows the fixed network prompt. The subscription is
     * registered through the inherited addSubscribe.
     */
    @Override
    public void getRealNameByAlyBean(String idCardNo, String realName, String account, String token) {
        Subscription subscribe = RetrofitHelper.getInstance().getRealNameByAlyBean(idCardNo, realName, account, token)
                .compose(RxUtil.<RealNameByAlyBean>rxSchedulerHelper())
                .subscribe(new Action1<RealNameByAlyBean>() {
                    @Override
                    public void call(RealNameByAlyBean realNameByAlyBean) {
                        if (realNameByAlyBean.getCode() == 200){
                            mView.callBackRealNameByAlyBean(realNameByAlyBean);
                        }else {
                            mView.showError(realNameByAlyBean.getMsg());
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
}
