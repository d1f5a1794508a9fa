/*
 * Fetches nearby data with only a token and passes it to the view. The RetrofitHelper call goes
 * through the project's scheduler transformer. Code 200 forwards the whole NearBean, any other
 * code shows the server's message, and an error shows a fixed network message. The subscription is
 * handed to addSubscribe.
 */
package cn.cyderel.presenter.fragment;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.NearBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.NearByContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class NearByFragmentPresenter extends RxPresenter<NearByContract.View> implements NearByContract.Presenter {
    private NearByContract.View mView;

    public NearByFragmentPresenter(NearByContract.View view) {
        mView = view;
    }

    @Override
    public void getNearBean(String token) {
        Subscription subscription = RetrofitHelper.getInstance().getNearBean(token)
                .compose(RxUtil.<NearBean>rxSchedulerHelper())
                .subscribe(new Action1<NearBean>() {
                    @Override
                    public void call(NearBean nearBean) {

                        // Success is judged only by the code field, so a 200 response is forwarded
                        // as is.
                        if (nearBean.getCode() == 200) {
                            mView.callBackNearBean(nearBean);
                        } else {
                            mView.showError(nearBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("请检查你的网络");
                    }
                });
        addSubscribe(subscription);
    }
}
