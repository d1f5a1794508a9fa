/*
 * Shows the user's withdrawal history as a paged list with pull-to-refresh and load-more. The
 * account is read from the "user" preferences and sent with a token to the presenter, which
 * answers through callBackDrawHistoryBean or showError. The page counter and the two flags
 * isRefresh and isLoadMore are shared by the request methods and the callbacks. The flags tell a
 * callback which kind of request it is answering, so it knows which spinner to stop and how the
 * page counter should change.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.DrawHistoryBean;
import cn.cyderel.presenter.activity.WalletWithDrawHistoryPresenter;
import cn.cyderel.presenter.contract.WalletWithDrawContract;
import cn.cyderel.ui.main.myself.adapter.WithDrawHistoryRvAdapter;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.LoadMoreFooterView;
import cn.cyderel.widget.RefreshHeaderView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.List;

public class WalletWithDrawHistoryActivity extends BaseActivity<WalletWithDrawHistoryPresenter>implements WalletWithDrawContract.View,View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RefreshHeaderView mHeaderView;
    private LoadMoreFooterView mFootView;
    private RecyclerView mRecyclerview;
    private WithDrawHistoryRvAdapter mAdapter;
    /**
     * One-based page number sent with every request. onLoadMore raises it before sending. It is
     * lowered again when that request fails or returns an empty page, so it always points at the
     * last page that really loaded.
     */
    private int mPageNo=1;
    private LinearLayout mLltToolBarBack;
    private String account;
    private View mIsHavaData;
    /**
     * isLoadMore and isRefresh are set just before their request and cleared in whichever callback
     * answers it. The first request from initView sets neither, so its answer stops no spinner.
     */
    private boolean isLoadMore;
    private boolean isRefresh;

    protected WalletWithDrawHistoryPresenter initPresenter() {
        return new WalletWithDrawHistoryPresenter(this);
    }

    @Override
    protected int getLayout() {
        // initView builds its first request from account, so account must already be read here
        // when initView runs. A missing key gives an empty account.
        SharedPreferences mSpUser = getSharedPreferences("user", MODE_PRIVATE);
        account = mSpUser.getString("account", "");
        return R.layout.activity_wallet_withdraw_history;
    }
    private void initRefreshView(){
        mRecyclerview = (RecyclerView) findViewById(R.id.swipe_target);
        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mHeaderView = (RefreshHeaderView) findViewById(R.id.swipe_refresh_header);
        mFootView = (LoadMoreFooterView) findViewById(R.id.swipe_load_more_footer);

        mSwipeToLoadLayout.setRefreshHeaderView(mHeaderView);
        mSwipeToLoadLayout.setLoadMoreFooterView(mFootView);
        // The refresh header stays in its completed state for 1000 ms before it hides.
        mSwipeToLoadLayout.setRefreshCompleteDelayDuration(1000);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }
    @Override
    protected void initView() {
        mLltToolBarBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        ((TextView) findViewById(R.id.tv_login_tool_bar_title)).setText("提现历史");
        initRefreshView();
        mIsHavaData = findViewById(R.id.tv_hava_no_data);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new WithDrawHistoryRvAdapter(mContext);
        mRecyclerview.setAdapter(mAdapter);
        mLltToolBarBack.setOnClickListener(this);
        // Every request builds the same token from the fixed prefix plus account. The page is sent
        // as a string, with a page size of "10".
        String md5Token = MD5Util.security("gjfenggetDrawHistory"+account);
        mPresenter.getDrawHistoryBean(account,mPageNo+"","10",md5Token);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {
        // A failed load-more gives back the page it claimed. For example, after page 3 has loaded,
        // onLoadMore asks for 4 and fails, and mPageNo goes back to 3.
        if (isLoadMore) {
            isLoadMore = false;
            mPageNo--;
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        if (isRefresh) {
            isRefresh = false;
            mSwipeToLoadLayout.setRefreshing(false);
        }
        ToastUtil.showShort(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llt_login_toolbar_back:
                finish();
                break;

        }
    }
    /**
     * 返回数据
     * @param drawHistoryBean
     */
    @Override
    public void callBackDrawHistoryBean(DrawHistoryBean drawHistoryBean) {
        List<DrawHistoryBean.ResultBean> drawHistoryBeanList = drawHistoryBean.getResult();
        // An empty result shows the no-data view only on a first load or a refresh. On a load-more
        // it only means there are no more pages, and the rows already shown stay visible.
        if (drawHistoryBeanList.isEmpty()){
            if (!isLoadMore){
                mIsHavaData.setVisibility(View.VISIBLE);
            }
        }else {
            mIsHavaData.setVisibility(View.GONE);
            // Both flags are passed on, so the adapter knows whether this page answers a refresh,
            // a load-more or the first load.
            mAdapter.setDatas(drawHistoryBeanList, isRefresh, isLoadMore);
        }
        if (isLoadMore) {
            isLoadMore = false;
            mSwipeToLoadLayout.setLoadingMore(false);
            // An empty load-more keeps the page counter on the last page that had rows, so the
            // next pull asks for the same next page again.
            if (drawHistoryBeanList.isEmpty()){
                mPageNo--;
                ToastUtil.showShort("已无更多内容");
            }
        }
        if (isRefresh) {
            isRefresh = false;
            mSwipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh=true;
        // A refresh always starts again from page 1, whatever page load-more had reached.
        mPageNo=1;
        String md5Token = MD5Util.security("gjfenggetDrawHistory"+account);
        mPresenter.getDrawHistoryBean(account,mPageNo+"","10",md5Token);
    }

    @Override
    public void onLoadMore() {
        isLoadMore=true;
        String md5Token = MD5Util.security("gjfenggetDrawHistory"+account);
        // The pre-increment means the request carries the new page. For example, mPageNo 2 becomes
        // 3 and "3" is sent.
        mPresenter.getDrawHistoryBean(account,++mPageNo+"","10",md5Token);
    }
}
