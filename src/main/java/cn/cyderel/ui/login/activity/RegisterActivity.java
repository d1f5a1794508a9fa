/*
 * Registration screen. Tapping "get code" sends an SMS-code request and starts a 60-second
 * countdown on a background thread, which posts the remaining seconds to a main-thread handler.
 * The code returned in the SMS callback is kept in mCallBackCode. Registration is sent only when
 * the typed code equals that code and the countdown is still running. On success the message is
 * shown and the screen closes.
 */
package cn.cyderel.ui.login.activity;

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
import cn.cyderel.modle.bean.RegisterBean;
import cn.cyderel.modle.bean.SmsCodeBean;
import cn.cyderel.presenter.activity.RegisterPresenter;
import cn.cyderel.presenter.contract.RegisterContract;
import cn.cyderel.utils.DialogUtil;
import cn.cyderel.utils.FormatUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View, View.OnClickListener {
    private LinearLayout back;
    private EditText mEtPhone, mEtPassword, mEtCode, mEtInvite;
    private TextView tvGetAuthCode, submit;
    private ImageView ivPasswordVis;
    private boolean isPassVisible = false;
    /**
     * The code the server returned. It is compared with the typed code as an exact string.
     */
    private String mCallBackCode;
    /**
     * True only between the SMS callback and the end of the countdown. A new code request or the
     * countdown reaching 0 resets it, and a typed code is then rejected.
     */
    private boolean isCodeCallBack = false;
    private LoadingDialog mLoadingDialog;
    /**
     * Bound to the main looper, so the text changes posted from the Timer thread run on the UI
     * thread. msg.what carries the seconds left.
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
                // For example, what = 42 shows "42s". The label stays unclickable until the
                // message with what = 0 arrives.
                tvGetAuthCode.setText(msg.what + "s");
                tvGetAuthCode.setClickable(false);
            }
        }
    };

    @Override
    protected RegisterPresenter initPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        mLoadingDialog = new LoadingDialog(this);
        back = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        TextView title = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        title.setText("注册");
        mEtPhone = (EditText) findViewById(R.id.et_register_phone);
        mEtPassword = (EditText) findViewById(R.id.et_register_password);
        mEtCode = (EditText) findViewById(R.id.et_register_code);
        mEtInvite = (EditText) findViewById(R.id.et_register_invite);
        tvGetAuthCode = (TextView) findViewById(R.id.tv_register_code);
        ivPasswordVis = (ImageView) findViewById(R.id.bt_register_password_visible);
        submit = (TextView) findViewById(R.id.bt_register);
    }

    @Override
    protected void initEventAndData() {
        back.setOnClickListener(this);
        tvGetAuthCode.setOnClickListener(this);
        ivPasswordVis.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_login_toolbar_back:
                finish();
                break;
            case R.id.bt_register_password_visible:
                isPassVisible = !isPassVisible;
                if (!isPassVisible) {
                    ivPasswordVis.setImageResource(R.drawable.login_password_invisible);
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivPasswordVis.setImageResource(R.drawable.login_password_visible);
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_register_code: {
                String phone = mEtPhone.getText().toString().trim();
                if (!FormatUtil.isMobileNO(phone)) {
                    DialogUtil.showDialog(this, "请输入正确的手机号");
                } else {
                    // Cleared before the new request, so a code from an earlier request cannot
                    // pass until the new reply arrives.
                    isCodeCallBack = false;
                    // This token is built from a fixed string joined with the phone, which differs
                    // from the login token's pattern.
                    String codeToken = MD5Util.security("gjfengsend" + phone);
                    mPresenter.getAuthCode(phone, codeToken);
                    // The countdown starts right after the request is sent, whatever its outcome.
                    // showError does not stop it.
                    new Thread(new Timer()).start();
                }
            }
            break;
            case R.id.bt_register: {
                String phone = mEtPhone.getText().toString().trim();
                String password = mEtPassword.getText().toString();
                String code = mEtCode.getText().toString().trim();
                String invite = mEtInvite.getText().toString().trim();
                if (!FormatUtil.isMobileNO(phone)) {
                    DialogUtil.showDialog(this, "请输入正确的手机号");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShort("验证码不能为空!");
                } else if (password.length() < 6 || password.length() > 20) {
                    DialogUtil.showDialog(this, "密码必须在6-20位之间");
                } else if (!isCodeCallBack || !code.equals(mCallBackCode)) {
                    ToastUtil.showShort("验证码不正确!");
                } else {
                    mLoadingDialog.show();
                    // The invite field may be an empty string and is sent as is.
                    mPresenter.getRegisterBean(phone, password, code, invite);
                }
            }
            break;
        }
    }

    @Override
    public void showError(String msg) {
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dissmiss();
        ToastUtil.showShort(msg);
    }

    @Override
    public void callBackSmsCodeBean(SmsCodeBean smsCodeBean) {
        // A null reply leaves isCodeCallBack false, so registration keeps failing the code check.
        if (smsCodeBean != null) {
            mCallBackCode = smsCodeBean.getContent();
            isCodeCallBack = true;
        }
    }

    @Override
    public void callBackRegisterBean(RegisterBean registerBean) {
        mLoadingDialog.dissmiss();
        ToastUtil.showShort(registerBean.getMsg());
        finish();
    }

    private class Timer implements Runnable {
        @Override
        public void run() {
            int time = 60;
            while (true) {
                try {
                    // Sends 60, 59, …, 1 and then 0, one per second; the 0 arrives about 60
                    // seconds after the first message. The loop breaks after the sleep that
                    // follows the 0.
                    handler.sendEmptyMessage(time--);
                    Thread.sleep(1000);
                    if (time < 0) {
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // On interruption the label is still reset through message 0, so the button
                    // becomes usable again.
                    handler.sendEmptyMessage(0);
                    break;
                }
            }
        }
    }
}
