/*
 * Login screen with two paths. The phone path checks the number and a non-empty password, then
 * calls the presenter with a token built from the phone. When the result arrives, the member is
 * saved to the "user" preferences and the login finishes. The WeChat path starts with Umeng
 * authorization; its listener keeps unionid, openid and nickname, registers through the presenter,
 * then looks the member up by unionid. A member without a mobile is first sent to
 * BindPhoneActivity for a result. Every path ends in loginSuccess, and the loading dialog stays
 * shown from each request until a callback or showError closes it.
 */
package cn.cyderel.ui.login.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.GetMemberByUidBean;
import cn.cyderel.modle.bean.LoginBean;
import cn.cyderel.modle.bean.SelfInfoBean;
import cn.cyderel.presenter.activity.LoginPresenter;
import cn.cyderel.presenter.contract.LoginContract;
import cn.cyderel.ui.main.MainActivity;
import cn.cyderel.utils.DialogUtil;
import cn.cyderel.utils.FormatUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {
    /**
     * Links the BindPhoneActivity launch to the check in onActivityResult; both must use this same
     * value.
     */
    private static final int REQUEST_BIND_PHONE = 0x2b05;
    private LinearLayout mBack;
    private EditText mEtLoginPhone, mEtLoginPassword;
    private ImageView ivPasswordVis, ivWeixin;
    private TextView tvLogin, tvRegister, tvForgetPassword;
    /**
     * Starts false to match a masked password field. Each tap on the eye icon flips it.
     */
    private boolean isPassVisible = false;
    private LoadingDialog mLoadingDialog;
    /**
     * Saved at click time because callBackLoginBean writes it to preferences later, after the
     * request returns.
     */
    private String mPassword;
    /**
     * Set by the WeChat auth callback and read by the later server callbacks and the bind-phone
     * launch, so they hold state across the asynchronous steps.
     */
    private String mUnionid, mOpenid, mNickName;

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        TextView title = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        title.setText("登录");
        mEtLoginPhone = (EditText) findViewById(R.id.et_login_phone);
        mEtLoginPassword = (EditText) findViewById(R.id.et_login_password);
        ivPasswordVis = (ImageView) findViewById(R.id.bt_login_password_visible);
        tvLogin = (TextView) findViewById(R.id.bt_login);
        tvRegister = (TextView) findViewById(R.id.tv_login_register);
        tvForgetPassword = (TextView) findViewById(R.id.tv_login_forget_password);
        ivWeixin = (ImageView) findViewById(R.id.iv_login_weixin);
    }

    @Override
    protected void initEventAndData() {
        mBack.setOnClickListener(this);
        ivPasswordVis.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        ivWeixin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_login_toolbar_back:
                finish();
                break;
            case R.id.bt_login_password_visible:
                isPassVisible = !isPassVisible;
                if (!isPassVisible) {
                    ivPasswordVis.setImageResource(R.drawable.login_password_invisible);
                    mEtLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivPasswordVis.setImageResource(R.drawable.login_password_visible);
                    mEtLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.bt_login: {
                // The phone is trimmed but the password is not, so leading or trailing spaces
                // count as part of the password.
                String phone = mEtLoginPhone.getText().toString().trim();
                mPassword = mEtLoginPassword.getText().toString();
                if (!FormatUtil.isMobileNO(phone)) {
                    DialogUtil.showDialog(this, "请输入正确的手机号");
                } else if (TextUtils.isEmpty(mPassword)) {
                    ToastUtil.showShort("密码不能为空!");
                } else {
                    mLoadingDialog.show();
                    // The token is the MD5Util.security result for a fixed prefix, the word
                    // "login" and the phone, so it changes with the number entered.
                    String token = MD5Util.security("gjfeng" + "login" + phone);
                    mPresenter.getLoginBean(phone, mPassword, token);
                }
            }
            break;
            case R.id.tv_login_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_login_forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.iv_login_weixin:
                // The result arrives later through authListener. Nothing else runs here.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
        }
    }

    //微信授权：拿到unionid后先注册（已注册则直接返回），再按uid取会员
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The unionid is used as the member's identity for both the register and the lookup
            // requests that follow.
            mUnionid = data.get("unionid");
            mOpenid = data.get("openid");
            mNickName = data.get("name");
            // The dialog stays up through the register and lookup requests and is dismissed only
            // in callBackGetMemberByUidBean or showError.
            mLoadingDialog.show();
            String token = MD5Util.security("gjfeng" + "weixinRegister" + mUnionid);
            mPresenter.weixinRegister(mUnionid, mNickName, data.get("iconurl"), mOpenid, token);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showShort("微信登陆失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showShort("已取消微信登录");
        }
    };

    @Override
    public void showError(String msg) {
        // Only dismisses when the dialog is showing, because errors can arrive when no request
        // dialog is up.
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dissmiss();
        ToastUtil.showShort(msg);
    }

    @Override
    public void callBackLoginBean(LoginBean bean) {
        mLoadingDialog.dissmiss();
        LoginBean.ResultBean member = bean.getResult();
        // commit writes synchronously, so the values are stored before loginSuccess finishes this
        // screen.
        SharedPreferences.Editor edit = getSharedPreferences("user", MODE_PRIVATE).edit();
        edit.putString("account", member.getMobile());
        edit.putString("name", member.getName());
        // The numeric id is stored as a string, and getIsReadName is stored under the key
        // "isRealName".
        edit.putString("id", member.getId() + "");
        edit.putString("password", mPassword);
        edit.putString("isRealName", member.getIsReadName());
        // False marks a phone login, while the WeChat paths write true.
        edit.putBoolean("isWXLogin", false);
        edit.commit();
        loginSuccess();
    }

    /**
     * The returned bean is not read. Any successful register reply, whether new or existing, just
     * triggers the lookup by unionid.
     */
    @Override
    public void callBackWeixinRegister(SelfInfoBean selfInfoBean) {
        String token = MD5Util.security("gjfeng" + "getMemberByUid" + mUnionid);
        mPresenter.getMemberByUid(mUnionid, token);
    }

    @Override
    public void callBackGetMemberByUidBean(GetMemberByUidBean bean) {
        mLoadingDialog.dissmiss();
        LoginBean.ResultBean member = bean.getResult();
        // An empty or null mobile means the WeChat account has no bound phone yet.
        if (TextUtils.isEmpty(member.getMobile())) {
            //未绑定手机号，先去绑定
            Intent intent = new Intent(this, BindPhoneActivity.class);
            // openid and nickname go in a Bundle, and unionid is added separately. All three end
            // up as extras of the same Intent.
            Bundle bundle = new Bundle();
            bundle.putString("openid", mOpenid);
            bundle.putString("nickname", mNickName);
            intent.putExtras(bundle);
            intent.putExtra("unionid", mUnionid);
            startActivityForResult(intent, REQUEST_BIND_PHONE);
        } else {
            SharedPreferences.Editor edit = getSharedPreferences("user", MODE_PRIVATE).edit();
            edit.putString("account", member.getMobile());
            edit.putString("name", member.getName());
            edit.putString("id", member.getId() + "");
            edit.putString("isRealName", member.getIsReadName());
            edit.putBoolean("isWXLogin", true);
            edit.commit();
            loginSuccess();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //绑定手机成功，BindPhoneActivity已保存登录信息
        if (requestCode == REQUEST_BIND_PHONE && resultCode == RESULT_OK) {
            getSharedPreferences("user", MODE_PRIVATE).edit().putBoolean("isWXLogin", true).commit();
            loginSuccess();
        }
    }

    //登录成功：从别的页面来的返回结果，否则回到首页（已打开的首页不再另开一个）
    private void loginSuccess() {
        // getCallingActivity is non-null only when this screen was started with
        // startActivityForResult. That caller gets RESULT_OK, and no new main screen is opened.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent());
        } else {
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        // Finishes in both branches, so the login screen never stays on the back stack after
        // success.
        finish();
    }
}
