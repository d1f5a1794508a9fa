/*
 * Loads orders and acts on them. It provides paged orders by status, a paged O2O order query from
 * a parameter map, status updates, and payment signing through payOrderSignZFB and payOrderSignWX.
 * Each of the five methods makes one RetrofitHelper call and applies the project's scheduler
 * transformer. Each forwards the bean to the view on code 200, shows the server's message
 * otherwise, and shows a fixed message on an error. The methods share only the view reference, and
 * each subscription is handed to addSubscribe separately, so several can be in flight at once.
 */
package cn.cyderel.presenter.fragment;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.AddBenefitBean;
import cn.cyderel.modle.bean.FindO2oOrderByPageBean;
import cn.cyderel.modle.bean.GetOrderbean;
import cn.cyderel.modle.bean.SuccessFulBean;
import cn.cyderel.modle.bean.ZhiFuBaoPayBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.OrderFragmentContract;
import cn.cyderel.utils.RxUtil;

import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class OrderFragmentPresenter extends RxPresenter<OrderFragmentContract.View> implements OrderFragmentContract.Presenter {

    private OrderFragmentContract.View mView;

    public OrderFragmentPresenter(OrderFragmentContract.View view) {
        mView = view;
    }

    @Override
    public void getGetOrderbean(String pageSize, String pageNo, String status, String account, String token, final int flag) {

        Subscription s = RetrofitHelper.getInstance().getGetOrderbean(pageSize, pageNo, status, account, token)
                .compose(RxUtil.<GetOrderbean>rxSchedulerHelper())
                .subscribe(new Action1<GetOrderbean>() {
                    @Override
                    public void call(GetOrderbean getOrderbean) {
                        if (getOrderbean.getCode() == 200) {
                            // flag is not sent to the server; it is returned exactly as given, so
                            // a request made with flag 1 calls back with 1.
                            mView.callBackGetOrderbean(getOrderbean, flag);
                        } else {
                            mView.showError(getOrderbean.getMsg());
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

    @Override
    public void getUpdateOrderStatusBean(String status, String orderSn, String account, String token) {

        // The view is told only that the update succeeded; it is not given the status or orderSn,
        // so it must keep them itself if it needs them.
        Subscription s = RetrofitHelper.getInstance().getUpdateOrderStatusBean(status, orderSn, account, token)
                .compose(RxUtil.<SuccessFulBean>rxSchedulerHelper())
                .subscribe(new Action1<SuccessFulBean>() {
                    @Override
                    public void call(SuccessFulBean successFulBean) {
                        if (successFulBean.getCode() == 200) {
                            mView.callBackUpdateOrderStatusBean(successFulBean);
                        } else {
                            mView.showError(successFulBean.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // No update callback fires on error; only a message is shown.
                        mView.showError("操作失败,请检查网络");
                    }
                });

        addSubscribe(s);
    }

    @Override
    public void getFindO2oOrderByPageBean(Map<String, String> map) {
        // The map is passed whole to RetrofitHelper; its keys and values are not checked here.
        Subscription s = RetrofitHelper.getInstance().getFindO2oOrderByPageBean(map)
                .compose(RxUtil.<FindO2oOrderByPageBean>rxSchedulerHelper())
                .subscribe(new Action1<FindO2oOrderByPageBean>() {
                    @Override
                    public void call(FindO2oOrderByPageBean findO2oOrderByPageBean) {
                        if (findO2oOrderByPageBean.getCode() == 200) {
                            mView.callBackFindO2oOrderByPageBean(findO2oOrderByPageBean);
                        } else {
                            mView.showError(findO2oOrderByPageBean.getMsg());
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

    @Override
    public void payOrderSignZFB(String orderSn, String account, String token) {

        // Only the signing response is forwarded to the view; nothing else is done with it here.
        Subscription s = RetrofitHelper.getInstance().payOrderSignZFB(orderSn, account, token)
                .compose(RxUtil.<ZhiFuBaoPayBean>rxSchedulerHelper())
                .subscribe(new Action1<ZhiFuBaoPayBean>() {
                    @Override
                    public void call(ZhiFuBaoPayBean zhiFuBaoPayBean) {
                        if (zhiFuBaoPayBean.getCode() == 200) {
                            mView.callBackPayOrderSignZFB(zhiFuBaoPayBean);
                        } else {
                            mView.showError(zhiFuBaoPayBean.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Both payment calls show the same payment-failed message on error,
                        // distinct from the network hint used by the queries.
                        mView.showError("支付失败，请稍后再试");
                    }
                });

        addSubscribe(s);
    }

    @Override
    public void payOrderSignWX(String orderSn, String account, String token) {
        // payOrderSignWX's response is typed as AddBenefitBean, and that bean goes to
        // callBackPayOrderSignWX unchanged.
        Subscription s = RetrofitHelper.getInstance().payOrderSignWX(orderSn, account, token)
                .compose(RxUtil.<AddBenefitBean>rxSchedulerHelper())
                .subscribe(new Action1<AddBenefitBean>() {
                    @Override
                    public void call(AddBenefitBean addBenefitBean) {
                        if (addBenefitBean.getCode() == 200) {
                            mView.callBackPayOrderSignWX(addBenefitBean);
                        } else {
                            mView.showError(addBenefitBean.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("支付失败，请稍后再试");
                    }
                });

        addSubscribe(s);
    }

}
