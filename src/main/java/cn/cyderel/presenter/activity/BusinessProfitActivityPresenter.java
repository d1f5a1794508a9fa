/*
 * Sends business-profit requests through the RetrofitHelper singleton and reports each outcome to
 * the view. Every public method follows the same pattern. It builds the request Observable,
 * applies RxUtil's scheduler transformer, subscribes with a success action and an error action,
 * and passes the Subscription to RxPresenter's addSubscribe. A response with code 200 goes to the
 * matching callBack method on the view. Any other code sends the server's msg to showError, and an
 * error from the Observable shows a fixed message chosen per method. The methods share only the
 * view reference and can be called in any order.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.AddBenefitBean;
import cn.cyderel.modle.bean.AddShouXinBean;
import cn.cyderel.modle.bean.FindMemberByMoblieBean;
import cn.cyderel.modle.bean.SXZFBean;
import cn.cyderel.modle.bean.SelfInfoBean;
import cn.cyderel.modle.bean.ZhiFuBaoPayBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.BusinessProfitActivityContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class BusinessProfitActivityPresenter extends RxPresenter<BusinessProfitActivityContract.View> implements BusinessProfitActivityContract.Presenter {

    /**
     * Receives every callback and error from this presenter; it is set once in the constructor and
     * never reassigned.
     */
    private BusinessProfitActivityContract.View mView;
    private Context mContext;

    /**
     * The view must also be a Context, or the cast below throws ClassCastException when the
     * presenter is built.
     */
    public BusinessProfitActivityPresenter(BusinessProfitActivityContract.View view) {
        this.mView = view;
        this.mContext = (Context) view;
    }

    @Override
    public void getSelfInfoBean(String token, String account) {
        Subscription subscribe = RetrofitHelper.getInstance().getSelfInfoBean(token, account)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<SelfInfoBean>() {
                    @Override
                    public void call(SelfInfoBean selfInfoBean) {
                        // Only code 200 counts as success. For example, a body with code 500 skips
                        // callBackSelfInfoBean and shows that body's msg instead.
                        if (selfInfoBean.getCode() == 200) {
                            mView.callBackSelfInfoBean(selfInfoBean);
                        } else {
                            mView.showError(selfInfoBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error signalled by the Observable lands here rather than in the
                        // success action, and the user sees this fixed text, not the throwable's
                        // message.
                        mView.showError("请检查网络");
                    }
                });
        // The Subscription is handed to the base class; this method keeps no reference of its own
        // to it.
        addSubscribe(subscribe);
    }

    @Override
    public void getSXZFBean(String amount, String mobile, String payType, String account, String token) {
        // Arguments go out in the order amount, mobile, payType, account, token. Token is last
        // here but comes first in getSelfInfoBean, so each call must match its own RetrofitHelper
        // signature.
        Subscription subscribe = RetrofitHelper.getInstance().getSXZFBean(amount,mobile,payType,account,token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<SXZFBean>() {
                    @Override
                    public void call(SXZFBean sxzfBean) {
                        if (sxzfBean.getCode() == 200) {
                            mView.callBackSXZFBean(sxzfBean);
                        } else {
                            mView.showError(sxzfBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // This failure text is the same one used by getAddBenefitBean and
                        // getAddBenefitBean1.
                        mView.showError("录入失败");
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getFindMemberByMoblieBean(String account, String mobile, String token) {
        // Looks up a member by mobile number for the given account. On code 200 the whole
        // FindMemberByMoblieBean is passed to the view unchanged.
        Subscription subscribe = RetrofitHelper.getInstance().getFindMemberByMoblieBean(account,mobile,token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<FindMemberByMoblieBean>() {
                    @Override
                    public void call(FindMemberByMoblieBean findMemberByMoblieBean) {
                        if (findMemberByMoblieBean.getCode() == 200) {
                            mView.callBackFindMemberByMoblieBean(findMemberByMoblieBean);
                        } else {
                            mView.showError(findMemberByMoblieBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("查询失败");
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getAddShouXinBean(String tradeMoney, String type, String account, String token) {
        // Sends tradeMoney and type rather than a mobile number. Success delivers an
        // AddShouXinBean to callBackAddShouXinBean.
        Subscription subscribe = RetrofitHelper.getInstance().getAddShouXinBean(tradeMoney,type,account,token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<AddShouXinBean>() {
                    @Override
                    public void call(AddShouXinBean addShouXinBean) {
                        if (addShouXinBean.getCode() == 200) {
                            mView.callBackAddShouXinBean(addShouXinBean);
                        } else {
                            mView.showError(addShouXinBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("购买失败");
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getAddBenefitBean(String amount, String mobile, String payType, String account, String token) {
        // Takes the same five arguments in the same order as getSXZFBean, but hits a different
        // endpoint and reports to callBackAddBenefitBean.
        Subscription subscribe = RetrofitHelper.getInstance().getAddBenefitBean(amount,mobile,payType,account,token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<AddBenefitBean>() {
                    @Override
                    public void call(AddBenefitBean addBenefitBean) {
                        if (addBenefitBean.getCode() == 200) {
                            mView.callBackAddBenefitBean(addBenefitBean);
                        } else {
                            mView.showError(addBenefitBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("录入失败");
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getAddShouXinBean1(String tradeMoney, String type, String account, String token) {
        // Takes the same parameters as getAddShouXinBean but calls a different RetrofitHelper
        // method, whose response type is ZhiFuBaoPayBean.
        Subscription subscribe = RetrofitHelper.getInstance().getAddShouXinBean1(tradeMoney,type,account,token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<ZhiFuBaoPayBean>() {
                    @Override
                    public void call(ZhiFuBaoPayBean zhiFuBaoPayBean) {
                        if (zhiFuBaoPayBean.getCode() == 200) {
                            // This call compiles only because the view's callBackAddShouXinBean
                            // accepts a ZhiFuBaoPayBean, so view implementations must handle this
                            // type as well as AddShouXinBean.
                            mView.callBackAddShouXinBean(zhiFuBaoPayBean);
                        } else {
                            mView.showError(zhiFuBaoPayBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Uses the same failure text as getAddShouXinBean, so the user cannot tell
                        // the two requests apart from this message.
                        mView.showError("购买失败");
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getAddBenefitBean1(String amount, String mobile, String payType, String account, String token) {
        // Takes the same arguments and order as getAddBenefitBean, but the response arrives as a
        // ZhiFuBaoPayBean.
        Subscription subscribe = RetrofitHelper.getInstance().getAddBenefitBean1(amount,mobile,payType,account,token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<ZhiFuBaoPayBean>() {
                    @Override
                    public void call(ZhiFuBaoPayBean zhiFuBaoPayBean) {
                        if (zhiFuBaoPayBean.getCode() == 200) {
                            // The view's callBackAddBenefitBean must accept a ZhiFuBaoPayBean
                            // here, alongside the AddBenefitBean from getAddBenefitBean.
                            mView.callBackAddBenefitBean(zhiFuBaoPayBean);
                        } else {
                            mView.showError(zhiFuBaoPayBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("录入失败");
                    }
                });
        addSubscribe(subscribe);
    }


}
