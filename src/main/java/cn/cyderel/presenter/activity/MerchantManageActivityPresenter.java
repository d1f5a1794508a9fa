/*
 * Loads the user's store and uploads a store banner, reporting both to the merchant-management
 * view. Each method subscribes to its RetrofitHelper call and passes a code-200 reply to the
 * matching callback. Other codes show the server msg, and a thrown error shows a fixed network
 * message. Subscriptions go to the base presenter through addSubscribe.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.MyStoreBean;
import cn.cyderel.modle.bean.SuccessFulBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.MerchantManageActivityContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantManageActivityPresenter extends RxPresenter<MerchantManageActivityContract.View> implements
    MerchantManageActivityContract.Presenter{
  private MerchantManageActivityContract.View mView;
  private Context mContext;


  public MerchantManageActivityPresenter(MerchantManageActivityContract.View view) {
    mView = view;
    // The view must also be a Context, or this cast throws ClassCastException when the presenter
    // is built.
    mContext = (Context)view;
  }

  @Override public void getMyStoreBean(String account, String token) {
    Subscription subscribe = RetrofitHelper.getInstance().getMyStoreBean(account, token).compose(RxUtil.rxSchedulerHelper()).subscribe(
        new Action1<MyStoreBean>() {
          @Override public void call(MyStoreBean myStoreBean) {
            if (myStoreBean.getCode()==200){
              mView.callBackMyStoreBean(myStoreBean);
            }else {
              mView.showError(myStoreBean.getMsg());
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            mView.showError("请检查网络");

          }
        });
    addSubscribe(subscribe);
  }

  /**
   * Sends the banner image content and name for storeId. The reply only reports success or failure,
   * carried in a SuccessFulBean.
   */
  @Override public void updateBanner(String fileContent, String fileName, String storeId, String token) {
    // fileContent is passed to RetrofitHelper as a String, so any conversion of the image into
    // text has to happen before this call.
    Subscription subscribe = RetrofitHelper.getInstance().updateBanner(fileContent, fileName, storeId, token).compose(RxUtil.rxSchedulerHelper()).subscribe(
        new Action1<SuccessFulBean>() {
          @Override public void call(SuccessFulBean successFulBean) {
            if (successFulBean.getCode()==200){
              mView.callBackUpdateBanner( successFulBean);
            }else {
              mView.showError(successFulBean.getMsg());
            }
          }
        }, new Action1<Throwable>() {
          // A thrown error shows the same fixed network text as getMyStoreBean, so the view cannot
          // tell an upload failure from a lookup failure by message alone.
          @Override public void call(Throwable throwable) {
            mView.showError("请检查网络");

          }
        });
    addSubscribe(subscribe);
  }
}
