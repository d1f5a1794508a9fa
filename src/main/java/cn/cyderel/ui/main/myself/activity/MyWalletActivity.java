/*
 * Shows the user's personal and business wallet figures and routes taps on the wallet rows to
 * related screens. initView binds the views and registers listeners. It then reads the account
 * from the "user" preferences and the type from the launching intent, and asks the presenter for
 * wallet data twice, with type "0" and then "1", each signed by an MD5 token. The presenter
 * answers through callBackMyWalletBeanPerson and callBackMyWalletBeanBussiness, which fill the
 * personal and company views and share the balance row. The two radio buttons switch panels and
 * set nowType and mFlagToDistin, which onClick forwards as extras, and a successful transfer
 * repeats both requests.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.MyWalletBean;
import cn.cyderel.modle.bean.SuccessFulBean;
import cn.cyderel.presenter.activity.MyWalletActivityPresenter;
import cn.cyderel.presenter.contract.MyWalletActivityContracat;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

/**
 * Function: 我的钱包<br>
 */
public class MyWalletActivity extends BaseActivity<MyWalletActivityPresenter> implements MyWalletActivityContracat.View, View.OnClickListener, RadioButton.OnCheckedChangeListener {
    private String mAccount;
    private LinearLayout mLltToolback;
    private String mType;
    private LinearLayout mLlWalletPerson;
    private LinearLayout mLltDividendHistory;
    private LinearLayout mLlWalletCompany;
    private RadioButton mRbPerson;
    private RadioButton mRbCompany;
    private RadioButton mRbEnterprise;
    private RadioButton mRbIndividual;
    private LinearLayout mLltAgreementDownload;
    private TextView mDividendsTotalMoney;
    private TextView mBalanceMoney;
    private TextView mConsumptionMoney;
    private TextView mBenefitYesterdayMoney;
    private TextView mCanParticipate;
    private View lltCompany;
    private View lltPerson;
    private PopupWindow enterPopuwindow;
    /**
     * Id of the option picked in the entry popup; it starts as the hidden enterprise button's id,
     * and the commit button only acts when it equals the individual button's id.
     */
    private int mCheckedId;
    private TextView mSaleTotalMoney;
    private View mDividendHide;
    private LinearLayout mLltBuyRule;
    private LinearLayout mSalesEntry;
    private LinearLayout mLineOfCredit;
    private LinearLayout mLltPersonalAuth;
    private LinearLayout mLltWithdrawHistory;
    private LinearLayout mLltWelfareRecord;
    private LinearLayout mLltMyBankCard;
    private LinearLayout mLltMineWithdraw;
    /**
     * "1" or "0" read from the "user" preferences in initEventAndData; onClick branches on it for
     * the withdraw and bank card rows and passes it on when applying for entry.
     */
    private String isRealName;
    private final int JUMPCODE = 1;
    private TextView mTvSaleBalance;
    private TextView mTvBenefiBalance;
    private TextView mTvAgentBalance;
    private TextView mTvAllBalance;
    /**
     * Result of whichever wallet callback ran last; both callbacks overwrite it, so it does not
     * tell which type it holds.
     */
    private MyWalletBean.ResultBean myWallet;
    /**
     * Wallet type, "0" personal or "1" business; sent with wallet requests and forwarded as the
     * "nowType" extra so the next screen shows the same wallet.
     */
    private String nowType;
    /**
     * 0 while the personal radio is checked and 1 for company; forwarded as "flag" or
     * "mFlagToDistin" extras.
     */
    private int mFlagToDistin = 0;
    private TextView mMark1;
    private TextView mMark2;
    private TextView mMark3;
    private TextView mCumulativeMoney;
    private LinearLayout mLltCompanyLayout1;
    private LinearLayout mLltCompanyLayout2;
    private LinearLayout mLltPersonLayout1;
    private LinearLayout mLltPersonLayout2;
    private TextView mTvCompanyHaveGet;
    private TextView mTvCompanyCanParticipate;
    private TextView tvCompanyDividendsTotalMoney;
    private TextView tvCompanyCumulativeMoney;
    private TextView tvCompanyBalanceMoney;
    public LoadingDialog mLoadingDialog;
    private LinearLayout mLltBusinessProfit;

    /**
     * Supplies the presenter, given this activity as its view; the base class keeps it as
     * mPresenter.
     */
    @Override
    protected MyWalletActivityPresenter initPresenter() {
        return new MyWalletActivityPresenter(this, this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Binds every view before registering listeners, because initListener dereferences several of
     * these fields and would fail on a null one. Then it starts the first data load.
     */
    @Override
    protected void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mTvBenefiBalance = (TextView) findViewById(R.id.tv_benefit_balance);
        mTvSaleBalance = (TextView) findViewById(R.id.tv_sale_balance);
        mTvAgentBalance = (TextView) findViewById(R.id.tv_agent_balance);
        mTvAllBalance = (TextView) findViewById(R.id.tv_money);
        lltPerson = findViewById(R.id.llt_person);
        lltCompany = findViewById(R.id.llt_company);
        tvCompanyDividendsTotalMoney = (TextView) findViewById(R.id.tv_company_dividendsTotalMoney);
        tvCompanyCumulativeMoney = (TextView) findViewById(R.id.tv_company_cumulativeMoney);
        tvCompanyBalanceMoney = (TextView) findViewById(R.id.tv_company_balanceMoney);
        mLltToolback = (LinearLayout) findViewById(R.id.llt_toolback);
        TextView tvToolBar = (TextView) findViewById(R.id.tool_bar_title);
        tvToolBar.setText("");
        mLltAgreementDownload = (LinearLayout) findViewById(R.id.llt_agreement_download);
        mDividendsTotalMoney = (TextView) findViewById(R.id.tv_dividendsTotalMoney);
        mBalanceMoney = (TextView) findViewById(R.id.tv_balanceMoney);
        mConsumptionMoney = (TextView) findViewById(R.id.tv_consumptionMoney);
        mBenefitYesterdayMoney = (TextView) findViewById(R.id.tv_benefitYesterdayMoney);
        mCanParticipate = (TextView) findViewById(R.id.tv_canParticipate);
        mSaleTotalMoney = (TextView) findViewById(R.id.tv_saleTotalMoney);
        mCumulativeMoney = (TextView) findViewById(R.id.tv_cumulativeMoney);
        mLltMineWithdraw = (LinearLayout) findViewById(R.id.llt_mine_withdraw);
        mLltWithdrawHistory = (LinearLayout) findViewById(R.id.llt_withdraw_history);
        mLltMyBankCard = (LinearLayout) findViewById(R.id.ll_bank_card);
        mLltWelfareRecord = (LinearLayout) findViewById(R.id.ll_welfare_record);
        mLltDividendHistory = (LinearLayout) findViewById(R.id.llt_dividend_right);
        mSalesEntry = (LinearLayout) findViewById(R.id.ll_sales_entry);
        mLineOfCredit = (LinearLayout) findViewById(R.id.llt_line_of_credit);
        mLltPersonLayout1 = (LinearLayout) findViewById(R.id.llt_person_layout);
        mLltPersonLayout2 = (LinearLayout) findViewById(R.id.llt_person_layout_1);
        mLltCompanyLayout1 = (LinearLayout) findViewById(R.id.llt_company_layout);
        mLltCompanyLayout2 = (LinearLayout) findViewById(R.id.llt_company_layout_1);
        mLltPersonalAuth = (LinearLayout) findViewById(R.id.llt_personal_auth);
        mDividendHide = findViewById(R.id.llt_purchase_dividend_hide);
        mLltBuyRule = (LinearLayout) findViewById(R.id.llt_buy_rule);
        mRbPerson = (RadioButton) findViewById(R.id.rb_wallet_person);
        mRbCompany = (RadioButton) findViewById(R.id.rb_wallet_company);
        mMark1 = (TextView) findViewById(R.id.tv_mark_dividendsTotalMoney);
        mMark2 = (TextView) findViewById(R.id.tv_mark_cumulativeMoney);
        mMark3 = (TextView) findViewById(R.id.tv_mark_balanceMoney);
        mLlWalletPerson = (LinearLayout) findViewById(R.id.ll_wallet_person);
        mLlWalletCompany = (LinearLayout) findViewById(R.id.ll_wallet_company);
        mTvCompanyCanParticipate = (TextView) findViewById(R.id.tv_company_canParticipate);
        mTvCompanyHaveGet = (TextView) findViewById(R.id.tv_company_haveGet_money);

        initListener();

        Intent intent = getIntent();
        // The account defaults to "" when absent, so it is never null here; the type comes only
        // from the launching intent.
        mAccount = getSharedPreferences("user", Activity.MODE_PRIVATE).getString("account", "");
        mType = intent.getStringExtra("type");
        nowType = "0";
        // The token is the MD5 of a fixed prefix, the account and the type, so it changes with
        // both; for account "a1" and type "0" the hashed text ends in "a10".
        String token = MD5Util.security("gjfengcountMemberInfo" + mAccount+nowType);
        // Without a type extra the method returns before any request, leaving the wallet fields at
        // their layout defaults and the dialog unshown.
        if (mType == null || mAccount == null || token == null) return;

        mLoadingDialog.show();
        // First request loads the personal wallet; its response arrives later through
        // callBackMyWalletBeanPerson.
        mPresenter.getMyWalletBean(token, mAccount,nowType);

        // The type is switched and a new token computed, because the token covers the type and
        // cannot be reused for the business request.
        nowType = "1";
        mLoadingDialog.show();
        token = MD5Util.security("gjfengcountMemberInfo" + mAccount+nowType);
        mPresenter.getMyWalletBean(token, mAccount,nowType);
        // After both requests, nowType is reset to match the checked radio, so click extras
        // describe the wallet on screen and not the last request sent.
        nowType = mRbPerson.isChecked() ? "0" : "1";
    }


    /**
     * Registers this activity for the clicks onClick handles. The popup's close and commit buttons
     * are registered in showEnterPlatformPopuWindow, because they exist only once it is inflated.
     */
    private void initListener() {
        tvCompanyCumulativeMoney.setOnClickListener(this);
        mMark1.setOnClickListener(this);
        findViewById(R.id.llt_company_can_join_participate).setOnClickListener(this);
        findViewById(R.id.llt_company_welfare_record).setOnClickListener(this);
        findViewById(R.id.llt_can_join_rights).setOnClickListener(this);
        findViewById(R.id.llt_buy_amount).setOnClickListener(this);
        findViewById(R.id.llt_company_consumption_record).setOnClickListener(this);
        findViewById(R.id.llt_company_consumption_rule).setOnClickListener(this);

        mLltAgreementDownload.setOnClickListener(this);
        mLltToolback.setOnClickListener(this);
        mLltMineWithdraw.setOnClickListener(this);
        mLltWithdrawHistory.setOnClickListener(this);
        mLltMyBankCard.setOnClickListener(this);
        mLltWelfareRecord.setOnClickListener(this);
        mLltDividendHistory.setOnClickListener(this);
        mLltPersonalAuth.setOnClickListener(this);
        mLltBuyRule.setOnClickListener(this);
        // The radio buttons use the check-change listener, so onCheckedChanged runs for both
        // checking and unchecking.
        mRbPerson.setOnCheckedChangeListener(this);
        mRbCompany.setOnCheckedChangeListener(this);
        mDividendHide.setOnClickListener(this);
        mSalesEntry.setOnClickListener(this);
        mLineOfCredit.setOnClickListener(this);
        findViewById(R.id.tv_pass_money).setOnClickListener(this);
    }

    /**
     * Adjusts which sections are visible from stored state. A real-name value of "1" hides the
     * purchase rule and personal verification rows and shows the dividend rule row. A type of "1"
     * swaps the two person layouts for the two company layouts; any other value keeps the layout
     * defaults.
     */
    @Override
    protected void initEventAndData() {
        isRealName = getSharedPreferences("user", Activity.MODE_PRIVATE).getString("isRealName", "");
        if (isRealName.equals("1")) {
            mLltBuyRule.setVisibility(View.GONE);
            mLltPersonalAuth.setVisibility(View.GONE);
            mDividendHide.setVisibility(View.VISIBLE);
        }
        if (mType != null && mType.equals("1")) {
            mLltPersonLayout1.setVisibility(View.GONE);
            mLltPersonLayout2.setVisibility(View.GONE);
            mLltCompanyLayout1.setVisibility(View.VISIBLE);
            mLltCompanyLayout2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(msg);
    }

    /**
     * Dispatches every registered click by view id. Cases sharing one body open the same screen,
     * and the record screen is opened with flag 0 for welfare and flag 1 for purchase records.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_company_can_join_participate://申请代理商可参与
            case R.id.llt_can_join_rights://可参与的权利
                Intent benefitIntent = new Intent(this, CanJoinBenefitActivity.class);
                // The receiving screen gets both the panel flag and the wallet type, so it matches
                // the radio selection at the time of the tap.
                benefitIntent.putExtra("flag", mFlagToDistin);
                benefitIntent.putExtra("nowType", nowType);
                startActivity(benefitIntent);
                break;
            case R.id.tv_mark_dividendsTotalMoney://福利记录
            case R.id.ll_welfare_record:
            case R.id.llt_company_welfare_record:
                Intent welfareIntent = new Intent(this, WelfareecordActivity.class);
                welfareIntent.putExtra("flag", 0);
                startActivity(welfareIntent);
                break;
            case R.id.llt_buy_amount://累计消费
            case R.id.tv_company_cumulativeMoney:
            case R.id.llt_dividend_right:
            case R.id.llt_company_consumption_record:
                Intent buyIntent = new Intent(this, WelfareecordActivity.class);
                buyIntent.putExtra("flag", 1);
                buyIntent.putExtra("mFlagToDistin", mFlagToDistin);
                buyIntent.putExtra("nowType",nowType);
                startActivity(buyIntent);
                break;
            case R.id.tv_pass_money://分享余额账户转账
                // The transfer token covers only the prefix and account, with no type, unlike the
                // wallet request tokens.
                String token = MD5Util.security("gjfengtransferDividendsMoney" + mAccount);
                mPresenter.transferDividendsMoney(mAccount, token);
                // The dialog is shown after the request is sent; the transfer callback refreshes
                // both wallets.
                mLoadingDialog.show();
                break;
            case R.id.llt_mine_withdraw://我要提现
                Intent intent = null;
                // Unverified users get a toast and the identity screen instead of withdrawal; any
                // value other than "0" or "1", such as the "" default, leaves intent null and
                // nothing opens.
                if (isRealName.equals("0")) {
                    ToastUtil.showShort("您还未实名认证，请先进行实名认证");
                    intent = new Intent(this, IdentityAuthActivity.class);
                } else if (isRealName.equals("1")) {
                    intent = new Intent(this, BankWithDrawActivity.class);
                }
                if (intent != null) {
                    startActivity(intent);
                }
                break;
            case R.id.llt_withdraw_history://我的提现记录
                Intent withdrawHistoryIntent = new Intent(this, WalletWithDrawHistoryActivity.class);
                startActivity(withdrawHistoryIntent);
                break;
            case R.id.ll_bank_card://我的银行卡
                Intent bankCardIntent = null;
                if (isRealName.equals("0")) {
                    ToastUtil.showShort("您还未实名认证，请先进行实名认证");
                    bankCardIntent = new Intent(this, IdentityAuthActivity.class);
                } else if (isRealName.equals("1")) {
                    bankCardIntent = new Intent(this, MyBankCardActivity.class);
                    // The "intent" extra 1 tells the bank card screen how it was reached; the rule
                    // and agreement rows send 0 and 2 to their screen in the same way.
                    bankCardIntent.putExtra("intent", 1);
                }
                if (bankCardIntent != null) {
                    startActivity(bankCardIntent);
                }
                break;
            case R.id.llt_personal_auth://个人认证
                Intent authIntent = new Intent(this, IdentityAuthActivity.class);
                startActivity(authIntent);
                break;
            case R.id.llt_purchase_dividend_hide://分红权规则
            case R.id.llt_buy_rule:
            case R.id.llt_company_consumption_rule://消费规则
                Intent ruleIntent = new Intent(this, ServiceAcitivity.class);
                ruleIntent.putExtra("intent", 0);
                startActivity(ruleIntent);
                break;
            case R.id.ll_sales_entry://销售奖励
                Intent salesIntent = new Intent(this, BusinessProfitActivity.class);
                salesIntent.putExtra("flag", "1");
                startActivity(salesIntent);
                break;
            case R.id.llt_line_of_credit://授证额度
                Intent creditIntent = new Intent(this, LineOfCreditActivity.class);
                startActivity(creditIntent);
                break;
            case R.id.llt_agreement_download://协议下载
                Intent serviceIntent = new Intent(this, ServiceAcitivity.class);
                serviceIntent.putExtra("intent", 2);
                startActivity(serviceIntent);
                break;
            // Reached only after the entry popup has been shown, since the popup registers this
            // button. With the default enterprise choice the tap does nothing and the popup stays
            // open.
            case R.id.btn_openshop_commit:
                if (mCheckedId == mRbIndividual.getId()) {//个人入驻
                    enterPopuwindow.dismiss();
                    Intent i = new Intent(this, IndividualApplyEnterActivity.class);
                    i.putExtra("isRealName", isRealName);
                    startActivity(i);
                }
                break;
            // Closing the popup re-checks the personal radio, which runs onCheckedChanged and
            // shows the personal panel again with nowType "0".
            case R.id.iv_close_openshop://关闭popuwindow
                enterPopuwindow.dismiss();
                mRbPerson.setChecked(true);
                break;
            case R.id.llt_toolback:
                finish();
                break;
        }
    }

    /**
     * Fills the personal wallet views and the balance row shared with the business callback, so
     * whichever response arrives last decides the shared balance row.
     */
    @Override
    public void callBackMyWalletBeanPerson(MyWalletBean myWalletBean) {
        myWallet = myWalletBean.getResult();
        mDividendsTotalMoney.setText(myWallet.getDividendsTotalMoney() + "");
        mBalanceMoney.setText(myWallet.getBalanceMoney() + "");
        mConsumptionMoney.setText(myWallet.getConsumptionMoney() + "");
        mBenefitYesterdayMoney.setText(myWallet.getBenefitYesterdayMoney() + "");
        mCanParticipate.setText(myWallet.getCanParticipate() + "");
        mSaleTotalMoney.setText(myWallet.getSaleTotalMoney() + "");
        mCumulativeMoney.setText(myWallet.getCumulativeMoney() + "");
        mTvBenefiBalance.setText(myWallet.getDividendsRewardMoney() + "");
        mTvSaleBalance.setText(myWallet.getRecomRewardMoney() + "");
        mTvAgentBalance.setText(myWallet.getIndiRewardMoney() + "");
        // The three reward values are combined left to right before "" is appended, so the total
        // shows their sum when the getters return numbers; for 1.5, 2 and 3 it shows 6.5.
        mTvAllBalance.setText(myWallet.getDividendsRewardMoney() + myWallet.getRecomRewardMoney() + myWallet.getIndiRewardMoney() + "");
    }

    /**
     * Fills the company views from the business response. It also writes the yesterday-benefit and
     * balance-row views that the personal callback writes.
     */
    @Override
    public void callBackMyWalletBeanBussiness(MyWalletBean myWalletBean) {
        myWallet = myWalletBean.getResult();
        mBenefitYesterdayMoney.setText(myWallet.getBenefitYesterdayMoney() + "");
        mTvCompanyCanParticipate.setText(myWallet.getCanParticipate() + "");
        mTvCompanyHaveGet.setText(myWallet.getCanMoney() + "");
        // The company total-sales view takes the sale total, and the company balance view takes
        // the consumption figure.
        tvCompanyDividendsTotalMoney.setText(myWallet.getSaleTotalMoney() + "");
        tvCompanyCumulativeMoney.setText(myWallet.getCumulativeMoney() + "");
        tvCompanyBalanceMoney.setText(myWallet.getConsumptionMoney() + "");
        mTvBenefiBalance.setText(myWallet.getDividendsRewardMoney() + "");
        mTvSaleBalance.setText(myWallet.getRecomRewardMoney() + "");
        mTvAgentBalance.setText(myWallet.getIndiRewardMoney() + "");
        mTvAllBalance.setText(myWallet.getDividendsRewardMoney() + myWallet.getRecomRewardMoney() + myWallet.getIndiRewardMoney() + "");

    }

    @Override
    public void transferDividendsMoneyCallBack(SuccessFulBean baseBean) {
        ToastUtil.showShort("转账成功！");
        nowType = "0";
        String token = MD5Util.security("gjfengcountMemberInfo" + mAccount+nowType);
        mLoadingDialog.show();
        mPresenter.getMyWalletBean(token, mAccount,nowType);

        nowType = "1";
        token = MD5Util.security("gjfengcountMemberInfo" + mAccount+nowType);
        mLoadingDialog.show();
        mPresenter.getMyWalletBean(token, mAccount,nowType);
        // As in initView, nowType returns to the checked radio's value once both requests are
        // sent.
        nowType = mRbPerson.isChecked() ? "0" : "1";
    }

    /**
     * Runs for each radio button that changes state, so one toggle may call it twice, once for the
     * button being checked and once for the one being unchecked. The checked branch shows that
     * panel, relabels the three shared marks and sets the flags, while the unchecked branch hides
     * its panel and greys its text.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_wallet_person:
                if (mRbPerson.isChecked()) {
                    mLlWalletPerson.setVisibility(View.VISIBLE);
                    lltPerson.setVisibility(View.VISIBLE);
                    mMark1.setText("销售福利");
                    mMark2.setText("累计消费");
                    mMark3.setText("余额账户");
                    mRbPerson.setTextColor(getResources().getColor(R.color.main_red_text));
                    // Keeps mFlagToDistin and nowType in step with the visible panel; onClick
                    // forwards both.
                    mFlagToDistin = 0;
                    nowType = "0";
                } else {
                    mLlWalletPerson.setVisibility(View.GONE);
                    mRbPerson.setTextColor(getResources().getColor(R.color.main_white_text));
                    lltPerson.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_wallet_company:
                if (mRbCompany.isChecked()) {
                    mLlWalletCompany.setVisibility(View.VISIBLE);
                    lltCompany.setVisibility(View.VISIBLE);
                    mMark1.setText("总销售额");
                    mMark2.setText("累计贡献");
                    mMark3.setText("还可获得福利");
                    mRbCompany.setTextColor(getResources().getColor(R.color.main_red_text));
                    // Only type "0" users get the entry popup when choosing the company wallet;
                    // the company panel is still shown and the flags are still set.
                    if ("0".equals(mType)) {
                        showEnterPlatformPopuWindow();
                    }
                    mFlagToDistin = 1;
                    nowType = "1";
                } else {
                    mLlWalletCompany.setVisibility(View.GONE);
                    mRbCompany.setTextColor(getResources().getColor(R.color.main_white_text));
                    lltCompany.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Builds a new full-screen popup on each call, stores it in enterPopuwindow for onClick to
     * dismiss, and shows it from the bottom of the wallet root. The enterprise option is checked
     * but hidden, so mCheckedId starts as its id and commit stays inert until the individual
     * option is chosen.
     */
    private void showEnterPlatformPopuWindow() {
        View popuView = LayoutInflater.from(this).inflate(R.layout.dialog_item_myshop_no_enter, null);
        RadioGroup mRgOpenshop = (RadioGroup) popuView.findViewById(R.id.rg_my_openshop);
        mRbEnterprise = (RadioButton) popuView.findViewById(R.id.rb_my_openshop_enterprise);
        mRbIndividual = (RadioButton) popuView.findViewById(R.id.rb_my_openshop_individual);
        Button mBtnOpenshopCommit = (Button) popuView.findViewById(R.id.btn_openshop_commit);
        ImageView mIvClosePopuwindow = (ImageView) popuView.findViewById(R.id.iv_close_openshop);
        // Checking before the group listener is attached means this initial selection does not run
        // that listener, so mCheckedId is set by hand below.
        mRbEnterprise.setChecked(true);
        mRbEnterprise.setVisibility(View.GONE);
        mRbEnterprise.setTextColor(getResources().getColor(R.color.main_red_text));
        mCheckedId = mRbEnterprise.getId();
        enterPopuwindow = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        enterPopuwindow.setFocusable(true);
        // A background drawable lets a focusable PopupWindow be dismissed by outside touches and
        // the back key on platform versions that require one.
        enterPopuwindow.setBackgroundDrawable(new BitmapDrawable());
        enterPopuwindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        enterPopuwindow.showAtLocation((View) findViewById(R.id.ll_my_wallet), Gravity.BOTTOM, 0, 0);
        // Both popup buttons report to this activity, so their ids are handled in onClick rather
        // than by separate listeners.
        mIvClosePopuwindow.setOnClickListener(this);
        mBtnOpenshopCommit.setOnClickListener(this);
        // Records the chosen option for the commit check and colors it red and the other black;
        // ids of other buttons are ignored.
        mRgOpenshop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == mRbEnterprise.getId()) {
                    mCheckedId = checkedId;
                    mRbEnterprise.setTextColor(getResources().getColor(R.color.main_red_text));
                    mRbIndividual.setTextColor(getResources().getColor(R.color.main_black_text));
                } else if (checkedId == mRbIndividual.getId()) {
                    mCheckedId = checkedId;
                    mRbIndividual.setTextColor(getResources().getColor(R.color.main_red_text));
                    mRbEnterprise.setTextColor(getResources().getColor(R.color.main_black_text));
                }
            }
        });
    }
}
