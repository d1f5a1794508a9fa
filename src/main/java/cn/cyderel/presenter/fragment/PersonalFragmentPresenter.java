/*
 * Fetches the user's own profile data for a token and account and hands it to the view. The call
 * goes through the project's scheduler transformer. Code 200 forwards the SelfInfoBean, other
 * codes show the server's message, and an error shows a fixed network message. The subscription is
 * passed to addSubscribe.
 */
package cn.cyderel.presenter.fragment;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.SelfInfoBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.PersonalContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class PersonalFragmentPresenter extends RxPresenter<PersonalContract.View> implements PersonalContract.Presenter {
    private PersonalContract.View mView;

    public PersonalFragmentPresenter(PersonalContract.View view) {
        mView = view;
    }


    @Override
    public void getSelfInfoBean(String token, String account) {
        // Token comes first here, the reverse of the account-then-token order used by the
        // collection and order requests.
        Subscription subscription = RetrofitHelper.getInstance().getSelfInfoBean(token, account)
                .compose(RxUtil.<SelfInfoBean>rxSchedulerHelper())
                .subscribe(new Action1<SelfInfoBean>() {
                    @Override
                    public void call(SelfInfoBean selfInfoBean) {
                        if (selfInfoBean.getCode() == 200) {
                            mView.callBackSelfInfoBean(selfInfoBean);
                        } else {
                            mView.showError(selfInfoBean.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("请检查网络");
                    }
                });
        addSubscribe(subscription);
    }

}
