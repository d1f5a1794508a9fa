/*
 * Lets the signed-in user change the login password. initView ties the three password fields to
 * one shared MyTextWatcher, which recolours and enables the save button, and sets up three eye
 * icons that each toggle one field's visibility. initEventAndData then loads the account from the
 * "user" preferences. On save, local checks run first, and then the presenter sends the request
 * with an MD5 token while a loading dialog shows. The presenter answers through
 * callBackUpdataLoginPassword, which stores the new password and closes the screen, or through
 * showError, which dismisses the loading dialog and shows the message.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.UpdataLoginPasswordBean;
import cn.cyderel.presenter.activity.ModifyPasswordPresenter;
import cn.cyderel.presenter.contract.ModifyPasswordContract;
import cn.cyderel.utils.DialogUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.MyTextWatcher;
import cn.cyderel.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ModifyPasswordActivity extends BaseActivity<ModifyPasswordPresenter> implements ModifyPasswordContract.View, View.OnClickListener {
    private Button mBtnSubmit;
    private LinearLayout mLltToolBarBack;
    private TextView tvToolbarTitle;
    private EditText etModifyOldPassword;
    private EditText etModifyNewPassword;
    private EditText etModifyRepeatPassword;
    private ImageView ivModifyOldPassword;
    private ImageView ivModifyNewPassword;
    private ImageView ivModifyRepeatPassword;
    private LoadingDialog mLoadingDialog;
    /**
     * Account name read from the "user" preferences, or an empty string when none is stored; it is
     * used both as a request argument and inside each token.
     */
    private String mAccount;
    private MyTextWatcher textWatcher;
    private Toolbar tbOpenLive;


    @Override
    protected ModifyPasswordPresenter initPresenter() {
        return new ModifyPasswordPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_modifypassword;
    }

    @Override
    protected void initView() {
        mLltToolBarBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        tvTitle.setText("修改密码");

        etModifyOldPassword = (EditText) findViewById(R.id.et_modify_old_password);
        etModifyNewPassword = (EditText) findViewById(R.id.et_modify_new_password);
        etModifyRepeatPassword = (EditText) findViewById(R.id.et_modify_repeat_password);
        mBtnSubmit = (Button) findViewById(R.id.bt_modify_save);
        // The button starts with the inactive background, and the watcher's callback switches it
        // to the active one once input is complete.
        mBtnSubmit.setBackgroundResource(R.drawable.save_btn);

        List<EditText> editTexts = new ArrayList<>();
        editTexts.add(etModifyOldPassword);
        editTexts.add(etModifyNewPassword);
        editTexts.add(etModifyRepeatPassword);
        // One watcher is shared by all three fields and is given their list plus the value 6. Its
        // listener gets a single completed flag, which drives both the button background and
        // whether the button is clickable.
        textWatcher = new MyTextWatcher(editTexts,
                6, new MyTextWatcher.OnInputCompletedListener() {
            @Override
            public void onInputCompleted(boolean completed) {
                mBtnSubmit.setBackgroundResource(completed ? R.drawable.login_btn :R.drawable.save_btn);
                mBtnSubmit.setClickable(completed);
            }
        });
        etModifyOldPassword.addTextChangedListener(textWatcher);
        etModifyNewPassword.addTextChangedListener(textWatcher);
        etModifyRepeatPassword.addTextChangedListener(textWatcher);

        ivModifyOldPassword = (ImageView) findViewById(R.id.bt_modify_old_password_visible);
        ivModifyNewPassword = (ImageView) findViewById(R.id.bt_modify_new_password_visible);
        ivModifyRepeatPassword = (ImageView) findViewById(R.id.bt_modify_repeat_password_visible);

        // Listeners are attached only after every lookup above, because initListener dereferences
        // the icon fields assigned just before this call.
        initListener();
    }

    private void initListener() {
        mLltToolBarBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

        ivModifyOldPassword.setOnClickListener(this);
        ivModifyNewPassword.setOnClickListener(this);
        ivModifyRepeatPassword.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        mLoadingDialog = new LoadingDialog(this);
        // This is the same "user" preferences file that callBackUpdataLoginPassword later writes
        // the new password into.
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        mAccount = sp.getString("account", "");
    }

    @Override
    public void showError(String msg) {
        // The check lets showError also handle failures that arrive when no request dialog is
        // open.
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dissmiss();
        DialogUtil.showDialog(this, msg);
    }
    /**
     * Per-field visibility flags, all starting false. Each click on an eye icon applies the state
     * opposite to its flag and then flips the flag, so the first click reveals the text and the
     * second hides it again.
     */
    private boolean isOldVis = false;
    private boolean isNewVis = false;
    private boolean isRepeatVis = false;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_login_toolbar_back:
                finish();
                break;
            case R.id.bt_modify_save:
                save();
                break;
            case R.id.bt_modify_old_password_visible:
                // A true flag means the text is currently shown, so this branch restores the
                // masked text-password input type and the closed-eye icon.
                if (isOldVis){
                   etModifyOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivModifyOldPassword.setImageDrawable(getResources().getDrawable(R.drawable.login_password_invisible));
                } else {
                    etModifyOldPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivModifyOldPassword.setImageDrawable(getResources().getDrawable(R.drawable.login_password_visible));
                }
                isOldVis = isOldVis? false:true;
                break;
            case R.id.bt_modify_new_password_visible:
                if (isNewVis){
                   etModifyNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivModifyNewPassword.setImageDrawable(getResources().getDrawable(R.drawable.login_password_invisible));
                } else {
                    etModifyNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivModifyNewPassword.setImageDrawable(getResources().getDrawable(R.drawable.login_password_visible));
                }
                isNewVis = isNewVis? false:true;
                break;
            case R.id.bt_modify_repeat_password_visible:
                if (isRepeatVis){
                   etModifyRepeatPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivModifyRepeatPassword.setImageDrawable(getResources().getDrawable(R.drawable.login_password_invisible));
                } else {
                    etModifyRepeatPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivModifyRepeatPassword.setImageDrawable(getResources().getDrawable(R.drawable.login_password_visible));
                }
                isRepeatVis = isRepeatVis? false:true;
                break;
        }
    }

    private void save() {
        // Checks run in order and stop at the first failure: old length, then new length, then the
        // match. Lengths under 6 are rejected, so "12345" fails while "123456" passes.
        if (etModifyOldPassword.getText().toString().length() < 6) {
            DialogUtil.showDialog(this, "密码的位数必须在6位以上");
        } else if (etModifyNewPassword.getText().toString().length() < 6) {
            DialogUtil.showDialog(this, "新密码的位数必须在6位以上");
        }
        else if (!(etModifyNewPassword.getText().toString()).equals(etModifyRepeatPassword.getText().toString().trim())) {
            DialogUtil.showDialog(this, "两次输入的密码不一致");
        } else {
            // The token is the MD5Util hash of a fixed prefix, the operation name and the account,
            // so it differs per user and per request type. The bank card screen builds its tokens
            // the same way.
            String token = MD5Util.security("gjfeng" + "updataLoginPassword" + mAccount);
            // The raw, untrimmed field texts are sent. The loading dialog appears right after the
            // request is issued and is hidden by whichever callback answers.
            mPresenter.updataLoginPassword(mAccount, etModifyOldPassword.getText().toString(),
                    etModifyNewPassword.getText().toString(),
                    etModifyRepeatPassword.getText().toString(), token);
            mLoadingDialog.show();
        }

    }

    @Override
    public void callBackUpdataLoginPassword(UpdataLoginPasswordBean updataLoginPasswordBean) {
        // The stored password is read from the field when the reply arrives. commit writes it
        // synchronously before the screen finishes.
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("password", etModifyNewPassword.getText().toString());
        edit.commit();
        mLoadingDialog.dissmiss();
        ToastUtil.showShort(updataLoginPasswordBean.getMsg());
        finish();
    }
}
