/*
 * Shows the members below a given superId in a pull-to-refresh list. initView takes the inner
 * ListView out of the PullToRefreshListView. initEventAndData attaches an empty
 * LowerMemberLvAdapter and, only when the intent carries "superId", asks the presenter for one
 * batch while a loading dialog shows. The presenter answers through
 * callBackGetMemberLowerLevelBean or showError, and both close the dialog before doing anything
 * else.
 */
package cn.cyderel.ui.main.myself.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.GetMemberLowerLevelBean;
import cn.cyderel.presenter.activity.RecommendedPersonPresenter;
import cn.cyderel.presenter.contract.RecommendedPersonContract;
import cn.cyderel.ui.main.myself.adapter.LowerMemberLvAdapter;
import cn.cyderel.ui.main.myself.adapter.LowerMemberRvAdapter;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class RecommendedPersonActivity extends BaseActivity<RecommendedPersonPresenter> implements RecommendedPersonContract.View,View.OnClickListener {
    private PullToRefreshListView mPullToRefreshListView;
    private TextView mTitle;
    private List<GetMemberLowerLevelBean.ResultBean> mMemberLowerList;
    private LowerMemberLvAdapter lvAdapter;
    private LoadingDialog mLoadingDialog;
    private RecyclerView mRvLowerMember;
    private LowerMemberRvAdapter rvAdapter;
    private ListView mRefreshListView;

    @Override
    protected RecommendedPersonPresenter initPresenter() {
        return new RecommendedPersonPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_recommended_person;
    }

    @Override
    protected void initView() {
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        mTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);

        // The adapter is set on this inner ListView, not on the PullToRefreshListView that wraps
        // it.
        mRefreshListView = mPullToRefreshListView.getRefreshableView();

    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.llt_login_toolbar_back).setOnClickListener(this);
        mTitle.setText("我推荐的人");

        mLoadingDialog = new LoadingDialog(this);

        // Without this extra no request is sent and the list stays empty; the dialog is also never
        // shown, so no callback has to close it.
        String superId = getIntent().getStringExtra("superId");

        lvAdapter = new LowerMemberLvAdapter(this, this);
        mRefreshListView.setAdapter(lvAdapter);

        if (superId != null) {
            // The token is built from a fixed prefix joined with superId, so it must be rebuilt
            // for each id.
            String token = MD5Util.security("gjfenggetMemberLowerLevel"+superId);
            // Passes the strings "10" and "0" with the id; no later request is made anywhere here,
            // so only this one batch is ever shown.
            mPresenter.getGetMemberLowerLevelBean( superId,"10","0",token);
            mLoadingDialog.show();
        }
    }

    @Override
    public void showError(String msg) {
        mLoadingDialog.dissmiss();
        ToastUtil.showShort(msg);
    }

    @Override
    public void callBackGetMemberLowerLevelBean(GetMemberLowerLevelBean getMemberLowerLevelBean) {
        mLoadingDialog.dissmiss();

        // The result list goes to the adapter as it arrives, with no null or empty check here.
        mMemberLowerList = getMemberLowerLevelBean.getResult();

        lvAdapter.setData(mMemberLowerList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_login_toolbar_back:
                finish();
                break;
        }
    }
}
