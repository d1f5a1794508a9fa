/*
 * Shows the order page. initView looks up the title and receiver text views, and initEventAndData
 * then wires the back icon and sets the title. initEventAndData uses mTvTitle, so it needs
 * initView to have run first. The back icon's click finishes the activity, and no other id is
 * handled.
 */
package cn.cyderel.ui.main.myself.activity;

import android.view.View;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.presenter.activity.PayOrderActivityPresenter;
import cn.cyderel.presenter.contract.PayOrderActivityContract;

public class PayOrderActivity extends BaseActivity<PayOrderActivityPresenter> implements
        PayOrderActivityContract.View, View.OnClickListener {


    private TextView mTvTitle;
    private TextView mTvRecieveMan;

    @Override
    protected PayOrderActivityPresenter initPresenter() {
        return new PayOrderActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void initView() {

        mTvTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mTvRecieveMan = (TextView) findViewById(R.id.tv_recive_man);

    }

    private void initListener() {
        // The back icon is not kept in a field; it is looked up only to attach this activity as
        // its click listener, and onClick matches it by id.
        findViewById(R.id.iv_login_toolbar_back).setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        initListener();
        mTvTitle.setText("下单");
    }

    @Override
    public void showError(String msg) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }
}
