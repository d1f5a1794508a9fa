/*
 * Fetches the user's own info for the credit-line screen and sends the reply to its view.
 * getSelfInfoBean subscribes to the RetrofitHelper request. A code-200 reply goes to
 * callBackSelfInfoBean, any other code's msg goes to showError, and a thrown error shows a fixed
 * network message. The subscription is handed to the base presenter through addSubscribe.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.SelfInfoBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.LineOfCreditActivityContracat;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class LineOfCreditActivityPresenter extends RxPresenter<LineOfCreditActivityContracat.View> implements
        LineOfCreditActivityContracat.Presenter{
  private LineOfCreditActivityContracat.View mView;
  private Context mContext;

  public LineOfCreditActivityPresenter(LineOfCreditActivityContracat.View view) {
    this.mView = view;
    // The cast requires the view to also be a Context, such as the hosting Activity; any other
    // view type throws ClassCastException when the presenter is built.
    mContext = (Context) view;

  }

  @Override public void getSelfInfoBean(String token, String account) {
    Subscription subscription = RetrofitHelper.getInstance().getSelfInfoBean(token, account).compose(RxUtil.rxSchedulerHelper()).subscribe(
        new Action1<SelfInfoBean>() {
          @Override public void call(SelfInfoBean selfInfoBean) {
            if (selfInfoBean.getCode()==200){
              mView.callBackSelfInfoBean(selfInfoBean);
            }else {
              mView.showError(selfInfoBean.getMsg());
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            mView.showError("请检查网络");
          }
        });
    addSubscribe(subscription);
  }
}
