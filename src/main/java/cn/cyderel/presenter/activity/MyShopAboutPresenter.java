/*
 * Saves a new store description and reports the result to the shop-about view. getUpdateIntro
 * sends the description, the store id and the token. A code-200 reply goes to callBackUpdateIntro,
 * other codes show the server msg, and a thrown error shows a fixed network message. The
 * subscription is registered with addSubscribe.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.UpdateIntroBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.MyShopAboutContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class MyShopAboutPresenter extends RxPresenter<MyShopAboutContract.View> implements
    MyShopAboutContract.Presenter{
  private MyShopAboutContract.View mView;
  private Context mContext;
  public MyShopAboutPresenter(MyShopAboutContract.View view) {
    mView = view;
    // The view must also be a Context, or constructing the presenter throws ClassCastException.
    mContext = (Context)view;
  }

  @Override public void getUpdateIntro(String description, String storeId, String token) {
    Subscription subscribe = RetrofitHelper.getInstance().getUpdateIntro(description, storeId, token).compose(RxUtil.rxSchedulerHelper()).subscribe(
        new Action1<UpdateIntroBean>() {
          @Override public void call(UpdateIntroBean updateIntroBean) {
            if (updateIntroBean.getCode()==200){
              mView.callBackUpdateIntro(updateIntroBean);
            }else {
              mView.showError(updateIntroBean.getMsg());
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            mView.showError("请检查网络");
          }
        });
    addSubscribe(subscribe);
  }
}
