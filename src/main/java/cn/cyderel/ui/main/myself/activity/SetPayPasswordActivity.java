/*
 * Lets the user set a payment password after confirming an SMS code sent to the phone number from
 * the "mobile" intent extra. Tapping the code label starts a background Timer thread that counts
 * down through the main-thread handler and asks the presenter for a code. getSmsCodeBean stores
 * the returned code in smsCode. Submit checks that all fields are filled, that both passwords
 * match and that the typed code equals smsCode, then passes the data, a token and a shown loading
 * dialog to the presenter. Errors show as a toast for the network message and as a dialog
 * otherwise.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.SmsCodeBean;
import cn.cyderel.presenter.activity.SetPayPasswordPresenter;
import cn.cyderel.presenter.contract.SetPayPasswordContract;
import cn.cyderel.utils.DialogUtil;
import cn.cyderel.utils.FormatUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

public class SetPayPasswordActivity extends BaseActivity<SetPayPasswordPresenter> implements SetPayPasswordContract.View,View.OnClickListener{
    private LinearLayout mLltToolBarBack;
    private TextView mTvGetAuthCode;
    private EditText mEtLoginPhone;
    private EditText mEtNewPassword;
    private EditText mEtAuthCode;
    private TextView mBtnSubmit;
    private String mobile;
    /**
     * Holds the countdown thread; it is replaced with a fresh one when a new countdown starts.
     */
    Thread thread = new Thread(new Timer());
    private EditText mEtRepeatPwd;
    private String smsCode;
    /**
     * Runs on the main looper so that the background Timer can update the label; msg.what carries
     * the seconds left, and 0 means the countdown is over.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what ==0){
                mTvGetAuthCode.setText("获取验证码");
                mTvGetAuthCode.setClickable(true);
            }else {
                // e.g. what 42 shows "42s", and the label stays unclickable until what 0 arrives.
                mTvGetAuthCode.setText(msg.what +"s");
                mTvGetAuthCode.setClickable(false);
            }
        }
    };
    public static final  String action="clean.broadcast.action";


    @Override
    protected SetPayPasswordPresenter initPresenter() {
        return new SetPayPasswordPresenter(this,this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_set_pay_password;
    }

    @Override
    protected void initView(){
        mLltToolBarBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        TextView mToolBarTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mToolBarTitle.setText("设置支付密码");

        mEtLoginPhone = (EditText) findViewById(R.id.et_login_phone);
        mEtNewPassword = (EditText) findViewById(R.id.et_new_password);
        mEtRepeatPwd = (EditText) findViewById(R.id.et_repeat);
        mEtAuthCode = (EditText) findViewById(R.id.et_auth_code);
        mTvGetAuthCode = (TextView) findViewById(R.id.tv_get_auth_code);
        mBtnSubmit = (TextView) findViewById(R.id.bt_submit);
        initListener();
    }

    private void initListener() {
        mLltToolBarBack.setOnClickListener(this);

        mTvGetAuthCode.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

    }

    @Override
    protected void initEventAndData() {

        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");

        mEtLoginPhone.setText(mobile);

    }



    @Override
    public void showError(String msg) {
        // Only this exact message gets a short toast; any other text is shown in a dialog.
        if (msg.equals("请检查网络")) {
            ToastUtil.showShort(msg);
        } else {
            DialogUtil.showDialog(this, msg);
        }
    }

    @Override
    public void onClick(View v) {
        String phoneNum = mEtLoginPhone.getText().toString();
        switch (v.getId()) {
            case R.id.llt_login_toolbar_back:
                finish();
                break;
            case R.id.tv_get_auth_code:
                // An invalid number stops here, before a countdown starts or a code is requested.
                if (!FormatUtil.isMobileNO(phoneNum)) {
                    DialogUtil.showDialog(this, "请输入正确的手机号");
                    break;
                } else {
                    // a finished thread cannot be restarted, so each countdown gets a new one
                    if (thread.getState() != Thread.State.NEW) {
                        thread = new Thread(new Timer());
                    }
                    thread.start();
                    // The token is built from a fixed prefix plus the number typed in the field,
                    // so it is tied to the number the code is sent to.
                    String codeToken = MD5Util.security("gjfengsend" +phoneNum);
                    mPresenter.getSmsCode(phoneNum,codeToken);
                }
                break;

            case R.id.bt_submit:
                String code = mEtAuthCode.getText().toString();
                String newPwd = mEtNewPassword.getText().toString();
                String repeatPwd = mEtRepeatPwd.getText().toString();

                // The emptiness checks are what reject input here; a single empty field is enough
                // for the toast in the else branch.
                if (newPwd != null && repeatPwd != null && phoneNum != null && code != null &&
                        !newPwd.equals("") && !repeatPwd.equals("") &&
                        !phoneNum.equals("") && !code.equals("")) {

                    if (!newPwd.equals(repeatPwd)) {
                        ToastUtil.showShort("两次密码不一致");
                        break;
                    }

                    // smsCode is null until getSmsCodeBean has run, so submitting before a code
                    // arrives always fails here.
                    if (!code.equals(smsCode)){
                        ToastUtil.showShort("验证码不正确");
                        break;
                    }

                    if (phoneNum != null && !phoneNum.equals("")) {
                        String token = MD5Util.security("gjfengsetPay"+phoneNum);
                        String mobile =  mEtLoginPhone.getText().toString();
                        // The dialog is handed to the presenter, since this activity keeps no
                        // reference to it after this call.
                        LoadingDialog loadingDialog = new LoadingDialog(this);
                        loadingDialog.show();
                        mPresenter.setPayPassword( mobile,newPwd,repeatPwd,token,loadingDialog);
                    }
                } else {
                    ToastUtil.showShort("信息不能为空");
                }
                break;
        }
    }



    @Override
    public void getSmsCodeBean(SmsCodeBean smsCodeBean) {
        // Overwritten by each new request, so only the latest code is accepted at submit.
        smsCode = smsCodeBean.getContent();
    }

    private class Timer implements Runnable{

        @Override
        public void run() {
            // Sends 61 messages, from 60 down to 0, one second apart, so the label stays locked
            // for about a minute.
            for (int i =60;i>=0;i--){
                try {
                    handler.sendEmptyMessage(i);
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                    break;
                }
            }
        }
    }

}
