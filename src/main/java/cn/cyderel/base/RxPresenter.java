/*
 * Gathers a presenter's subscriptions in one CompositeSubscription created on demand, so
 * unSubscribe cancels them all at once.
 */
package cn.cyderel.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 保存Presenter发起的请求，界面销毁时由BaseActivity/BaseFragment统一取消
 */
public class RxPresenter<T> implements BasePresenter<T> {

    private CompositeSubscription mCompositeSubscription;

    protected void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // The field is cleared because an unsubscribed CompositeSubscription cancels anything
            // added later; the next addSubscribe starts a fresh one.
            mCompositeSubscription = null;
        }
    }
}
