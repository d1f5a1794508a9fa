/*
 * Collects a real name and an ID card number, checks them locally and sends them through the
 * presenter for real-name verification. Submit stops at the first failed check with a dialog.
 * Otherwise it sends the request with the stored account and a derived token while a loading
 * dialog shows. On success, callBackRealNameByAlyBean marks the user as verified in the "user"
 * preferences and closes. showError hides the loading dialog and shows the message.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.RealNameByAlyBean;
import cn.cyderel.presenter.activity.IndentityAuthentcationPresenter;
import cn.cyderel.presenter.contract.IndentityAuthentcationContract;
import cn.cyderel.utils.DialogUtil;
import cn.cyderel.utils.FormatUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

/**
 * 进行身份认证
 *
 */
public class IdentityAuthActivity extends BaseActivity<IndentityAuthentcationPresenter> implements IndentityAuthentcationContract.View, View.OnClickListener {

    /**
     * Reset on every submit from the trimmed input.
     */
    private String mName;
    private String mIdentityCardNo;
    private EditText mEtName;
    private EditText mEtIdentityCardNo;
    private LoadingDialog mLoadingDialog;

    @Override
    protected IndentityAuthentcationPresenter initPresenter() {
        return new IndentityAuthentcationPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_identity_authentication;
    }

    @Override
    protected void initView() {
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtIdentityCardNo = (EditText) findViewById(R.id.et_identity_card_no);

    }

    @Override
    protected void initEventAndData() {
        mLoadingDialog = new LoadingDialog(this);
        findViewById(R.id.rl_submit).setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_submit:

                submit();

                break;
            case R.id.rl_back:

                finish();

                break;
        }
    }

    private void submit() {//点击提交时的处理方法

        mName = mEtName.getText().toString().trim();  //获取身份认证中的姓名
        mIdentityCardNo = mEtIdentityCardNo.getText().toString().trim();  //获取身份认证中的身份证号

        // Checks run in order: name present, ID number present, then the ID format via
        // FormatUtil.isIdCardNo.
        if (TextUtils.isEmpty(mName)) {
            DialogUtil.showDialog(this, "请填写真实姓名");
        } else if (TextUtils.isEmpty(mIdentityCardNo)) {
            DialogUtil.showDialog(this, "请填写身份证号");
        } else if (!FormatUtil.isIdCardNo(mIdentityCardNo)) {

            DialogUtil.showDialog(this, "请输入正确的身份证号码");

        } else {  //身份证号是合法的

            SharedPreferences user = getSharedPreferences("user", Context.MODE_PRIVATE);
            // The account falls back to an empty string if it was never stored. The token is
            // MD5Util.security applied to a fixed prefix joined with that account.
            String account = user.getString("account", "");
            String token = MD5Util.security("gjfengrealNameByAly" + account);
            mPresenter.getRealNameByAlyBean(mIdentityCardNo,
                    mName, account, token);
            // Shown after the request is sent and dismissed by either callback.
            mLoadingDialog.show();


        }
    }

    @Override
    public void showError(String msg) {
        // Guarded because an error may arrive while no loading dialog is showing.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dissmiss();
        }
        DialogUtil.showDialog(this, msg);
    }

    @Override
    public void callBackRealNameByAlyBean(RealNameByAlyBean realNameByAlyBean) {
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // commit writes the "isRealName" flag synchronously before the screen closes.
        edit.putString("isRealName", "1");
        edit.commit();
        mLoadingDialog.dissmiss();
        ToastUtil.showShort(realNameByAlyBean.getMsg());
        finish();
    }
}
