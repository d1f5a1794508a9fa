/*
 * Submits a product comment and reports the result to the view. getNewProCommetBean forwards a
 * caller-built field map through RetrofitHelper, applies RxUtil's scheduler transformer and
 * registers the Subscription with addSubscribe. Code 200 goes to callBackNewProCommetBean, any
 * other code shows the server's msg, and an error from the Observable shows a fixed submit-failed
 * message.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.SuccessFulBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.CommentGoodsContract;
import cn.cyderel.utils.RxUtil;

import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class CommentGoodsPresenter extends RxPresenter<CommentGoodsContract.View> implements CommentGoodsContract.Presenter {


    private CommentGoodsContract.View mView;
    private Context mContext;

    /**
     * The view must also be a Context; otherwise the cast throws ClassCastException.
     */
    public CommentGoodsPresenter(CommentGoodsContract.View view) {
        this.mView = view;
        this.mContext = (Context) view;
    }

    @Override
    public void getNewProCommetBean(Map<String, String> fields) {
        // The map is forwarded unchanged. The presenter adds and checks no keys, so the caller
        // must supply every field the request needs.
        Subscription subscribe = RetrofitHelper.getInstance().getNewProCommetBean(fields)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<SuccessFulBean>() {
                    @Override
                    public void call(SuccessFulBean successFulBean) {
                        if (successFulBean.getCode() == 200) {
                            mView.callBackNewProCommetBean(successFulBean);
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
}
