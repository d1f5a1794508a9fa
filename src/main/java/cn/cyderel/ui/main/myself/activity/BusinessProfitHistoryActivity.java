/*
 * Lists the user's sale records. The account from the "user" preferences and a token derived from
 * it go to the presenter. The reply either shows the no-data view or fills the RecyclerView with a
 * SellerBenefitsRvAdapter.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.SellerBenefitsBean;
import cn.cyderel.presenter.activity.BusinessProfitHistoryPresenter;
import cn.cyderel.presenter.contract.BusinessProfitHistoryContract;
import cn.cyderel.ui.main.myself.adapter.SellerBenefitsRvAdapter;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;

/**
 * 销售流水
 */
public class BusinessProfitHistoryActivity extends BaseActivity<BusinessProfitHistoryPresenter> implements BusinessProfitHistoryContract.View, View.OnClickListener {

    private RecyclerView mRecyclerview;
    private View mNoData;

    @Override
    protected BusinessProfitHistoryPresenter initPresenter() {
        return new BusinessProfitHistoryPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_business_profit_history;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_login_tool_bar_title)).setText("销售流水");
        findViewById(R.id.llt_login_toolbar_back).setOnClickListener(this);
        mNoData = findViewById(R.id.tv_hava_no_data);
        mRecyclerview = (RecyclerView) findViewById(R.id.rv_business_profit_history);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initEventAndData() {
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        String account = sp.getString("account", "");
        // The token is MD5Util.security over a fixed prefix joined directly to the account; an
        // empty account still sends a request.
        mPresenter.getSellerBenefitsBean(account, MD5Util.security("gjfengbenefits" + account));
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void callBackSellerBenefitsBean(SellerBenefitsBean sellerBenefitsBean) {
        // An empty result only reveals the no-data view, and the list gets no adapter.
        if (sellerBenefitsBean.getResult().isEmpty()) {
            mNoData.setVisibility(View.VISIBLE);
        } else {
            // 11011 is the same value BusinessProfitActivity sends to SellerBenefitsActivity after
            // a credit payment. A fresh adapter is created for each reply.
            SellerBenefitsRvAdapter adapter = new SellerBenefitsRvAdapter(this, 11011);
            adapter.setData(sellerBenefitsBean.getResult(), false, false);
            mRecyclerview.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_login_toolbar_back:
                finish();
                break;
        }
    }
}
