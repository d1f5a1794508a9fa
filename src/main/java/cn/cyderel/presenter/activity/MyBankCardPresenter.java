/*
 * Lists, deletes and looks up the user's bank cards for the bank-card view. Each method subscribes
 * to a RetrofitHelper call, passes a code-200 reply to the matching callback and shows the server
 * msg for any other code. Thrown errors are handled differently: the list call shows a fixed
 * network message, while delete and lookup show the throwable's own message. Every subscription is
 * registered through addSubscribe.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.GetMyBankbean;
import cn.cyderel.modle.bean.MyBankCardListBean;
import cn.cyderel.modle.bean.ServiceBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.MyBankCardContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class MyBankCardPresenter extends RxPresenter<MyBankCardContract.View> implements MyBankCardContract.Presenter {

  private MyBankCardContract.View mView;
  private Context mContext;
  public MyBankCardPresenter(MyBankCardContract.View view) {
    mView = view;
    // The view must also be a Context, or this cast throws ClassCastException when the presenter
    // is built.
    mContext = (Context)view;

  }

  @Override public void getMyBankCardListBean(String account, String token) {
    Subscription subscribe = RetrofitHelper.getInstance().getMyBankCardListBean(account, token).compose(RxUtil.rxSchedulerHelper()).subscribe(
        new Action1<MyBankCardListBean>() {
          @Override public void call(MyBankCardListBean myBankCardListBean) {
            if (myBankCardListBean.getCode()==200){
              mView.callBackMyBankCardListBean(myBankCardListBean);
            }else {
              mView.showError(myBankCardListBean.getMsg());
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            mView.showError("请检查网络!");
          }
        });
    addSubscribe(subscribe);

  }

  /**
   * index is never sent to the server; it is carried through to the callback so the view learns
   * which row was deleted. For example, deleting the card at position 2 ends in
   * callBackDelect(bean, 2). The anonymous Action1 captures it, so it must stay effectively final.
   */
  @Override public void getDeleteMemBank(String bankId, String account, String token, int index) {
    Subscription subscribe = RetrofitHelper.getInstance().getDeleteMemBank(bankId, account, token).compose(RxUtil.rxSchedulerHelper()).subscribe(
        new Action1<ServiceBean>() {
          @Override public void call(ServiceBean serviceBean) {
            if (serviceBean.getCode()==200){
              mView.callBackDelect(serviceBean,index);
            }else {
              mView.showError(serviceBean.getMsg());
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            // Throwable.getMessage may return null, so showError can receive null here and in
            // getGetMyBankbean's error handler.
            mView.showError(throwable.getMessage());
          }
        });
    addSubscribe(subscribe);

  }

  /**
   * Looks up one card by bankId for the account. Code 200 delivers it; anything else shows the
   * server message.
   */
  @Override public void getGetMyBankbean(String account, String bankId, String token) {
    Subscription subscribe = RetrofitHelper.getInstance().getGetMyBankbean(account, bankId, token).compose(RxUtil.rxSchedulerHelper()).subscribe(
        new Action1<GetMyBankbean>() {
          @Override public void call(GetMyBankbean getMyBankbean) {
            if (getMyBankbean.getCode()==200){
              mView.callBackGetMyBankbean(getMyBankbean);
            }else {
              mView.showError(getMyBankbean.getMsg());
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            mView.showError(throwable.getMessage());
          }
        });
    addSubscribe(subscribe);

  }
}
