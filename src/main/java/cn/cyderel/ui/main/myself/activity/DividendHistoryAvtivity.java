/*
 * Displays the dividend history screen. It sets the toolbar title, wires the back button to
 * finish, and attaches a linear RecyclerView with DividendHistoryRvAdapter. getLayout also reads
 * the saved account from the "user" preferences into a field. initEventAndData makes no presenter
 * call and showError does nothing, so the list shows whatever the adapter holds from its
 * constructor.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.presenter.activity.DividendHistoryActivityPresenter;
import cn.cyderel.presenter.contract.DividendHistoryAvtivityContract;
import cn.cyderel.ui.main.myself.adapter.DividendHistoryRvAdapter;

/**
 * 分红历史界面
 */
public class DividendHistoryAvtivity extends BaseActivity<DividendHistoryActivityPresenter> implements DividendHistoryAvtivityContract.View,View.OnClickListener {

    private RecyclerView mRecyclerview;
    private View mIsHavaData;
    /**
     * Filled in getLayout from the "user" preferences, or "" when no account has been saved.
     */
    private String account;

    @Override
    protected DividendHistoryActivityPresenter initPresenter() {
        return new DividendHistoryActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        // Reading preferences here means the account is set whenever the base class asks for the
        // layout.
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        account = sp.getString("account", "");
        return R.layout.activity_dividend_history;
    }

    @Override
    protected void initView() {
        LinearLayout mLltToolBarBack= (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        TextView mTvTitle= (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mTvTitle.setText("分红历史");

        mLltToolBarBack.setOnClickListener(this);
        // A reference to the container is kept, but no code here changes its visibility.
        mIsHavaData = findViewById(R.id.ll_is_havaData);
        mRecyclerview = (RecyclerView) findViewById(R.id.dividend_history_recyclerview);
        // The adapter stays local, so nothing else in this class can pass data to it later.
        DividendHistoryRvAdapter mAdapter = new DividendHistoryRvAdapter(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);

    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llt_login_toolbar_back:
                finish();
                break;
        }
    }
}
