/*
 * Shows a store's banner and description, both passed in through the Intent, and lets the user
 * edit the description and save it. The toolbar's right text toggles between view mode and edit
 * mode. Leaving edit mode sends the trimmed text, the store id and a derived token to
 * MyShopAboutPresenter, and its reply is shown by callBackUpdateIntro.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.UpdateIntroBean;
import cn.cyderel.presenter.activity.MyShopAboutPresenter;
import cn.cyderel.presenter.contract.MyShopAboutContract;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;

import com.bumptech.glide.Glide;

public class MyShopAboutActivity extends BaseActivity<MyShopAboutPresenter> implements MyShopAboutContract.View, View.OnClickListener {
    private LinearLayout mLltToolbarBack;
    private ImageView mIvShopAbout;
    private EditText mEtShopAbout;
    private TextView mToolBarRight;
    /**
     * False means view mode with both fields disabled; onClick flips it on each tap of the
     * toolbar's right text.
     */
    private boolean isEditing = false;
    /**
     * Left at -1 when the Intent carries no storeId, and saving is refused in that case.
     */
    private int storeId;

    @Override
    protected MyShopAboutPresenter initPresenter() {
        return new MyShopAboutPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_about;
    }

    @Override
    protected void initView() {
        mLltToolbarBack = (LinearLayout) findViewById(R.id.llt_comment_toolbar_back);
        TextView mTvToolBarTitle = (TextView) findViewById(R.id.comment_tool_bar_title);
        mTvToolBarTitle.setText("店铺简介");
        mToolBarRight = (TextView) findViewById(R.id.tool_bar_right);
        mToolBarRight.setText("编辑");
        mToolBarRight.setTextColor(getResources().getColor(R.color.main_red_text));
        mIvShopAbout = (ImageView) findViewById(R.id.iv_shop_about);
        mEtShopAbout = (EditText) findViewById(R.id.et_shop_about);
        // Both start disabled so nothing can be edited until the user enters edit mode.
        mIvShopAbout.setEnabled(false);
        mEtShopAbout.setEnabled(false);
    }

    private void initListener() {
        mLltToolbarBack.setOnClickListener(this);
        mToolBarRight.setOnClickListener(this);
        mIvShopAbout.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        initListener();
        Intent intent = getIntent();
        String storeBannerUrl = intent.getStringExtra("storeBannerUrl");
        String storeDescription = intent.getStringExtra("storeDescription");
        storeId = intent.getIntExtra("storeId", -1);
        // Banner and text are filled only when both extras are present; if either is missing the
        // screen stays empty but can still be edited and saved.
        if (storeDescription != null && storeBannerUrl != null) {
            Glide.with(this).load(storeBannerUrl).placeholder(R.drawable.ic_image_loading).error(R.
                    drawable.ic_empty_picture).into(mIvShopAbout);
            mEtShopAbout.setText(storeDescription);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_comment_toolbar_back:
                finish();
                break;
            case R.id.tool_bar_right:
                // Example: starting in view mode, the first tap sets isEditing to true, shows 完成
                // and enables the fields; the second tap sets it to false and runs the save
                // branch.
                isEditing = !isEditing;
                if (isEditing) {
                    mToolBarRight.setText("完成");
                    mIvShopAbout.setEnabled(true);
                    mEtShopAbout.setEnabled(true);
                } else {
                    mToolBarRight.setText("编辑");
                    // The fields are disabled before the storeId check, so a refused save leaves
                    // the edited text on screen but locked, and another tap re-enters edit mode.
                    mIvShopAbout.setEnabled(false);
                    mEtShopAbout.setEnabled(false);
                    String shopAbout = mEtShopAbout.getText().toString().trim();
                    if (storeId == -1) {
                        ToastUtil.showShort("保存失败，请先关闭页面后重试");
                        return;
                    }
                    // The token is MD5Util.security of the fixed prefix followed by the store id;
                    // for example, storeId 42 gives the input gjfengupdateIntro42.
                    String token = MD5Util.security("gjfengupdateIntro" + storeId);
                    mPresenter.getUpdateIntro(shopAbout, "" + storeId, token);
                }
                break;
        }
    }

    @Override
    public void callBackUpdateIntro(UpdateIntroBean updateIntroBean) {
        // Shows the server's message as returned, whatever the outcome.
        ToastUtil.showShort(updateIntroBean.getMsg());
    }
}
