/*
 * Presenter that loads the sub-columns of one category. getSubColunmBean sends a column id and a
 * token through RetrofitHelper and composes the Observable with RxUtil.rxSchedulerHelper. It then
 * hands the Subscription to addSubscribe from RxPresenter. Results reach the view only through
 * callBackSubColunmBean or showError.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.SubColumnBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.SingleCategoryActivityContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class SingleCategoryPresenter extends RxPresenter<SingleCategoryActivityContract.View> implements SingleCategoryActivityContract.Presenter {
    private SingleCategoryActivityContract.View mView;
    private Context mContext;

    /**
     * The cast makes construction throw ClassCastException unless the view is also a Context.
     */
    public SingleCategoryPresenter(SingleCategoryActivityContract.View view) {
        mView = view;
        mContext = (Context) view;
    }

    @Override
    public void getSubColunmBean(String columnId, String token) {
        Subscription subscription = RetrofitHelper.getInstance().getSubColunmBean(columnId, token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<SubColumnBean>() {
                    @Override
                    public void call(SubColumnBean subColumnBean) {
                        // Only a 200 code reaches callBackSubColunmBean. Any other code shows the
                        // server's message, and a transport error asks to check the network.
                        if (subColumnBean.getCode() == 200) {
                            mView.callBackSubColunmBean(subColumnBean);
                        } else {
                            mView.showError(subColumnBean.getMsg());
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
