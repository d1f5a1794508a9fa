/*
 * Presenter that loads one of six ServiceBean responses, chosen by an integer flag, and passes it
 * to the view. getServiceBean maps the flag to a RetrofitHelper call: 0 to getBuyRule, 1 to
 * getServiceBean, 2 to getDownload, 3 to getAboutGjf, 4 to getAgent and 5 to getUserAgreement.
 * Every branch handles the result the same way. It composes with RxUtil.rxSchedulerHelper, sends a
 * code-200 body to callBackServiceBean, shows the server msg for any other code and shows a
 * network prompt on a thrown error. The Subscription from whichever branch ran is handed to
 * addSubscribe once, after the switch.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.ServiceBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.ServiceActivityContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class ServiceAcitivityPresenter extends RxPresenter<ServiceActivityContract.View> implements ServiceActivityContract.Presenter {
    private ServiceActivityContract.View mView;
    private Context mContext;

    /**
     * The cast requires the view to be a Context, such as an Activity; any other view makes
     * construction throw ClassCastException.
     */
    public ServiceAcitivityPresenter(ServiceActivityContract.View view) {
        mView = view;
        mContext = (Context) view;
    }

    @Override
    public void getServiceBean(String token,int flag) {
        // It starts as null so that it is definitely assigned before the addSubscribe call after
        // the switch. A flag outside 0 to 5 matches no case, makes no request and leaves it null.
        Subscription subscribe = null;
        switch (flag) {
            // Flag 0 requests getBuyRule.
            case 0:
                subscribe = RetrofitHelper.getInstance().getBuyRule(token)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new Action1<ServiceBean>() {
                            @Override
                            public void call(ServiceBean serviceBean) {
                                // 200 is the only success code. Any other code, for example 500,
                                // shows the server's msg instead of calling callBackServiceBean.
                                if (serviceBean.getCode() == 200) {
                                    mView.callBackServiceBean(serviceBean);
                                } else {
                                    mView.showError(serviceBean.getMsg());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any Throwable from the request skips the code check entirely and
                                // shows only the fixed prompt "请检查网络!" (please check the network).
                                mView.showError("请检查网络!");
                            }
                        });
                // Each break keeps a flag to a single request. Without it, flag 0 would fall
                // through and overwrite subscribe with the flag 1 request, and the first
                // subscription would never reach addSubscribe.
                break;
            // Flag 1 requests getServiceBean, with handling identical to flag 0.
            case 1:
                subscribe = RetrofitHelper.getInstance().getServiceBean(token)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new Action1<ServiceBean>() {
                            @Override
                            public void call(ServiceBean serviceBean) {
                                if (serviceBean.getCode() == 200) {
                                    mView.callBackServiceBean(serviceBean);
                                } else {
                                    mView.showError(serviceBean.getMsg());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mView.showError("请检查网络!");
                            }
                        });
                break;
            // Flag 2 requests getDownload, with the same code-200 routing and network prompt.
            case 2:
                subscribe = RetrofitHelper.getInstance().getDownload(token)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new Action1<ServiceBean>() {
                            @Override
                            public void call(ServiceBean serviceBean) {
                                if (serviceBean.getCode() == 200) {
                                    mView.callBackServiceBean(serviceBean);
                                } else {
                                    mView.showError(serviceBean.getMsg());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mView.showError("请检查网络!");
                            }
                        });
                break;
            // Flag 3 requests getAboutGjf, with the same handling.
            case 3:
                subscribe = RetrofitHelper.getInstance().getAboutGjf(token)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new Action1<ServiceBean>() {
                            @Override
                            public void call(ServiceBean serviceBean) {
                                if (serviceBean.getCode() == 200) {
                                    mView.callBackServiceBean(serviceBean);
                                } else {
                                    mView.showError(serviceBean.getMsg());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mView.showError("请检查网络!");
                            }
                        });
                break;
            // Flag 4 requests getAgent, with the same handling.
            case 4:
                subscribe = RetrofitHelper.getInstance().getAgent(token)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new Action1<ServiceBean>() {
                            @Override
                            public void call(ServiceBean serviceBean) {
                                if (serviceBean.getCode() == 200) {
                                    mView.callBackServiceBean(serviceBean);
                                } else {
                                    mView.showError(serviceBean.getMsg());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mView.showError("请检查网络!");
                            }
                        });
                break;
            // Flag 5 requests getUserAgreement. This is the last case, so its break only keeps the
            // pattern consistent.
            case 5:
                subscribe = RetrofitHelper.getInstance().getUserAgreement(token)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new Action1<ServiceBean>() {
                            @Override
                            public void call(ServiceBean serviceBean) {
                                if (serviceBean.getCode() == 200) {
                                    mView.callBackServiceBean(serviceBean);
                                } else {
                                    mView.showError(serviceBean.getMsg());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mView.showError("请检查网络!");
                            }
                        });
                break;
        }
     // A single registration covers whichever branch ran. This works because each case assigns
     // subscribe exactly once before it breaks.
     addSubscribe(subscribe);
    }

}
