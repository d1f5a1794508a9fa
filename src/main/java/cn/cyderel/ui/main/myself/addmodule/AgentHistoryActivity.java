/*
 * Lists the agent's dividend records, ten per page, with pull-to-refresh and load-more.
 * initEventAndData sets up the list, reads the stored account and derives a token from a fixed
 * prefix plus the account. It then calls refresh(), which reaches the listener's onRefresh and
 * asks for page 1. Each page comes back in agentHistoryBeanCallBack, which replaces or appends the
 * adapter's rows depending on which request set isRefresh last.
 */
package cn.cyderel.ui.main.myself.addmodule;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.ui.main.myself.addmodule.adapter.AgentHistoryAdapter;
import cn.cyderel.ui.main.myself.addmodule.bean.AgentHistoryBean;
import cn.cyderel.ui.main.myself.addmodule.contract.AgentHistoryActivityContract;
import cn.cyderel.ui.main.myself.addmodule.presenter.AgentHistoryActivityPresenter;
import cn.cyderel.utils.MD5Util;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class AgentHistoryActivity extends BaseActivity<AgentHistoryActivityPresenter> implements AgentHistoryActivityContract.View, View.OnClickListener {

    private TextView mTvTitle;
    public XRecyclerView mXRecyclerView;
    /**
     * Set by the listener just before each request. The callback reads it to choose between
     * replacing and appending, so it always reflects the latest request.
     */
    private boolean isRefresh;
    /**
     * A page counter that starts at 1. onRefresh resets it to 1 and onLoadMore adds 1 before
     * asking; a refresh followed by two load-mores requests pages 1, 2 and 3.
     */
    private int mPageNo;
    private String mAccount;
    private String token;
    private AgentHistoryAdapter mAdapter;

    @Override
    protected AgentHistoryActivityPresenter initPresenter() {
        return new AgentHistoryActivityPresenter(this, this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_agent_history;
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.xrv_container);
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.llt_login_toolbar_back).setOnClickListener(this);
        mTvTitle.setText("代理分红记录");
        initXRV();
        mAccount = getSharedPreferences("user", Context.MODE_PRIVATE).getString("account", "");
        // The token uses a different fixed prefix from the summary screen, so each endpoint gets
        // its own token for the same account.
        token = MD5Util.security("gjfengagentHistory" + mAccount);
        // mAccount and token must be set before this call, because the refresh leads to onRefresh,
        // which sends both.
        mXRecyclerView.refresh();
    }

    private void initXRV() {
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AgentHistoryAdapter();
        mXRecyclerView.setAdapter(mAdapter);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                mPageNo = 1;
                // The page number and page size are sent as strings, and the size is always 10.
                mPresenter.agentHistoryBean(mAccount, token, mPageNo + "", "10");
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                mPageNo++;
                mPresenter.agentHistoryBean(mAccount, token, mPageNo + "", "10");
            }
        });
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void agentHistoryBeanCallBack(AgentHistoryBean agentHistoryBean) {
        List<AgentHistoryBean.ResultBean.ResultListBean> resultList = agentHistoryBean.getResult().getResultList();
        // A refresh replaces every row, while a load-more adds the new page after the rows already
        // shown.
        if (isRefresh) {
            mAdapter.refreshData(resultList);
        } else {
            mAdapter.loadData(resultList);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llt_login_toolbar_back:
                finish();
                break;
        }
    }
}
