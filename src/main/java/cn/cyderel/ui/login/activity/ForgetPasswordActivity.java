/*
 * Resets the password for a phone number after an SMS code check, with every click routed through
 * one onClick switch on the view id. The code request checks the phone format, sends a per-phone
 * token to the presenter and starts a countdown thread that drives the code button through the
 * main-thread handler. callBackSmsCodeBean stores the returned code, but only until the countdown
 * ends. Submit checks the phone, the two passwords and the code in turn, then calls the presenter
 * with a fixed token. On success it saves the new password to the "user" preferences, shows the
 * server message and finishes.
 */
package cn.cyderel.ui.login.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.ForgetPassWordBean;
import cn.cyderel.modle.bean.SmsCodeBean;
import cn.cyderel.presenter.activity.ForgetPasswordPresenter;
import cn.cyderel.presenter.contract.ForgetPasswordContract;
import cn.cyderel.utils.DialogUtil;
import cn.cyderel.utils.FormatUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter> implements ForgetPasswordContract.View, View.OnClickListener {


    private TextView submit, title, tvGetAuthCode;
    private EditText mEtLoginPhone, mEtNewPassword, mEtRepeatPassword, mEtAuthCode;
    private ImageView ivPasswordVis, ivRePasswordVis;
    private String mNewPassword, mRePassword, mPhoneNum, mCode;

    private String mCallBackCode;
    /**
     * The same constant is sent with every reset request, while the code-request token is built
     * from the phone number.
     */
    private final String token = "YOUR_FORGET_PASSWORD_TOKEN";
    private boolean isPassVisible = false, isRePassVisible = false;
    private LinearLayout back;
    /**
     * Same countdown display as on the bind screen, but the 0 tick also clears isCodeCallBack. A
     * received code is therefore accepted only for about 60 seconds, and after that the user must
     * request a new one.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //0表示倒计时结束，可重新获取验证码
            if (msg.what == 0) {
                tvGetAuthCode.setText("获取验证码");
                tvGetAuthCode.setClickable(true);
                isCodeCallBack = false;
            } else {
                tvGetAuthCode.setText(msg.what + "s");
                tvGetAuthCode.setClickable(false);
            }
        }
    };
    /**
     * Set by callBackSmsCodeBean and cleared both when a code is requested and when the countdown
     * ends.
     */
    private boolean isCodeCallBack = false;
    private LoadingDialog mLoadingDialog;

    @Override
    protected ForgetPasswordPresenter initPresenter() {
        return new ForgetPasswordPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    protected void initView() {
        mLoadingDialog = new LoadingDialog(this);
        back = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        title = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mEtLoginPhone = (EditText) findViewById(R.id.et_login_phone);
        mEtNewPassword = (EditText) findViewById(R.id.et_new_password);
        mEtRepeatPassword = (EditText) findViewById(R.id.et_repeat);
        mEtAuthCode = (EditText) findViewById(R.id.et_auth_code);
        tvGetAuthCode = (TextView) findViewById(R.id.tv_get_auth_code);
        ivPasswordVis = (ImageView) findViewById(R.id.bt_forgetp_password_visible);
        ivRePasswordVis = (ImageView) findViewById(R.id.bt_forgetp_repressword_visible);
        submit = (TextView) findViewById(R.id.bt_submit);
    }

    @Override
    protected void initEventAndData() {
        title.setText("忘记密码");
        // The activity itself listens to all five views and tells them apart by id in onClick.
        back.setOnClickListener(this);
        ivPasswordVis.setOnClickListener(this);
        ivRePasswordVis.setOnClickListener(this);
        tvGetAuthCode.setOnClickListener(this);
        submit.setOnClickListener(this);
    }


    @Override
    public void showError(String msg) {
        // Dismisses only when showing, so errors from the code request, which never opens the
        // dialog, only show the toast.
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dissmiss();
        ToastUtil.showShort(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_forgetp_password_visible: {
                // The flag flips first, so false puts the new-password field back to masked input.
                isPassVisible = !isPassVisible;
                if (!isPassVisible) {
                    ivPasswordVis.setImageResource(R.drawable.login_password_invisible);
                    mEtNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivPasswordVis.setImageResource(R.drawable.login_password_visible);
                    mEtNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
            break;
            case R.id.bt_forgetp_repressword_visible: {
                // Works the same way as the first toggle, but on the repeat field with its own
                // flag.
                isRePassVisible = !isRePassVisible;
                if (!isRePassVisible) {
                    ivRePasswordVis.setImageResource(R.drawable.login_password_invisible);
                    mEtRepeatPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivRePasswordVis.setImageResource(R.drawable.login_password_visible);
                    mEtRepeatPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
            break;
            case R.id.tv_get_auth_code: {
                mPhoneNum = mEtLoginPhone.getText().toString();
                if (!FormatUtil.isMobileNO(mPhoneNum)) {
                    DialogUtil.showDialog(this, "请输入正确的手机号");
                } else {
                    // Cleared before the request so a code from an earlier request is not accepted
                    // until the new callback arrives.
                    isCodeCallBack = false;
                    // A fixed prefix joined to the phone number is passed through MD5Util.security
                    // to form the request token.
                    String codeToken = MD5Util.security("gjfengsend" + mPhoneNum);
                    mPresenter.getAuthCode(mPhoneNum, codeToken);
                    // Each valid tap starts a new countdown thread; the first tick locks the
                    // button.
                    new Thread(new Timer()).start();
                }
            }
            break;
            case R.id.bt_submit: {
                mPhoneNum = mEtLoginPhone.getText().toString();
                mNewPassword = mEtNewPassword.getText().toString();
                mRePassword = mEtRepeatPassword.getText().toString();
                mCode = mEtAuthCode.getText().toString();
                // The checks run in order (phone format, empty passwords, empty code, password
                // match, then the code comparison), and only the first failure is reported.
                if (!FormatUtil.isMobileNO(mPhoneNum)) {
                    DialogUtil.showDialog(this, "请输入正确的手机号");
                } else if (TextUtils.isEmpty(mNewPassword) || TextUtils.isEmpty(mRePassword)) {
                    ToastUtil.showShort("密码不能为空!");
                } else if (TextUtils.isEmpty(mCode)) {
                    ToastUtil.showShort("验证码不能为空!");
                } else if (!mNewPassword.equals(mRePassword)) {
                    ToastUtil.showShort("两次密码不一致!");
                } else {
                    // Having no code received and typing a wrong code lead to the same toast.
                    if (isCodeCallBack) {
                        if (!mCode.equals(mCallBackCode)) {
                            ToastUtil.showShort("验证码不正确!");
                        } else {
                            // Both passwords are passed even though they are already known to be
                            // equal.
                            mPresenter.getForgetPasswordBean(mPhoneNum, mNewPassword, mRePassword, token);
                            mLoadingDialog.show();
                        }
                    } else {
                        ToastUtil.showShort("验证码不正确!");
                    }
                }
            }
            break;
            case R.id.llt_login_toolbar_back: {
                finish();
            }
            default:
                break;
        }
    }

    @Override
    public void callBackSmsCodeBean(SmsCodeBean smsCodeBean) {
        if (smsCodeBean != null) {
            mCallBackCode = smsCodeBean.getContent();
            isCodeCallBack = true;
        }
    }

    @Override
    public void callBackForgetPasswordBean(ForgetPassWordBean forgetPassWordBean) {
        // Updates only the "password" key, taken from the field as it is at callback time; the
        // other stored user values stay unchanged.
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("password", mEtNewPassword.getText().toString());
        edit.commit();
        mLoadingDialog.dissmiss();
        // Shows the message returned by the server instead of a fixed text.
        ToastUtil.showShort(forgetPassWordBean.getMsg());
        finish();
    }


    private class Timer implements Runnable {
        @Override
        public void run() {
            // Sends 60 down to 0 with a one-second sleep after each, so the lock lasts about 60 s.
            // The final 0 both releases the button and expires the received code.
            int time = 60;
            while (true) {
                try {
                    handler.sendEmptyMessage(time--);
                    Thread.sleep(1000);
                    if (time < 0) {
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // On interruption a 0 is still sent, which also clears isCodeCallBack.
                    handler.sendEmptyMessage(0);
                    break;
                }
            }
        }
    }


}
