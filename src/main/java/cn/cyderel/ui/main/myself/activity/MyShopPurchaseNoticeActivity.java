/*
 * Edits a store's purchase notice. The field is prefilled from the "notice" extra, and Complete
 * hands the edited text back to the caller as "needtoKnow" with RESULT_OK before finishing; the
 * back button finishes without setting any result.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.presenter.activity.MyShopPurchaseNoticePresenter;
import cn.cyderel.presenter.contract.MyShopPurchaseNoticeContract;

/**
 * 购买须知
 */

public class MyShopPurchaseNoticeActivity extends BaseActivity<MyShopPurchaseNoticePresenter> implements MyShopPurchaseNoticeContract.View, View.OnClickListener {
    private LinearLayout mLltToolbarBack;
    private EditText mEtPurchaseNotice;
    private Button mBtnComplete;

    @Override
    protected MyShopPurchaseNoticePresenter initPresenter() {
        return new MyShopPurchaseNoticePresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_purchase_notes;
    }

    @Override
    protected void initView() {
        // Unlike a screen that wires its listeners in initEventAndData, this one wires them at the
        // end of initView.
        mLltToolbarBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        TextView mToolbarTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mToolbarTitle.setText("购买须知");

        mEtPurchaseNotice = (EditText) findViewById(R.id.et_edit_purchase_notes);
        mBtnComplete = (Button) findViewById(R.id.btn_edit_purchasenotice_complete);

        initListener();
    }

    private void initListener() {
        mLltToolbarBack.setOnClickListener(this);
        mBtnComplete.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        String notice = intent.getStringExtra("notice");
        // Without the extra, the field keeps whatever text the layout gives it.
        if (notice !=null) {
            mEtPurchaseNotice.setText(notice);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_login_toolbar_back:
                // No setResult call here, so the caller gets Android's default canceled result and
                // no text.
                finish();
                break;
            case R.id.btn_edit_purchasenotice_complete:
                Intent intent = new Intent();
                // The reply key differs from the incoming "notice" key; the caller must read
                // "needtoKnow".
                intent.putExtra("needtoKnow", mEtPurchaseNotice.getText().toString());
                //设置返回数据
                this.setResult(RESULT_OK, intent);
                //关闭Activity
                finish();
                break;
        }
    }
}
