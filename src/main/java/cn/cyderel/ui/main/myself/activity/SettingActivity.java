/*
 * Builds the settings screen, where each visible row and the exit button share this activity as
 * their click listener and onClick dispatches on the view id. Password and agreement rows open
 * their own activities. Exit clears the "user" preferences, broadcasts the clean action with flag
 * 0, opens the login screen and finishes this one.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.presenter.activity.SettingActivityPresenter;
import cn.cyderel.presenter.contract.SettingActivityContract;
import cn.cyderel.ui.login.activity.LoginActivity;

public class SettingActivity extends BaseActivity<SettingActivityPresenter> implements SettingActivityContract.View,
        View.OnClickListener {
    private LinearLayout mLltToolBarBack;
    private RelativeLayout mLltModifyPassword;
    private RelativeLayout mLltSetPayPassword;
    private RelativeLayout mLltPurchaseNotice;
    private RelativeLayout mLltPlatformUserAgreement;
    private Button mBtnExit;
    /**
     * Action string of the broadcast sent on exit; it is public and static, so other code can
     * match the same action without an instance.
     */
    public static final String action = "clean.broadcast.action";
    @Override
    protected SettingActivityPresenter initPresenter() {
        return new SettingActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        mLltToolBarBack= (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        TextView title= (TextView) findViewById(R.id.tv_login_tool_bar_title);
        title.setText("设置");
        mLltModifyPassword= (RelativeLayout) findViewById(R.id.llt_modify_password);
        mLltSetPayPassword= (RelativeLayout) findViewById(R.id.llt_modify_pay_password);
        mLltPlatformUserAgreement= (RelativeLayout) findViewById(R.id.llt_platform_user_agreement);
        mBtnExit= (Button) findViewById(R.id.btn_exit);
        initListener();
    }

    /**
     * Every registered view routes to the single onClick below, so each id set here needs a
     * matching case there or its taps do nothing.
     */
    private void initListener() {
        mLltToolBarBack.setOnClickListener(this);
        mLltModifyPassword.setOnClickListener(this);
        mLltSetPayPassword.setOnClickListener(this);
        mLltPlatformUserAgreement.setOnClickListener(this);
        mBtnExit.setOnClickListener(this);
    }

    /**
     * GONE removes the pay-password row from layout as well as from sight, so its listener and its
     * onClick case cannot fire while it stays hidden.
     */
    @Override
    protected void initEventAndData() {
        //修改支付密码先隐藏
        mLltSetPayPassword.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Dispatches on the clicked view's id; an id with no case falls through the switch and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llt_modify_password:
                Intent intent=new Intent(this,ModifyPasswordActivity.class);
                startActivity(intent);
                break;

            case R.id.llt_modify_pay_password:
                Intent payPasswordIntent=new Intent(this,SetPayPasswordActivity.class);
                startActivity(payPasswordIntent);
                break;

            case R.id.llt_platform_user_agreement:
                Intent agreementIntent=new Intent(this,ServiceAcitivity.class);
                agreementIntent.putExtra("intent",5);
                startActivity(agreementIntent);
                break;

            case R.id.btn_exit:
                // clear() drops every key in the "user" file, including the account that other
                // screens read. commit() writes synchronously, so the store is already empty when
                // the login screen starts.
                SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
                SharedPreferences.Editor edit = user.edit();
                edit.clear();
                edit.commit();
                Intent loginIntent = new Intent(this, LoginActivity.class);
                // The broadcast goes out before the login screen is started, and finish() then
                // removes this screen so back does not return to it.
                Intent cleanIntent = new Intent(action);
                cleanIntent.putExtra("flag",0);
                sendBroadcast(cleanIntent);
                startActivity(loginIntent);
                finish();
                break;

            case R.id.llt_login_toolbar_back:
                finish();
                break;
        }
    }
}
