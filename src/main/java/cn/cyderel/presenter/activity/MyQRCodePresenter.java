/*
 * Fetches the user's QR-code data and hands it to the QR-code view. getMyQRcode subscribes to
 * RetrofitHelper.getMyQrBean and passes a code-200 reply to callBackMyQRcode. Other codes show the
 * server msg and a thrown error shows a fixed network message. The subscription is then registered
 * with addSubscribe.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.MyQrBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.MyQRCodeContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class MyQRCodePresenter extends RxPresenter<MyQRCodeContract.View> implements MyQRCodeContract.Presenter {
  private MyQRCodeContract.View mView;
  private Context mContext;

  public MyQRCodePresenter(MyQRCodeContract.View view) {
    mView = view;
    mContext = (Context) view;
  }

  @Override public void share() {

  }

  @Override public void getMyQRcode(String token, String account) {
    // token is passed before account here, the reverse of the login and store calls, and it is
    // forwarded in that order.
    Subscription subscription = RetrofitHelper.getInstance().getMyQrBean(token, account).compose(RxUtil.rxSchedulerHelper()).subscribe(
        new Action1<MyQrBean>() {
          @Override public void call(MyQrBean myQrBean) {
            if (myQrBean.getCode()==200){
              mView.callBackMyQRcode(myQrBean);
            }else {
              mView.showError(myQrBean.getMsg());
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
