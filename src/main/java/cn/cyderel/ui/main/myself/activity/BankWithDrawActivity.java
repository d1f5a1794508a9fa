/*
 * Withdrawal screen: it loads the default bank card and withdrawable balance, lets the user pick
 * another card, and submits an amount with a remark. initView sends the draw-cash request with the
 * account and an MD5 token, and callBackToDrawCashBean fills in the card and balance.
 * onActivityResult replaces the card when one is picked in MyBankCardActivity. mMyBankId, set by
 * either path, is the card id the submit sends. Amounts below 200 are flagged while typing and are
 * never submitted.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.AddDrawCash;
import cn.cyderel.modle.bean.ToDrawCashBean;
import cn.cyderel.presenter.activity.BankWithDrawPresenter;
import cn.cyderel.presenter.contract.BankWithDrawContract;
import cn.cyderel.utils.DialogUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.utils.uihelper.ImageLoaderUtils;

public class BankWithDrawActivity extends BaseActivity<BankWithDrawPresenter> implements BankWithDrawContract.View, View.OnClickListener, TextWatcher {

    private LinearLayout mLltToolBarBack;

    /**
     * Request code for the card picker; onActivityResult only takes results carrying it.
     */
    private final int JUMPCODE = 0;
    private LinearLayout mLltSelectBank;
    private View mTvJumpToAddCard;
    private View mLlJumpToAddCard;

    private TextView mTvBankName;
    private TextView mTvBankOpenType;

    private EditText mEtDividendCount;
    private EditText mEtDividendRemark;

    private ImageView mIvBankIcon;
    private TextView mTvDividendTotal;
    private Button mBtnWithdraw;
    private ToDrawCashBean.ResultBean.BankBean mBank;
    private TextView mTvWithdrawAll;

    /**
     * 在接收其他activity的值后保存在临时对象中  进行刷新数据
     */
    private String getFromIntentBankCard;
    private String getFromIntentBankName;
    private String getFromIntentBankPic;
    /**
     * Bank id as text, empty until a card is loaded or picked; submit is blocked while it is
     * empty.
     */
    private String mMyBankId;
    private TextView mMoneyTips;
    /**
     * Set on the first tap of withdraw and never cleared in this class. From then on every error,
     * including a failed reload, appears as a dialog instead of a toast.
     */
    private boolean mIsCommit;
    private String account;

    @Override
    protected BankWithDrawPresenter initPresenter() {
        return new BankWithDrawPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {

        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        // Kept in a field because the submit token is also built from it.
        account = preferences.getString("account", "");
        // The token is the MD5Util.security hash of a fixed prefix followed by the account. The
        // submit token below uses a different prefix.
        String token = MD5Util.security("gjfengtoDrawCash" + account);

        mPresenter.getToDrawCashBean(account,token);

        mLltToolBarBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        ((TextView) findViewById(R.id.tv_login_tool_bar_title)).setText("提现");

        mTvDividendTotal = (TextView) findViewById(R.id.tv_dividend_money_totalcount);

        mIvBankIcon = (ImageView) findViewById(R.id.iv_bank_icon);

        mTvBankName = (TextView) findViewById(R.id.tv_bank_name);
        mTvBankOpenType = (TextView) findViewById(R.id.tv_bank_open_type);
        mLltSelectBank = (LinearLayout) findViewById(R.id.llt_select_bank);
        mEtDividendCount = (EditText) findViewById(R.id.et_enter_dividend_count);
        mEtDividendRemark = (EditText) findViewById(R.id.et_dividend_remark);
        mBtnWithdraw = (Button) findViewById(R.id.btn_withdraw);
        mTvJumpToAddCard = findViewById(R.id.tv_add_jump_to_add_bankCard);

        mLlJumpToAddCard = findViewById(R.id.ll_jump_to_brankCard);

        mMoneyTips = (TextView) findViewById(R.id.tv_tips_moneyCount);

        initListener();

    }

    private void initListener() {
        mLltToolBarBack.setOnClickListener(this);
        mLltSelectBank.setOnClickListener(this);
        mBtnWithdraw.setOnClickListener(this);

        mEtDividendCount.addTextChangedListener(this);
    }


    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {
        if (mIsCommit) {
            DialogUtil.showDialog(this, msg);
        } else {
            ToastUtil.showShort(msg);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_select_bank:      //点击选择我要提现到的银行卡
                Intent intent = new Intent(BankWithDrawActivity.this, MyBankCardActivity.class);
                intent.putExtra("intent", 0);      //判断是从哪个Activity过来的
                // The chosen card comes back through onActivityResult with JUMPCODE.
                startActivityForResult(intent, JUMPCODE);
                break;
            case R.id.btn_withdraw:
                // Set before validation, so even an empty or rejected amount switches later errors
                // to dialogs.
                mIsCommit = true;

                String money = mEtDividendCount.getText().toString();
                String remark = mEtDividendRemark.getText().toString();

                if (TextUtils.isEmpty(money)) {
                    ToastUtil.showShort("请输入金额");
                    return;
                }
                // Parsed as a whole number. For "150" neither branch runs and nothing is sent,
                // while the tip from afterTextChanged is already showing. For "300" the request is
                // sent only once a card id exists.
                if (Integer.valueOf(money) >= 200) {
                    if (TextUtils.isEmpty(mMyBankId)) {
                        // The tip view is shared with the amount warning, so its text is set each
                        // time before it is shown.
                        mMoneyTips.setText("*提现银行卡不能为空");
                        mMoneyTips.setVisibility(View.VISIBLE);
                        return;
                    }

                    mMoneyTips.setVisibility(View.GONE);

                    // The amount text is appended after the account, so the token changes with
                    // every amount.
                    String token = MD5Util.security("gjfengaddDrawCash" + account + money);
                    mPresenter.getAddDrawCash(account, mMyBankId, money, remark, token);


                }

                break;
            case R.id.llt_login_toolbar_back: //点击返回
                finish();
                break;
        }
    }

    @Override
    public void callBackToDrawCashBean(ToDrawCashBean toDrawCashBean) {
        // When no bank comes back, the add-card prompt stays visible and neither the card nor the
        // balance text is filled in.
        mBank = toDrawCashBean.getResult().getBank();
        if (mBank != null) {
            mTvJumpToAddCard.setVisibility(View.GONE);
            mTvBankName.setVisibility(View.VISIBLE);
            mTvBankOpenType.setVisibility(View.VISIBLE);
            mIvBankIcon.setVisibility(View.VISIBLE);

            //获取银行Id  到时候提现的时候要使用到
            mMyBankId = String.valueOf(mBank.getId());

            mTvBankName.setText(mBank.getBankName());
            mTvBankOpenType.setText("卡号" + mBank.getBankCard());
            mTvDividendTotal.setText(toDrawCashBean.getResult().getWithdrawalMoney()+"");

            ImageLoaderUtils.display(this, mIvBankIcon, mBank.getBankPic());
        }
    }

    @Override
    public void callBackAddDrawCash(AddDrawCash addDrawCash) {
        DialogUtil.showDialog(this, addDrawCash.getMsg());
    }


    /**
     * 以下为监听EditText的方法
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field leaves the tip as it was; it does not hide a warning already shown.
        if (!TextUtils.isEmpty(mEtDividendCount.getText().toString())) {
            // For example, 150 shows the minimum-amount tip and 200 hides it.
            if (Integer.valueOf(mEtDividendCount.getText().toString()) < 200) {
                mMoneyTips.setText("*每次提现金额不能少于200");
                mMoneyTips.setVisibility(View.VISIBLE);
            } else {
                mMoneyTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 接收从选择银行卡页面传递过来的值
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker gives a different result code or null data. It is ignored, and the
        // current card stays selected.
        if (data != null && resultCode == RESULT_OK && requestCode == JUMPCODE) {
            getFromIntentBankName = data.getStringExtra("bankName");   //银行名称
            // Replaces the id from the initial load, so the next submit uses the card just picked.
            mMyBankId = data.getStringExtra("id");       //银行Id
            getFromIntentBankCard = data.getStringExtra("bankCard");   //银行卡号
            getFromIntentBankPic = data.getStringExtra("bankPic");     //银行图片

            //显示选中的银行卡
            mTvBankName.setText(getFromIntentBankName);
            mTvBankOpenType.setText("卡号" + getFromIntentBankCard);
            ImageLoaderUtils.display(BankWithDrawActivity.this, mIvBankIcon, getFromIntentBankPic);
        }
    }


}
