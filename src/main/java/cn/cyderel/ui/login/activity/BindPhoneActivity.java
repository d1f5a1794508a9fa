/*
 * Lets a user who came from a third-party login attach a mobile number and a password to that
 * account. Tapping the code button checks the phone format, asks the presenter for an SMS code and
 * starts a background countdown that updates the button through the main-thread handler. The
 * presenter later hands the code back through callBackSmsCodeBean. Submitting compares the typed
 * code with that stored value before calling the presenter's bindPhone. The success callback
 * writes the user into the "user" preferences and closes the screen with RESULT_OK.
 */
package cn.cyderel.ui.login.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.BindPhoneBean;
import cn.cyderel.modle.bean.SmsCodeBean;
import cn.cyderel.presenter.activity.BindPhonePresenter;
import cn.cyderel.presenter.contract.BindPhoneContract;
import cn.cyderel.utils.DialogUtil;
import cn.cyderel.utils.FormatUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneContract.View, View.OnClickListener {
    private EditText etBindPhonePhone, etBindPhonePassword, etBindPhoneCode;
    private LinearLayout mBack;
    private TextView tvBindPhoneCode, tvToolbarTitle;
    private TextView btBindPhoneSubmit;
    private Toolbar mBindPhoneToolbar;
    private Bundle mBundle;
    private String mOpenId, mNickName;
    private boolean isVisible = false;
    private LoadingDialog mLoadingDialog;
    private ImageView ivBindPhoneVisible;
    private String unionid;
    private String mCallBackCode;
    /**
     * Bound to the main looper so the Timer thread can touch the code button; msg.what carries the
     * seconds left. Any nonzero value shows "Ns" and keeps the button unclickable, and 0 restores
     * the label and clickability. Reaching 0 here does not clear isCodeCallBack, so a code already
     * received stays accepted after the countdown.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //0表示倒计时结束，可重新获取验证码
            if (msg.what == 0) {
                tvBindPhoneCode.setText("获取验证码");
                tvBindPhoneCode.setClickable(true);
            } else {
                tvBindPhoneCode.setText(msg.what + "s");
                tvBindPhoneCode.setClickable(false);
            }
        }
    };
    /**
     * Set only by callBackSmsCodeBean and cleared on every new code request; bindPhone rejects
     * submission while it is false, so an older code is refused until the new response arrives.
     */
    private boolean isCodeCallBack = false;

    @Override
    protected BindPhonePresenter initPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bindphone;
    }

    @Override
    protected void initView() {
        mLoadingDialog = new LoadingDialog(this);
        tvToolbarTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        tvToolbarTitle.setText("绑定手机");
        etBindPhonePhone = (EditText) findViewById(R.id.et_bindphone_phone);
        mBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        etBindPhonePassword = (EditText) findViewById(R.id.et_bindphone_password);
        etBindPhoneCode = (EditText) findViewById(R.id.et_bindphone_code);
        tvBindPhoneCode = (TextView) findViewById(R.id.tv_bindphone_code);
        btBindPhoneSubmit = (TextView) findViewById(R.id.bt_bindphone);
        ivBindPhoneVisible = (ImageView) findViewById(R.id.bt_bindphone_password_visible);

       //获取传入的第三方登录信息
        mBundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so the openid and nickname
        // reads are guarded.
        if (mBundle!=null){
            mOpenId=mBundle.getString("openid");
            mNickName=mBundle.getString("nickname");
        }
        // Read straight from the intent and may be null when absent; bindPhone then shows a
        // failure toast instead of calling the presenter.
        unionid = getIntent().getStringExtra("unionid");
    }
    @Override
    protected void initEventAndData() {
        mBack.setOnClickListener(this);

        //显示密码
        ivBindPhoneVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips first, so false means the field goes back to masked input, while
                // HideReturnsTransformationMethod shows the password as plain text.
                isVisible = !isVisible;
                if (isVisible == false) {
                    etBindPhonePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivBindPhoneVisible.setImageDrawable(getResources().getDrawable(R.drawable.login_password_invisible));
                } else {
                    etBindPhonePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivBindPhoneVisible.setImageDrawable(getResources().getDrawable(R.drawable.login_password_visible));
                }
            }
        });
        //提交
        btBindPhoneSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone();
            }
        });

        tvBindPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mPhone = etBindPhonePhone.getText().toString();
                if (!FormatUtil.isMobileNO(etBindPhonePhone.getText().toString())) {
                    DialogUtil.showDialog(BindPhoneActivity.this, "请输入正确的手机号");
                } else {
                    // Cleared before the request so the code check waits for this request's
                    // callback.
                    isCodeCallBack = false;
                    // The request token is a fixed prefix joined to the phone number and passed
                    // through MD5Util.security; the presenter gets both the phone and the token.
                    String codeToken = MD5Util.security("gjfengsend" + mPhone);
                    mPresenter.getAuthCode(mPhone, codeToken);
                    // Every valid tap starts a new countdown thread; its first tick makes the
                    // button unclickable.
                    new Thread(new Timer()).start();
                }
            }
        });
    }

  /*计时器*/
    private class Timer implements Runnable {
        @Override
        public void run() {
            // Trace: it sends 60, 59, … 1, 0 with a one-second sleep after each, so the button
            // stays locked about 60 s and is released by the 0 message; the loop exits once time
            // reaches -1.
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
                    // On interruption a 0 is still sent so the button is not left locked.
                    handler.sendEmptyMessage(0);
                    break;
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the toolbar back area is registered with this listener; the other views use
            // their own anonymous listeners.
            case R.id.llt_login_toolbar_back:
                BindPhoneActivity.this.finish();
                break;
        }
    }

//绑定手机号
    private void bindPhone() {
        String mCode = etBindPhoneCode.getText().toString();
        if (!FormatUtil.isMobileNO(etBindPhonePhone.getText().toString())) {
         DialogUtil.showDialog(this, "请输入正确的手机号");
        } else if (6 != etBindPhoneCode.getText().toString().length()) {
          DialogUtil.showDialog(this, "请输入正确的验证码");
        } else {
            // Both a received code and an exact string match are required, so submitting before
            // the SMS callback always fails here.
            if (!isCodeCallBack || !mCode.equals(mCallBackCode)) {
                ToastUtil.showShort("验证码不正确");
            } else {
                // Accepts passwords of 6 to 20 characters inclusive; anything outside that range
                // shows the dialog.
                if (etBindPhonePassword.getText().toString().length()<6||etBindPhonePassword.getText().toString().length()>20){
                    DialogUtil.showDialog(this,"密码必须在6-12位之间");
                }else {
                    String mPhone = etBindPhonePhone.getText().toString();
                    String passWord = etBindPhonePassword.getText().toString();
                    // The bind token is built the same way as the code token, with a different
                    // prefix, from the phone number.
                    String token = MD5Util.security("gjfengbind" + etBindPhonePhone.getText().toString());
                    if (unionid != null) {
                        // The loading dialog stays up until either showError or
                        // getbindMobileResult dismisses it.
                        mLoadingDialog.show();
                        mPresenter.bindPhone(mPhone, passWord, unionid, token);
                    } else {
                        ToastUtil.showShort("操作失败，请稍后再试");
                    }
                }
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Checks both null and isShowing, so an error from the code request, which never opens the
        // dialog, only shows the toast.
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dissmiss();
        }
        ToastUtil.showShort(msg);
    }
//关联手机号
    @Override
    public void getbindMobileResult(BindPhoneBean bindPhoneBean) {//绑定成功之后，保存用户信息并返回
        mLoadingDialog.dissmiss();
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("account", bindPhoneBean.getResult().getMobile());
        edit.putString("name", bindPhoneBean.getResult().getName());
        edit.putString("id", bindPhoneBean.getResult().getId()+"");
        // The password comes from the input field as it is when the callback runs, not from the
        // server result.
        edit.putString("password", etBindPhonePassword.getText().toString());
        edit.putString("isRealName", bindPhoneBean.getResult().getIsReadName());
        // commit writes synchronously, so the values are stored before the result is returned and
        // the activity finishes.
        edit.commit();
        // Returns the launching intent unchanged as the result data.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void callBackSmsCodeBean(SmsCodeBean smsCodeBean) {
        // A null response is ignored, so the flag stays false and submission keeps rejecting the
        // code.
        if (smsCodeBean != null) {
            mCallBackCode = smsCodeBean.getContent();
            isCodeCallBack = true;
        }
    }
}
