/*
 * Fetches one page of the lower-level member list for superId and hands it to the view. Code 200
 * goes to callBackGetMemberLowerLevelBean, other codes show the server's msg, and a thrown error
 * shows a fixed network message.
 */
package cn.cyderel.presenter.activity;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.GetMemberLowerLevelBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.RecommendedPersonContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class RecommendedPersonPresenter extends RxPresenter<RecommendedPersonContract.View> implements RecommendedPersonContract.Presenter {

    private RecommendedPersonContract.View mView;

    /**
     * Unlike most presenters here, this one keeps no Context, so the view need not be a Context
     * subclass.
     */
    public RecommendedPersonPresenter(RecommendedPersonContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getGetMemberLowerLevelBean(String superId, String pageSize, String pageNo, String token) {
        Subscription subscribe = RetrofitHelper.getInstance()
                .getGetMemberLowerLevelBean(superId, pageSize, pageNo, token)
                .compose(RxUtil.<GetMemberLowerLevelBean>rxSchedulerHelper())
                .subscribe(new Action1<GetMemberLowerLevelBean>() {
                    @Override
                    public void call(GetMemberLowerLevelBean getMemberLowerLevelBean) {
                        if (getMemberLowerLevelBean.getCode() == 200) {
                            mView.callBackGetMemberLowerLevelBean(getMemberLowerLevelBean);
                        } else {
                            mView.showError(getMemberLowerLevelBean.getMsg());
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
