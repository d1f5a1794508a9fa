/*
 * Requests the online shop data with a token and passes the ServiceBean to the view. The
 * RetrofitHelper result goes through the project's scheduler transformer. Code 200 calls
 * callBackShopOnline, other codes show the server's message, and an error shows a fixed network
 * message. The subscription is handed to addSubscribe.
 */
package cn.cyderel.presenter.fragment;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.ServiceBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.ShopContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class ShopFragmentPresenter extends RxPresenter<ShopContract.View> implements ShopContract.Presenter {
    private ShopContract.View mView;

    public ShopFragmentPresenter(ShopContract.View view) {
        mView = view;
    }

    @Override
    public void shopOnline(String token) {
        Subscription s = RetrofitHelper.getInstance().shopOnline(token)
                .compose(RxUtil.<ServiceBean>rxSchedulerHelper())
                .subscribe(new Action1<ServiceBean>() {
                    @Override
                    public void call(ServiceBean serviceBean) {
                        // The bean is forwarded whole; no field other than the code is inspected.
                        if (serviceBean.getCode() == 200) {
                            mView.callBackShopOnline(serviceBean);
                        } else {
                            mView.showError(serviceBean.getMsg());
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

}
