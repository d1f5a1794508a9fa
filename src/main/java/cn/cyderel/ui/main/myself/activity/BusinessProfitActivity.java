/*
 * Runs two payment flows chosen by the "flag" extra: "0" buys a credit line, and any other value,
 * null included, records a sale for a member. initEventAndData hides the member, credit and
 * credit-payment views for "0"; otherwise it requests the user's own info to show the available
 * credit. In sale mode the member must first be looked up by mobile, and the reply sets
 * mMemberMobile, which commit requires. commit picks a presenter call from the checked radio
 * button. Alipay order strings go to aliPay, WeChat fields go to wxPay, and a credit payment opens
 * the sale list.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.AddBenefitBean;
import cn.cyderel.modle.bean.AddShouXinBean;
import cn.cyderel.modle.bean.FindMemberByMoblieBean;
import cn.cyderel.modle.bean.SXZFBean;
import cn.cyderel.modle.bean.SelfInfoBean;
import cn.cyderel.modle.bean.ZhiFuBaoPayBean;
import cn.cyderel.presenter.activity.BusinessProfitActivityPresenter;
import cn.cyderel.presenter.contract.BusinessProfitActivityContract;
import cn.cyderel.utils.FormatUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 销售录入（flag "1"）：按手机号查询会员，输入金额，用授信额度、支付宝或微信支付；
 * 购买额度（flag "0"）：输入金额，用支付宝或微信支付。
 */
public class BusinessProfitActivity extends BaseActivity<BusinessProfitActivityPresenter> implements BusinessProfitActivityContract.View, View.OnClickListener {

    /** 支付方式：1 微信，2 支付宝，3 授信额度 */
    private static final String PAY_WECHAT = "1";
    private static final String PAY_ALIPAY = "2";
    private static final String PAY_CREDIT = "3";
    /**
     * Value of resultStatus in the Alipay result map that aliPay counts as paid. Any other value,
     * a null map or an exception counts as not paid.
     */
    private static final String ALIPAY_SUCCESS = "9000";

    /**
     * Mode from the "flag" extra; only "0" is treated as buying a credit line.
     */
    private String mFlag;
    private String mAccount;
    /**
     * Mobile of the member returned by the lookup, not the typed text. It is null until a lookup
     * reply arrives, and it stays set even if the field is edited later.
     */
    private String mMemberMobile;
    private EditText mEtMemberMobile;
    private EditText mEtMoney;
    private TextView mTvMemberName;
    private TextView mTvCreditCount;
    private RadioButton mRbCredit;
    private RadioButton mRbAlipay;

    @Override
    protected BusinessProfitActivityPresenter initPresenter() {
        return new BusinessProfitActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_business_profit;
    }

    @Override
    protected void initView() {
        mEtMemberMobile = (EditText) findViewById(R.id.et_member_mobile);
        mEtMoney = (EditText) findViewById(R.id.et_money);
        mTvMemberName = (TextView) findViewById(R.id.tv_member_name);
        mTvCreditCount = (TextView) findViewById(R.id.tv_credit_count);
        mRbCredit = (RadioButton) findViewById(R.id.rb_pay_credit);
        mRbAlipay = (RadioButton) findViewById(R.id.rb_pay_alipay);
        findViewById(R.id.llt_login_toolbar_back).setOnClickListener(this);
        findViewById(R.id.tool_bar_right).setOnClickListener(this);
        findViewById(R.id.tv_find_member).setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        mAccount = sp.getString("account", "");
        mFlag = getIntent().getStringExtra("flag");
        TextView title = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        TextView right = (TextView) findViewById(R.id.tool_bar_right);
        if ("0".equals(mFlag)) {
            title.setText("购买额度");
            right.setText("授信记录");
            findViewById(R.id.llt_member).setVisibility(View.GONE);
            findViewById(R.id.llt_credit).setVisibility(View.GONE);
            mRbCredit.setVisibility(View.GONE);
            // With the credit option hidden, Alipay is preselected so that a visible option is
            // checked.
            mRbAlipay.setChecked(true);
        } else {
            title.setText("销售录入");
            right.setText("销售流水");
            mRbCredit.setChecked(true);
            // Only sale mode needs the credit balance, which callBackSelfInfoBean shows.
            mPresenter.getSelfInfoBean(MD5Util.security("gjfeng" + "my" + mAccount), mAccount);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_find_member:
                String mobile = mEtMemberMobile.getText().toString().trim();
                // The number is checked locally before the lookup request is sent.
                if (!FormatUtil.isMobileNO(mobile)) {
                    ToastUtil.showShort("请输入正确的手机号");
                    return;
                }
                mPresenter.getFindMemberByMoblieBean(mAccount, mobile, MD5Util.security("gjfeng" + "findMemberByMoblie" + mAccount));
                break;
            case R.id.btn_commit:
                commit();
                break;
            case R.id.tool_bar_right:
                Intent intent;
                // The right toolbar action opens SellerBenefitsActivity with flag 11010 in
                // purchase mode, and the sale history page otherwise.
                if ("0".equals(mFlag)) {
                    intent = new Intent(this, SellerBenefitsActivity.class);
                    intent.putExtra("flag", 11010);
                } else {
                    intent = new Intent(this, BusinessProfitHistoryActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.llt_login_toolbar_back:
                finish();
                break;
        }
    }

    private void commit() {
        String money = mEtMoney.getText().toString().trim();
        // Purchase mode needs only an amount; any choice other than Alipay is paid through WeChat.
        if ("0".equals(mFlag)) {
            if (TextUtils.isEmpty(money)) {
                ToastUtil.showShort("请输入金额");
                return;
            }
            String token = MD5Util.security("gjfeng" + "addShouXin" + mAccount);
            if (mRbAlipay.isChecked()) {
                mPresenter.getAddShouXinBean1(money, PAY_ALIPAY, mAccount, token);
            } else {
                mPresenter.getAddShouXinBean(money, PAY_WECHAT, mAccount, token);
            }
            return;
        }
        // Sale mode checks for a looked-up member before the amount, so a missing member is
        // reported first.
        if (mMemberMobile == null) {
            ToastUtil.showShort("请先查询会员");
            return;
        }
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showShort("请输入金额");
            return;
        }
        String token = MD5Util.security("gjfeng" + "addBenefit" + mAccount);
        // Credit is tried first, then Alipay, else WeChat. The amount is sent as typed, with no
        // numeric parsing.
        if (mRbCredit.isChecked()) {
            mPresenter.getSXZFBean(money, mMemberMobile, PAY_CREDIT, mAccount, token);
        } else if (mRbAlipay.isChecked()) {
            mPresenter.getAddBenefitBean1(money, mMemberMobile, PAY_ALIPAY, mAccount, token);
        } else {
            mPresenter.getAddBenefitBean(money, mMemberMobile, PAY_WECHAT, mAccount, token);
        }
    }

    @Override
    public void callBackFindMemberByMoblieBean(FindMemberByMoblieBean findMemberByMoblie) {
        FindMemberByMoblieBean.ResultBean member = findMemberByMoblie.getResult();
        mMemberMobile = member.getMobile();
        mTvMemberName.setText(member.getNickName() + "（" + member.getMobile() + "）");
    }

    @Override
    public void callBackAddBenefitBean(ZhiFuBaoPayBean addBenefitBean) {
        // Alipay replies for both sales and credit purchases end in aliPay with the server's order
        // string.
        aliPay(addBenefitBean.getResult().getAlyString());
    }

    @Override
    public void callBackAddShouXinBean(ZhiFuBaoPayBean addShouXinBean) {
        aliPay(addShouXinBean.getResult().getAlyString());
    }

    @Override
    public void callBackAddBenefitBean(AddBenefitBean addBenefitBean) {
        wxPay(addBenefitBean.getResult());
    }

    /**
     * 微信支付：把服务器返回的支付字段交给微信 SDK
     */
    private void wxPay(AddBenefitBean.ResultBean result) {
        String appid = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this, appid, true);
        api.registerApp(appid);
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = result.getPartnerid();
        request.prepayId = result.getPrepayid();
        request.packageValue = result.getPackageX();
        request.nonceStr = result.getNoncestr();
        request.timeStamp = result.getTimestamp();
        request.sign = result.getPaySign();
        // Only a false return from sendReq is reported; this method does not handle the outcome of
        // a request that was sent.
        if (!api.sendReq(request)) {
            ToastUtil.showShort("支付未完成");
        }
    }

    /**
     * 授信额度支付成功：显示销售录入列表
     */
    @Override
    public void callBackSXZFBean(SXZFBean addZFBBean) {
        ToastUtil.showShort(addZFBBean.getMsg());
        Intent intent = new Intent(this, SellerBenefitsActivity.class);
        // 11011 is the same value the sale history page gives its list adapter. The activity then
        // closes so that back does not return to the filled form.
        intent.putExtra("flag", 11011);
        startActivity(intent);
        finish();
    }

    @Override
    public void callBackAddShouXinBean(AddShouXinBean addShouXinBean) {
        wxPay(addShouXinBean.getResult());
    }

    @Override
    public void callBackSelfInfoBean(SelfInfoBean selfInfoBean) {
        // Shows the credit line number as text; the self info it comes from is requested only in
        // sale mode.
        mTvCreditCount.setText(String.valueOf(selfInfoBean.getResult().getLineOfCrade()));
    }

    /**
     * 支付宝支付：在子线程调起，结果回到主线程
     */
    private void aliPay(final String orderInfo) {
        // The handler is bound to the main looper so the result toast runs on the UI thread rather
        // than the worker.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean paid;
                try {
                    // payV2 blocks until the Alipay flow ends, which is why it runs on its own
                    // thread; the second argument asks the SDK to show its loading indicator.
                    Map<String, String> result = new PayTask(BusinessProfitActivity.this).payV2(orderInfo, true);
                    paid = result != null && ALIPAY_SUCCESS.equals(result.get("resultStatus"));
                } catch (Exception e) {
                    paid = false;
                }
                // Copied into a final local so the inner Runnable can read it.
                final boolean isPaid = paid;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(isPaid ? "支付成功" : "支付未完成");
                    }
                });
            }
        }).start();
    }
}
