/*
 * Lists and deletes the user's collected items. getMyCollectBean fetches a page for one
 * collectType, and getDelectMyCollectBean removes one entry by colId. Each sends its request
 * through RetrofitHelper with the project's scheduler transformer and forwards the bean to the
 * view on code 200. Any other code shows the server's message, and an error shows a fixed message.
 * Both subscriptions go to addSubscribe.
 */
package cn.cyderel.presenter.fragment;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.DelectMyCollectBean;
import cn.cyderel.modle.bean.MyCollectBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.MyCollectionFragmentContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class MyCollectionFragmentPresenter extends RxPresenter<MyCollectionFragmentContract.View> implements MyCollectionFragmentContract.Presenter {

    private MyCollectionFragmentContract.View mView;

    public MyCollectionFragmentPresenter(MyCollectionFragmentContract.View view) {
        mView = view;
    }


    @Override
    public void getMyCollectBean(String pageNo, String pageSize, String collectType, String account, String token) {
        Subscription s = RetrofitHelper.getInstance().getMyCollectBean(pageNo, pageSize, collectType, account, token)
                .compose(RxUtil.<MyCollectBean>rxSchedulerHelper())
                .subscribe(new Action1<MyCollectBean>() {
                    @Override
                    public void call(MyCollectBean myCollectBean) {
                        if (myCollectBean.getCode() == 200) {
                            // collectType is echoed back unchanged, so the view receives the type
                            // this page was requested for alongside the bean.
                            mView.callBackMyCollectBean(myCollectBean, collectType);
                        } else {
                            mView.showError(myCollectBean.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("请检查网络");
                    }
                });

        addSubscribe(s);

    }

    @Override
    public void getDelectMyCollectBean(String colId, String token, final int position) {

        // Nothing from the response locates the deleted entry; the caller's position is passed
        // back untouched, so a delete started for position 2 calls back with 2.
        Subscription s = RetrofitHelper.getInstance().getDelectMyCollectBean(colId, token)
                .compose(RxUtil.<DelectMyCollectBean>rxSchedulerHelper())
                .subscribe(new Action1<DelectMyCollectBean>() {
                    @Override
                    public void call(DelectMyCollectBean delectMyCollectBean) {

                        if (delectMyCollectBean.getCode() == 200) {
                            mView.callBackDelectMyCollectBean(delectMyCollectBean, position);
                        } else {
                            mView.showError(delectMyCollectBean.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors here show an operation-failed message rather than the network
                        // hint used for the list request.
                        mView.showError("操作失败，请稍后再试");
                    }
                });
        addSubscribe(s);
    }

    @Override
    public void getAddMyCollectBean(String account, String collectType, String id, String token) {

    }

}
