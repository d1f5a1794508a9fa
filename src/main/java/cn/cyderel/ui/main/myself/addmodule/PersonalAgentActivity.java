/*
 * Lists the agents under the signed-in account, ten per page, with a header showing their total
 * count. It follows the same flow as the history screen: the account and a prefixed token are
 * prepared, then refresh() reaches onRefresh, which asks for page 1. FindNextAgentBeanCallBack
 * handles every response. It first writes the total count, then replaces the rows after a refresh
 * or appends them after a load-more, based on isRefresh.
 */
package cn.cyderel.ui.main.myself.addmodule;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.ui.main.myself.addmodule.adapter.AgentAdapter;
import cn.cyderel.ui.main.myself.addmodule.bean.FindNextAgentBean;
import cn.cyderel.ui.main.myself.addmodule.contract.PersonalAgentActivityContract;
import cn.cyderel.ui.main.myself.addmodule.presenter.PersonalAgentActivityPresenter;
import cn.cyderel.utils.MD5Util;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class PersonalAgentActivity extends BaseActivity<PersonalAgentActivityPresenter> implements PersonalAgentActivityContract.View, View.OnClickListener {


    private TextView mTvCount;
    public XRecyclerView mXRecyclerView;
    private AgentAdapter mAdapter;
    private boolean isRefresh;
    /**
     * onRefresh resets this to 1 and onLoadMore increments it before the request, so the pages go
     * 1, 2, 3 and so on.
     */
    private int mPageNo;
    private String mAccount;
    private String token;
    private TextView mTvTitle;

    @Override
    protected PersonalAgentActivityPresenter initPresenter() {
        return new PersonalAgentActivityPresenter(this, this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_agent;
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.xrv_container);
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.llt_login_toolbar_back).setOnClickListener(this);
        mTvTitle.setText("个代");
        initXRV();
        mAccount = getSharedPreferences("user", Context.MODE_PRIVATE).getString("account", "");
        // The prefix differs from the one used on the other agent screens, so this request gets
        // its own token for the same account.
        token = MD5Util.security("gjfengfindNextAgent" + mAccount);
        // Must come after mAccount and token are set, because the refresh immediately asks the
        // presenter for page 1 with them.
        mXRecyclerView.refresh();
    }

    private void initXRV() {
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AgentAdapter();
        mXRecyclerView.setAdapter(mAdapter);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                mPageNo = 1;
                mPresenter.findNextAgentBean(mAccount, token, mPageNo + "", "10");
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                mPageNo++;
                mPresenter.findNextAgentBean(mAccount, token, mPageNo + "", "10");
            }
        });
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llt_login_toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void FindNextAgentBeanCallBack(FindNextAgentBean findNextAgentBean) {
        // The count is taken from every page, so the header always shows the value from the latest
        // response, including load-more pages.
        int totalCount = findNextAgentBean.getResult().getTotalCount();
        mTvCount.setText(totalCount + "");
        List<FindNextAgentBean.ResultBean.AgentListBean> agentList = findNextAgentBean.getResult().getAgentList();
        // isRefresh was set by the listener method that sent this request, which decides between
        // replace and append.
        if (isRefresh) {
            mAdapter.refreshData(agentList);
        } else {
            mAdapter.loadData(agentList);
        }
    }
}
