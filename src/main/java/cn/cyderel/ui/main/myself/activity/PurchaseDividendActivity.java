/*
 * Shows the dividend purchase form with a quantity field, an amount-due label, three payment rows
 * and a commit button. initView looks up the views and attaches this activity as the listener for
 * the back and right toolbar containers, the payment rows and the commit button; initEventAndData
 * and showError do nothing. In onClick, each payment row and the back container finish the
 * activity, and the right toolbar container opens PurchaseDividendHistoryActivity.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.presenter.activity.PurchaseDividendActivityPresenter;
import cn.cyderel.presenter.contract.PurchaseDividendActivityContract;

/**
 * 描述：  购买分红权界面
 *
 */

public class PurchaseDividendActivity extends BaseActivity<PurchaseDividendActivityPresenter> implements
        PurchaseDividendActivityContract.View, View.OnClickListener {
    private LinearLayout mLltToolbarBack;

    private LinearLayout mLltToolbarRight;

    private EditText mEtDividendNum;

    private TextView mTvShouldPay;

    /**
     * Each payment row pairs a RelativeLayout that receives clicks with an ImageView that marks
     * the selection.
     */
    private RelativeLayout mRltWeichatPay;

    private ImageView mIvWeichatSelected;

    private RelativeLayout mRltAlipay;

    private ImageView mIvAlipaySeletected;

    private RelativeLayout mRltUnionpay;

    private ImageView mIvUnionpaySeletected;

    private Button mBtnCommit;

    @Override
    protected PurchaseDividendActivityPresenter initPresenter() {
        return new PurchaseDividendActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_purchase_dividend;
    }

    @Override
    protected void initView() {
        mLltToolbarBack = (LinearLayout) findViewById(R.id.llt_dividend_toolbar_back);
        TextView mToolbarTitle = (TextView) findViewById(R.id.dividend_tool_bar_title);
        // The right toolbar container is the entry point to the purchase history.
        mLltToolbarRight = (LinearLayout) findViewById(R.id.llt_toolbar_right);
        mToolbarTitle.setText("商家让利");

        mEtDividendNum = (EditText) findViewById(R.id.et_dividend_num);
        mTvShouldPay = (TextView) findViewById(R.id.tv_should_pay);

        mRltWeichatPay = (RelativeLayout) findViewById(R.id.rlt_weichat_pay);
        mIvWeichatSelected = (ImageView) findViewById(R.id.iv_weichat_selected);
        mRltAlipay = (RelativeLayout) findViewById(R.id.rlt_alipay);
        mIvAlipaySeletected = (ImageView) findViewById(R.id.iv_alipay_seletected);
        mRltUnionpay = (RelativeLayout) findViewById(R.id.rlt_unionpay);
        mIvUnionpaySeletected = (ImageView) findViewById(R.id.iv_unionpay_seletected);

        mBtnCommit = (Button) findViewById(R.id.btn_purchase_dividend_commit);

        // initLisenter must run after the lookups above, since it calls setOnClickListener on each
        // of those fields.
        initLisenter();

    }

    private void initLisenter() {
        mLltToolbarBack.setOnClickListener(this);
        mLltToolbarRight.setOnClickListener(this);
        mRltWeichatPay.setOnClickListener(this);
        mRltAlipay.setOnClickListener(this);
        mRltUnionpay.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View v) {
        // Tapping any of the three payment rows closes the page, just like the back container; the
        // commit button's id has no case and reaches default.
        switch (v.getId()) {
            case R.id.rlt_weichat_pay:
                finish();
                break;
            case R.id.rlt_alipay:
                finish();
                break;
            case R.id.rlt_unionpay:
                finish();
                break;
            case R.id.llt_dividend_toolbar_back:
                finish();
                break;
            case R.id.llt_toolbar_right:
                // The history page is started on top of this one, so returning from it comes back
                // here.
                Intent intent = new Intent(this, PurchaseDividendHistoryActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
