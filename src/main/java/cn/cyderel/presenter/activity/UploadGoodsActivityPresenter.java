/*
 * Presenter for the product upload form. It loads top-level categories, submits a new product,
 * submits changes to an existing product and fetches an existing product's details. Each request
 * goes through RetrofitHelper and is composed with RxUtil.rxSchedulerHelper, and its Subscription
 * is passed to addSubscribe. Code 200 routes the body to a view callback, and any other code shows
 * the server msg. Adding and updating both report through callBackAddProductBean, so the view
 * handles the two results through one method.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.FirstClassificationBean;
import cn.cyderel.modle.bean.GetToUpdateInfo;
import cn.cyderel.modle.bean.SuccessFulBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.UploadGooodsContract;
import cn.cyderel.utils.RxUtil;

import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class UploadGoodsActivityPresenter extends RxPresenter<UploadGooodsContract.View> implements UploadGooodsContract.Presenter {
    private UploadGooodsContract.View mView;
    private Context mContext;

    /**
     * The view must be a Context as well, or the cast throws ClassCastException.
     */
    public UploadGoodsActivityPresenter(UploadGooodsContract.View view) {
        mView = view;
        mContext = (Context) view;
    }

    @Override
    public void getFirstClassificationBean(String token) {
        Subscription subscribe = RetrofitHelper.getInstance().getFirstClassificationBean(token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<FirstClassificationBean>() {
                    @Override
                    public void call(FirstClassificationBean firstClassificationBean) {
                        // Only code 200 fills the category list. Any other code leaves the view
                        // with just the server's msg.
                        if (firstClassificationBean.getCode() == 200) {
                            mView.callBackFirstClassificationBean(firstClassificationBean);
                        } else {
                            mView.showError(firstClassificationBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Thrown errors here show "网络请求失败" (network request failed), a different
                        // text from the prompt used by the other requests.
                        mView.showError("网络请求失败");
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getSecondClassificationBean(String id) {

    }

    @Override
    public void getAddProductBean(Map<String, String> map) {
        Subscription subscribe = RetrofitHelper.getInstance().getAddProductBean(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<SuccessFulBean>() {
                    @Override
                    public void call(SuccessFulBean successFulBean) {
                        if (successFulBean.getCode() == 200) {
                            mView.callBackAddProductBean(successFulBean);
                        } else {
                            mView.showError(successFulBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Both submit paths show "提交失败，请检查网络" (submit failed, check the network)
                        // on a thrown error.
                        mView.showError("提交失败，请检查网络");
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void updatePro(Map<String, String> map) {
        Subscription subscribe = RetrofitHelper.getInstance().updatePro(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<SuccessFulBean>() {
                    @Override
                    public void call(SuccessFulBean successFulBean) {
                        if (successFulBean.getCode() == 200) {
                            mView.callBackAddProductBean(successFulBean);
                        } else {
                            mView.showError(successFulBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("提交失败，请检查网络");
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getToUpdateInfo(String id, String account, String token) {
        Subscription subscribe = RetrofitHelper.getInstance().getToUpdateInfo(id, account, token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<GetToUpdateInfo>() {
                    @Override
                    public void call(GetToUpdateInfo getToUpdateInfo) {
                        // Code 200 hands the details to callBackToUpdateInfo. Any other code shows
                        // the server msg, and no product data reaches the view.
                        if(getToUpdateInfo.getCode()==200){
                            mView.callBackToUpdateInfo(getToUpdateInfo);
                        }else{
                            mView.showError(getToUpdateInfo.getMsg());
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
