/*
 * Lists orders in a paged pull-to-refresh list and lets each row act on its order's status. When
 * the "flag" argument is "orderIntent", setParams queries a store's orders by storeId. Otherwise
 * it queries the account's orders with an MD5 token built from the account and the status code.
 * The "title" argument maps to that code: 7, 0, 1, 2 or 3. Both kinds of reply go through
 * callBackGetOrderbean, which uses isRefresh/isLoadMore to choose the adapter mode, stop the
 * spinner and roll back the page. mOrderbean and mPosition carry the tapped row to the
 * status-update, payment and comment-result callbacks.
 */
package cn.cyderel.ui.main.myself.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseFragment;
import cn.cyderel.modle.bean.AddBenefitBean;
import cn.cyderel.modle.bean.FindO2oOrderByPageBean;
import cn.cyderel.modle.bean.GetOrderbean;
import cn.cyderel.modle.bean.SuccessFulBean;
import cn.cyderel.modle.bean.ZhiFuBaoPayBean;
import cn.cyderel.presenter.contract.OrderFragmentContract;
import cn.cyderel.presenter.fragment.OrderFragmentPresenter;
import cn.cyderel.ui.main.myself.activity.CommentGoodsActivity;
import cn.cyderel.ui.main.myself.adapter.AllOrderRvAdapter;
import cn.cyderel.ui.main.myself.pay.ZFBPayUtils;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.LoadMoreFooterView;
import cn.cyderel.widget.RefreshHeaderView;
import cn.cyderel.widget.dialog.LoadingDialog;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFragment extends BaseFragment<OrderFragmentPresenter> implements
        OrderFragmentContract.View, OnLoadMoreListener, OnRefreshListener {
    private RecyclerView mRecyclerview;
    private List<GetOrderbean.ResultBean> mOrderbeanList;
    private TextView mNoDataview;
    private AllOrderRvAdapter mAdapter;
    private int mPageNo = 1;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RefreshHeaderView mHeaderView;
    private LoadMoreFooterView mFootView;
    private String mTag;
    private boolean isLoadMore;
    private boolean isRefresh;
    private String mAccount;
    private LoadingDialog mDialog;
    /**
     * The last row whose status button was tapped. It is read by callBackUpdateOrderStatusBean,
     * the payment callbacks and onActivityResult, and a second tap before a reply overwrites it.
     */
    private GetOrderbean.ResultBean mOrderbean;
    private int mPosition;
    /**
     * Starts as "" so the equals checks on mFlag work when no "flag" argument was given.
     */
    private String mFlag = "";
    /**
     * Set once in initEventAndData from the account and status and reused by onRefresh and
     * onLoadMore in account mode. setParams overwrites it with the store token.
     */
    private String token;
    private int mStatus;
    /**
     * Stays -1 unless a "flag" argument is present.
     */
    private int mStoreId = -1;

    @Override
    protected OrderFragmentPresenter initPresenter() {
        return new OrderFragmentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allorder;
    }

    @Override
    protected void initView() {
        mNoDataview = (TextView) mView.findViewById(R.id.tv_hava_no_data);
        initRefreshView();
    }


    private void initRefreshView() {
        mRecyclerview = (RecyclerView) mView.findViewById(R.id.swipe_target);
        mSwipeToLoadLayout = (SwipeToLoadLayout) mView.findViewById(R.id.swipeToLoadLayout);
        mHeaderView = (RefreshHeaderView) mView.findViewById(R.id.swipe_refresh_header);
        mFootView = (LoadMoreFooterView) mView.findViewById(R.id.swipe_load_more_footer);
        mSwipeToLoadLayout.setRefreshHeaderView(mHeaderView);
        mSwipeToLoadLayout.setLoadMoreFooterView(mFootView);
        mSwipeToLoadLayout.setRefreshCompleteDelayDuration(1000);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

    }


    @Override
    protected void initEventAndData() {
        // storeId is read only together with a non-null flag.
        if (getArguments().getString("flag") != null) {
            mFlag = getArguments().getString("flag");
            mStoreId = getArguments().getInt("storeId");
        }

        mDialog = new LoadingDialog(getActivity());
        mAccount = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("account", "");
        if (getArguments().getString("title") != null) {
            mTag = getArguments().getString("title");
        }
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AllOrderRvAdapter(getContext(), mTag, mFlag);
        mRecyclerview.setAdapter(mAdapter);

        //订单状态按钮：确认收货、支付、评价
        mAdapter.setOnItemStatuButtonClickListener(new AllOrderRvAdapter.OnItemStatuButtonClickListener() {
            @Override
            public void onButtonClick(GetOrderbean.ResultBean orderbean, int position) {
                mOrderbean = orderbean;
                mPosition = position;

                // Three separate checks on the status string; any one order matches at most one of
                // them.
                if (orderbean.getOrderStatus().equals("2")) {
                    // A local token shadows the field. It is built from the action prefix, the
                    // account and the order number, so it differs per order.
                    String token = MD5Util.security("gjfengupdateOrderStatus" + mAccount + orderbean.getOrderSn());
                    mPresenter.getUpdateOrderStatusBean("3", orderbean.getOrderSn(), mAccount, token);
                    mDialog.show();
                }
                if (orderbean.getOrderStatus().equals("0")) {
                    String token = MD5Util.security("gjfengpayOrderSign" + orderbean.getOrderSn() + mAccount);
                    String payType = orderbean.getPayType();
                    // Pay type "2" asks for a ZFB signature and "1" for a WX signature. Any other
                    // value sends nothing, and no dialog is shown for either.
                    if (payType.equals("2")) {
                        mPresenter.payOrderSignZFB(orderbean.getOrderSn(), mAccount, token);
                    }
                    if (payType.equals("1")) {
                        mPresenter.payOrderSignWX(orderbean.getOrderSn(), mAccount, token);
                    }
                }
                if (orderbean.getOrderStatus().equals("3")) {
                    Intent intent = new Intent(getActivity(), CommentGoodsActivity.class);
                    intent.putExtra("orderSn",orderbean.getOrderSn());
                    // Only the first goods entry is passed, with its id turned into a string.
                    intent.putExtra("proId",orderbean.getGoods().get(0).getGoodsId()+"");
                    intent.putExtra("goodsImg",orderbean.getGoods().get(0).getGoodsImg());
                    // Request code 11013 is matched in onActivityResult.
                    startActivityForResult(intent,11013);
                }

            }
        });


        // In store mode only three titles start a load. Any other title sends no request.
        if (mFlag.equals("orderIntent")) {
            if (mTag.equals("全部订单")) {
                mStatus = 7;
                setParams();
            }
            if (mTag.equals("待支付")) {
                mStatus = 0;
                setParams();
            }

            if (mTag.equals("交易成功")) {
                mStatus = 3;
                setParams();
            }
        } else {
            //进入全部订单
            if (mTag.equals("全部订单")) {
                mStatus = 7;
                // The token hashes a fixed prefix plus the account plus the status. For example,
                // account "a" with the status-7 tab hashes the prefix followed by "a7". The last
                // argument repeats the status, and callBackGetOrderbean ignores it.
                token = MD5Util.security("gjfenggetOrder" + mAccount + mStatus);
                mPresenter.getGetOrderbean("10", mPageNo + "", mStatus + "", mAccount, token, 7);
            }
            if (mTag.equals("待支付")) {
                mStatus = 0;
                token = MD5Util.security("gjfenggetOrder" + mAccount + mStatus);
                mPresenter.getGetOrderbean("10", mPageNo + "", mStatus + "", mAccount, token, 0);
            }
            if (mTag.equals("待发货")) {
                mStatus = 1;
                token = MD5Util.security("gjfenggetOrder" + mAccount + mStatus);
                mPresenter.getGetOrderbean("10", mPageNo + "", mStatus + "", mAccount, token, 1);
            }
            if (mTag.equals("待收货")) {
                mStatus = 2;
                token = MD5Util.security("gjfenggetOrder" + mAccount + mStatus);
                mPresenter.getGetOrderbean("10", mPageNo + "", mStatus + "", mAccount, token, 2);
            }
            if (mTag.equals("交易成功")) {
                mStatus = 3;
                token = MD5Util.security("gjfenggetOrder" + mAccount + mStatus);
                mPresenter.getGetOrderbean("10", mPageNo + "", mStatus + "", mAccount, token, 3);
            }
        }

    }


    /**
     * Builds the store-order query with empty begin and end times. The token depends only on the
     * storeId, so the same token serves every page.
     */
    public void setParams() {
        Map<String, String> map = new HashMap<>();
        map.put("storeId", mStoreId + "");
        map.put("beginTime", "");
        map.put("endTime", "");
        map.put("pageNo", mPageNo + "");
        map.put("pageSize", "10");
        token = MD5Util.security("gjfengfindO2oOrderByPage" + mStoreId);
        map.put("token", token);
        map.put("status", mStatus + "");
        mPresenter.getFindO2oOrderByPageBean(map);
        mDialog.show();
    }

    @Override
    public void showError(String msg) {
        mDialog.dissmiss();
        if (isLoadMore) {
            // Undoes the increment from onLoadMore so the next swipe retries the same page.
            mPageNo--;
            isLoadMore = false;
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        if (isRefresh) {
            isRefresh = false;
            mSwipeToLoadLayout.setRefreshing(false);
        }
        ToastUtil.showShort(msg);
    }

    @Override
    public void callBackGetOrderbean(GetOrderbean getOrderbean, int flag) {
        mDialog.dissmiss();
        mOrderbeanList = getOrderbean.getResult();
        if (mOrderbeanList.isEmpty()) {
            if (isLoadMore) {
                mPageNo--;
                ToastUtil.showShort("已无更多数据");
                isLoadMore = false;
                mSwipeToLoadLayout.setLoadingMore(false);
            } else {
                if (isRefresh) {
                    // A refresh that comes back empty clears the rows already shown before the
                    // empty view appears.
                    if (!mAdapter.getData().isEmpty()) {
                        mAdapter.removeAllData();
                    }
                    isRefresh = false;
                    mSwipeToLoadLayout.setRefreshing(false);
                }
                mNoDataview.setVisibility(View.VISIBLE);
            }
        } else {
            mNoDataview.setVisibility(View.GONE);
            // The adapter gets the mode flags before they are cleared. With both false, as on the
            // first load, it is given the page as the initial data.
            mAdapter.setData(mOrderbeanList, isRefresh, isLoadMore);
            if (isLoadMore) {
                isLoadMore = false;
                mSwipeToLoadLayout.setLoadingMore(false);
            }
            if (isRefresh) {
                isRefresh = false;
                mSwipeToLoadLayout.setRefreshing(false);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // mDialog is still null if the fragment is destroyed before initEventAndData runs.
        if (mDialog != null) {
            mDialog.dissmiss();
        }
    }

    @Override
    public void callBackUpdateOrderStatusBean(SuccessFulBean successFulBean) {
        mDialog.dissmiss();
        // After a successful status change, the tapped row is taken out of this list.
        mAdapter.removeData(mPosition);
        ToastUtil.showShort(successFulBean.getMsg());
    }

    @Override
    public void callBackFindO2oOrderByPageBean(FindO2oOrderByPageBean findO2oOrderByPageBean) {
        // Reuses the account-order handling; this compiles only because the store result type is
        // assignable to GetOrderbean.
        callBackGetOrderbean(findO2oOrderByPageBean, mStatus);
    }

    @Override
    public void callBackPayOrderSignZFB(ZhiFuBaoPayBean zhiFuBaoPayBean) {
        // The helper is given the adapter and the tapped position together with the signed string.
        ZFBPayUtils zfbPayUtils = new ZFBPayUtils(getActivity(), mAdapter, mPosition);
        zfbPayUtils.aliPay(zhiFuBaoPayBean.getResult().getAlyString());
    }

    @Override
    public void callBackPayOrderSignWX(AddBenefitBean addBenefitBean) {
        AddBenefitBean.ResultBean result = addBenefitBean.getResult();
        String appid = "YOUR_WECHAT_APP_ID";
        // The app id is registered before sendReq, and the same id goes into the request.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), appid, true);
        api.registerApp(appid);

        // Every field except appId is copied unchanged from the server reply, because the server's
        // sign covers them.
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = result.getPartnerid();
        request.prepayId = result.getPrepayid();
        request.packageValue = result.getPackageX();
        request.nonceStr = result.getNoncestr();
        request.timeStamp = result.getTimestamp();
        request.sign = result.getPaySign();
        api.sendReq(request);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request and rolled back in showError or on an empty page.
        mPageNo++;
        isLoadMore = true;
        if (mFlag.equals("orderIntent")) {
            setParams();
        } else {
            // Reuses the token from initEventAndData, which still matches because mStatus has not
            // changed.
            mPresenter.getGetOrderbean("10", mPageNo + "", mStatus + "", mAccount, token, mStatus);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mPageNo = 1;
        if (mFlag.equals("orderIntent")) {
            setParams();
        } else {
            mPresenter.getGetOrderbean("10", mPageNo + "", mStatus + "", mAccount, token, mStatus);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK from the comment screen, only the stored row is marked with evaluation
        // status "1" and redrawn.
        if(requestCode==11013){
            if(resultCode==FragmentActivity.RESULT_OK){
                mOrderbean.setEvaluationStatus("1");
                mAdapter.notifyItemChanged(mPosition);
            }
        }

    }
}
