/*
 * Shows the purchase history list. initView sets the page title, gives the RecyclerView a
 * LinearLayoutManager and a PurchaseDividendHistoryRvAdapter built from this context, and attaches
 * the back listener. The adapter and RecyclerView are locals, so no other method can reach them;
 * initEventAndData and showError do nothing.
 */
package cn.cyderel.ui.main.myself.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.presenter.activity.PurchaseDividendHistoryPresenter;
import cn.cyderel.presenter.contract.PurchaseDividendHistoryContract;
import cn.cyderel.ui.main.myself.adapter.PurchaseDividendHistoryRvAdapter;

/**
 * 描述： 购买分红权历史页
 *
 */

public class PurchaseDividendHistoryActivity extends BaseActivity<PurchaseDividendHistoryPresenter> implements
        PurchaseDividendHistoryContract.View, View.OnClickListener {


    private LinearLayout mLltoolbarBack;

    @Override
    protected PurchaseDividendHistoryPresenter initPresenter() {
        return new PurchaseDividendHistoryPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_purchase_dividend_history;
    }

    @Override
    protected void initView() {
        mLltoolbarBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        TextView mToolbarTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mToolbarTitle.setText("购买分红权记录");

        RecyclerView mRecyclerview = (RecyclerView) findViewById(R.id.purchase_history_recyclerview);
        // A LinearLayoutManager must be set for the RecyclerView to lay out rows; this constructor
        // stacks them vertically.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        PurchaseDividendHistoryRvAdapter mAdapter = new PurchaseDividendHistoryRvAdapter(this);
        mRecyclerview.setAdapter(mAdapter);
        mLltoolbarBack.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back container is matched; it finishes the page and returns to
        // whichever screen started it.
        switch (v.getId()) {
            case R.id.llt_login_toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }
}
