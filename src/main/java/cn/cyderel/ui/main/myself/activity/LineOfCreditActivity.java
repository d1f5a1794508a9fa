/*
 * Shows the user's credit line and links to related screens. Each onStart reads the account from
 * the "user" preferences and asks the presenter for self info. The presenter replies through
 * callBackSelfInfoBean, which fills the count view. Three text views open other screens with
 * different "flag" extras, and the toolbar back button closes the page.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.SelfInfoBean;
import cn.cyderel.presenter.activity.LineOfCreditActivityPresenter;
import cn.cyderel.presenter.contract.LineOfCreditActivityContracat;

/**
 * 授信额度页面
 */
public class LineOfCreditActivity extends BaseActivity<LineOfCreditActivityPresenter> implements LineOfCreditActivityContracat.View, View.OnClickListener {
    private TextView mTvTitle;
    private TextView mTvBuyCredit;
    private TextView mTvBusinessProfit;
    private TextView mTvSelect;
    private TextView mTvCreditCount;
    private String mAccount;
    /**
     * Holds the result of the last callBackSelfInfoBean reply and stays null until the first reply
     * arrives.
     */
    private SelfInfoBean.ResultBean selfInfo;

    @Override
    protected LineOfCreditActivityPresenter initPresenter() {
        return new LineOfCreditActivityPresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        // An account that was never saved comes back as an empty string, and the request below is
        // still sent with it.
        mAccount = sp.getString("account", "");

        // This runs on every onStart, so the credit value is requested again each time the user
        // comes back from a screen opened here.
        mPresenter.getSelfInfoBean("SELF_INFO_TOKEN_PLACEHOLDER",mAccount);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_line_of_credit;
    }

    @Override
    protected void initView() {
        mTvTitle = findViewById(R.id.tool_bar_title);
        mTvBuyCredit = findViewById(R.id.tv_buy_credit);
        mTvBusinessProfit = findViewById(R.id.tv_businessProfit);
        mTvSelect = findViewById(R.id.tv_select);
        mTvCreditCount = findViewById(R.id.tv_credit_count);
    }

    @Override
    protected void initEventAndData() {
        initListener();
        mTvTitle.setText("授信额度");
    }

    private void initListener() {
        findViewById(R.id.llt_toolback).setOnClickListener(this);
        mTvBuyCredit.setOnClickListener(this);
        mTvBusinessProfit.setOnClickListener(this);
        mTvSelect.setOnClickListener(this);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_buy_credit://购买额度
                Intent creditIntent = new Intent(this, BusinessProfitActivity.class);
                // Buying credit and sales flow both open BusinessProfitActivity and differ only by
                // the string flag "0" or "1". The sales tile in MerchantManageActivity also passes
                // "1".
                creditIntent.putExtra("flag","0");
                startActivity(creditIntent);
                break;
            case R.id.tv_businessProfit://销售流水
                Intent intent = new Intent(this, BusinessProfitActivity.class);
                intent.putExtra("flag","1");
                startActivity(intent);
                break;
            case R.id.tv_select://查看借款
                Intent toSllerIntent =new Intent(this,SellerBenefitsActivity.class);
                // This flag is an int, unlike the string flags above, so the receiving screen has
                // to read it as an int extra.
                toSllerIntent.putExtra("flag",11010);
                startActivity(toSllerIntent);
                break;
            case R.id.llt_toolback:
                finish();
                break;
        }
    }

    @Override
    public void callBackSelfInfoBean(SelfInfoBean selfInfoBean) {
            selfInfo = selfInfoBean.getResult();
            // String.valueOf turns the returned credit value into text exactly as it is, with no
            // formatting.
            mTvCreditCount.setText(String.valueOf(selfInfo.getLineOfCrade()));
    }
}
