/*
 * Shows one of two record lists in a RecyclerView inside a SwipeToLoadLayout, chosen by the "flag"
 * intent extra. Both modes read the account from the "user" SharedPreferences and build a token
 * from a fixed prefix plus that account. Flag 11011 loads getSellerBenefitsBean once and turns
 * pull-to-refresh and load-more into no-ops, while 11010 pages through getGoAllShouXin ten rows at
 * a time. The isFreshing and isLoadMore flags remember which gesture is waiting, so the callbacks
 * and showError know which spinner to stop and whether to undo the page step.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.GoAllShouXin;
import cn.cyderel.modle.bean.SellerBenefitsBean;
import cn.cyderel.presenter.activity.SellerBenefitsActivityPresenter;
import cn.cyderel.presenter.contract.SellerBenefitsActivityContract;
import cn.cyderel.ui.main.myself.adapter.SellerBenefitsRvAdapter;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.LoadMoreFooterView;
import cn.cyderel.widget.RefreshHeaderView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.List;

public class SellerBenefitsActivity extends BaseActivity<SellerBenefitsActivityPresenter> implements SellerBenefitsActivityContract.View, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private TextView mTitle;
    private String mAccount;
    private List<SellerBenefitsBean.ResultBean> mSellerBenefitsBeanList;
    private SellerBenefitsRvAdapter mRvAdaoter;
    private RecyclerView mRecycleView;
    private RefreshHeaderView mHeaderView;
    private LoadMoreFooterView mFootView;

    /**
     * True from onRefresh until its reply or error arrives, and cleared only where the refresh
     * spinner is stopped.
     */
    private boolean isFreshing;
    private boolean isLoadMore;
    /**
     * One-based page number for getGoAllShouXin; raised before each load-more request and lowered
     * again when that request fails or returns an empty page.
     */
    private int mPageNo = 1;
    private int mFlag;
    List<GoAllShouXin.ResultBean.ResultListBean> mGoAllShouXinList;

    @Override
    protected SellerBenefitsActivityPresenter initPresenter() {
        return new SellerBenefitsActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_seller_benefits;
    }

    @Override
    protected void initView() {
        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mRecycleView = (RecyclerView) findViewById(R.id.swipe_target);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mHeaderView = (RefreshHeaderView) findViewById(R.id.swipe_refresh_header);
        mFootView = (LoadMoreFooterView) findViewById(R.id.swipe_load_more_footer);
    }

    @Override
    protected void initEventAndData() {
        mSwipeToLoadLayout.setRefreshHeaderView(mHeaderView);
        mSwipeToLoadLayout.setLoadMoreFooterView(mFootView);
        mSwipeToLoadLayout.setRefreshCompleteDelayDuration(1000);
        initListener();
        SharedPreferences mySharedPreferences = getSharedPreferences("user", Activity.MODE_PRIVATE);
        // A missing account falls back to the empty string, which then goes into the tokens and
        // requests as it is.
        mAccount = mySharedPreferences.getString("account", "");
        String token = MD5Util.security("gjfengbenefits"+mAccount);
        // -1 when the extra is missing; then neither branch below creates an adapter or sends a
        // request, and setAdapter receives null.
        mFlag = getIntent().getIntExtra("flag", -1);
        if (mFlag == 11011) {
            mTitle.setText("销售录入列表");
            mRvAdaoter = new SellerBenefitsRvAdapter(this, mFlag);
            mPresenter.getSellerBenefitsBean(mAccount, token);
        }
        if (mFlag == 11010) {
            mTitle.setText("授信记录列表");
            mRvAdaoter = new SellerBenefitsRvAdapter(this, mFlag);
            String shouXinToken = MD5Util.security("gjfenggoAllShouXin" + mAccount);
            // The first request always asks for page 1 with page size "10".
            mPresenter.getGoAllShouXin(mAccount, shouXinToken, mPageNo + "", "10");
        }
        mRecycleView.setAdapter(mRvAdaoter);
    }

    private void initListener() {
        findViewById(R.id.llt_login_toolbar_back).setOnClickListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void showError(String msg) {
        // A refresh only needs its spinner stopped, but a load-more had already advanced mPageNo,
        // so it is stepped back; e.g. a failed request for page 3 leaves mPageNo at 2, and the
        // next swipe asks for page 3 again.
        if (isFreshing) {
            mSwipeToLoadLayout.setRefreshing(false);
            isFreshing = false;
        }
        if (isLoadMore) {
            mPageNo--;
            mSwipeToLoadLayout.setLoadingMore(false);
            isLoadMore = false;
        }
        ToastUtil.showShort(msg);
    }

    @Override
    public void callBackSellerBenefitsBean(SellerBenefitsBean sellerBenefitsBean) {
        // Reached only in flag 11011 mode; setData gets false for both flags because this list is
        // never refreshed or paged.
        mSellerBenefitsBeanList = sellerBenefitsBean.getResult();
        mRvAdaoter.setData(mSellerBenefitsBeanList, false, false);
    }

    @Override
    public void callBackGoAllShouXin(GoAllShouXin goAllShouXin) {
        mGoAllShouXinList = goAllShouXin.getResult().getResultList();
        // An empty page means there are no more rows: for a load-more the page step is undone,
        // e.g. page 4 comes back empty and mPageNo returns to 3, and the adapter data is left
        // untouched.
        if (mGoAllShouXinList.isEmpty()) {
            if (isLoadMore) {
                mPageNo--;
                mSwipeToLoadLayout.setLoadingMore(false);
                ToastUtil.showShort("已无更多数据");
                isLoadMore = false;
            }
            if (isFreshing) {
                mSwipeToLoadLayout.setRefreshing(false);
                isFreshing = false;
            }
        } else {
            // The flags are passed before they are cleared below, so the adapter still sees which
            // gesture produced this page.
            mRvAdaoter.setData(mGoAllShouXinList, isFreshing, isLoadMore);
            if (isFreshing) {
                mSwipeToLoadLayout.setRefreshing(false);
                isFreshing = false;
            }
            if (isLoadMore) {
                mSwipeToLoadLayout.setLoadingMore(false);
                isLoadMore = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_login_toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (mFlag == 11011) {
            // This list has no paging or reload, so the gesture is ended at once.
            mSwipeToLoadLayout.setRefreshing(false);
        } else {
            isFreshing = true;
            // A refresh starts again from page 1, dropping the page count reached by earlier
            // load-mores.
            mPageNo = 1;
            String token = MD5Util.security("gjfenggoAllShouXin" + mAccount);
            mPresenter.getGoAllShouXin(mAccount, token, mPageNo + "", "10");
        }
    }

    @Override
    public void onLoadMore() {
        if (mFlag == 11011) {
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            isLoadMore = true;
            String token = MD5Util.security("gjfenggoAllShouXin" + mAccount);
            // The page is advanced before the request so that the request asks for the next page;
            // showError or an empty reply steps it back.
            mPageNo++;
            mPresenter.getGoAllShouXin(mAccount, token, mPageNo + "", "10");
        }

    }
}
