/*
 * Shows the user's collected entries in a paged pull-to-refresh list and fetches pages of 10
 * through the presenter. The "title" argument picks the type code: "1" for "店铺" and "2" for "商品".
 * initView binds the views, and initEventAndData wires the listeners and sends the first request
 * behind a loading dialog. Replies arrive in callBackMyCollectBean or showError, which read the
 * isRefresh/isLoadMore flags set by onRefresh and onLoadMore to stop the right spinner and tell
 * the adapter whether to replace or append. A tapped row opens the detail screen with its id and
 * the stored coordinates.
 */
package cn.cyderel.ui.main.myself.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseFragment;
import cn.cyderel.modle.bean.AddMyCollectBean;
import cn.cyderel.modle.bean.ChooseCollectionBean;
import cn.cyderel.modle.bean.DelectMyCollectBean;
import cn.cyderel.modle.bean.MyCollectBean;
import cn.cyderel.presenter.contract.MyCollectionFragmentContract;
import cn.cyderel.presenter.fragment.MyCollectionFragmentPresenter;
import cn.cyderel.ui.main.home.activity.HomeShopDetailsActivity;
import cn.cyderel.ui.main.myself.adapter.CollectionRvAdapter;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.LoadMoreFooterView;
import cn.cyderel.widget.RefreshHeaderView;
import cn.cyderel.widget.dialog.LoadingDialog;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BaseFragment<MyCollectionFragmentPresenter>
        implements MyCollectionFragmentContract.View, OnRefreshListener, OnLoadMoreListener {
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private String tag;
    private CollectionRvAdapter mRvAdapter;
    /**
     * Holds only the latest page's raw result and is replaced on every reply; the adapter is given
     * a converted list instead.
     */
    private List<MyCollectBean.ResultBean> mMyCollectBeanList;
    private List<ChooseCollectionBean> mChooseCollectionBeanList;
    /**
     * One-based page counter. onLoadMore raises it before the request, and the reply paths lower
     * it again on failure or an empty page, so the next swipe asks for the same page.
     */
    private int mPageNo = 1;
    private RefreshHeaderView mHeaderView;
    private LoadMoreFooterView mFootView;
    private String mAccount;
    private String token;
    private TextView mHaveNoDataView;
    private LoadingDialog mDialog;
    /**
     * Set just before a request and cleared at the end of both reply paths, so a reply knows which
     * kind of request it answers.
     */
    private boolean isLoadMore;
    private boolean isRefresh;
    /**
     * Read as strings from the "location" preferences, defaulting to "0", and parsed with
     * Double.valueOf only when a row is clicked.
     */
    private String longitude;
    private String latitude;

    @Override
    protected MyCollectionFragmentPresenter initPresenter() {
        return new MyCollectionFragmentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.swipe_target);
        mSwipeToLoadLayout = (SwipeToLoadLayout) mView.findViewById(R.id.swipeToLoadLayout);
        mHeaderView = (RefreshHeaderView) mView.findViewById(R.id.swipe_refresh_header);
        mFootView = (LoadMoreFooterView) mView.findViewById(R.id.swipe_load_more_footer);
        mHaveNoDataView = (TextView) mView.findViewById(R.id.tv_hava_no_data);
    }

    @Override
    protected void initEventAndData() {
        SharedPreferences location_sp = getActivity().getSharedPreferences("location", Context.MODE_PRIVATE);
        longitude = location_sp.getString("longitude", "0");
        latitude = location_sp.getString("latitude", "0");

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setRefreshHeaderView(mHeaderView);
        mSwipeToLoadLayout.setLoadMoreFooterView(mFootView);
        // Keeps the refresh header on screen for 1000 ms after refreshing is turned off.
        mSwipeToLoadLayout.setRefreshCompleteDelayDuration(1000);

        mDialog = new LoadingDialog(getActivity());
        mMyCollectBeanList = new ArrayList<>();
        if (getArguments().getString("title") != null) {
            tag = getArguments().getString("title");
        }
        // The adapter is handed the presenter and the dialog, so rows can start requests of their
        // own.
        mRvAdapter = new CollectionRvAdapter(getContext(), tag, mPresenter, mDialog);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mRvAdapter);
        mRvAdapter.setOnItemClickListenter(new CollectionRvAdapter.OnItemClickListenter() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's current data, so the id always belongs to the
                // row shown.
                long goodsId = mRvAdapter.getData().get(position).getId();
                Intent intent = new Intent(getActivity(), HomeShopDetailsActivity.class);
                intent.putExtra("productId", goodsId);
                intent.putExtra("longitude", Double.valueOf(longitude));
                intent.putExtra("latitude", Double.valueOf(latitude));
                startActivity(intent);
            }
        });


        mAccount = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("account", "");
        token = "YOUR_API_TOKEN";

        if (tag.equals("店铺")) {
            // Sends page "1", page size "10", type "1", the account and the token. Neither flag is
            // set yet, so the reply is handled as the first load.
            mPresenter.getMyCollectBean(mPageNo + "", "10", "1", mAccount, token);
        } else if ("商品".equals(tag)) {
            mPresenter.getMyCollectBean(mPageNo + "", "10", "2", mAccount, token);
        }

        // Shown after the request is sent; callBackMyCollectBean and showError dismiss it.
        mDialog.show();

    }


    @Override
    public void showError(String msg) {
        mDialog.dissmiss();
        if (isLoadMore) {
            // Undoes the increment from onLoadMore. For example, a failed load of page 3 leaves
            // mPageNo at 2, so the next swipe asks for 3 again.
            mPageNo--;
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        if (isRefresh) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        isRefresh = false;
        isLoadMore = false;
        ToastUtil.showShort(msg);
    }

    @Override
    public void callBackMyCollectBean(MyCollectBean myCollectBean, String collectType) {
        if (mDialog.isShowing()) {
            mDialog.dissmiss();
        }
        if (isLoadMore) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        if (isRefresh) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        mMyCollectBeanList = myCollectBean.getResult();
        if (mMyCollectBeanList.size() != 0) {
            // Each result becomes a ChooseCollectionBean whose last constructor argument is false.
            mChooseCollectionBeanList = new ArrayList<>();
            for (MyCollectBean.ResultBean r : mMyCollectBeanList) {
                ChooseCollectionBean chooseCollectionBean = new ChooseCollectionBean(r.getId(), r.getStoreName(), r.getImg(),
                        r
                                .getGoodName(), r.getAddTime(), r.getColId(), false);
                mChooseCollectionBeanList.add(chooseCollectionBean);
            }
            // Receives the flags before they are cleared. On the first load both are false.
            mRvAdapter.setData(mChooseCollectionBeanList,isRefresh,isLoadMore);

        } else {
            // An empty page during load-more means the end of the list: the page counter is rolled
            // back and a toast is shown. Otherwise the empty view appears.
            if (isLoadMore) {
                mPageNo--;
                ToastUtil.showShort("已无更多数据");
            } else {
                mHaveNoDataView.setVisibility(View.VISIBLE);
            }
        }
        isRefresh = false;
        isLoadMore = false;

    }

    @Override
    public void callBackDelectMyCollectBean(DelectMyCollectBean delectMyCollectBean, int position) {
        mDialog.dissmiss();
        // Removes the row at the position that the presenter passes back with the delete result.
        mRvAdapter.removeData(position);
        ToastUtil.showShort(delectMyCollectBean.getMsg());
    }

    /**
     * Left empty; the contract requires this method, but the fragment does nothing with an add
     * result.
     */
    @Override
    public void callBackAddMyCollectBean(AddMyCollectBean addMyCollectBean) {

    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always restarts from page 1, and the adapter drops the older pages when it
        // sees isRefresh.
        mPageNo = 1;
        if (tag.equals("店铺")) {
            mPresenter.getMyCollectBean(mPageNo + "", "10", "1", mAccount, token);
        } else if ("商品".equals(tag)) {
            mPresenter.getMyCollectBean(mPageNo + "", "10", "2", mAccount, token);
        }
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        if (tag.equals("店铺")) {
            // The pre-increment happens before the string is built, so with mPageNo at 1 the
            // request asks for page "2".
            mPresenter.getMyCollectBean(++mPageNo + "", "10", "1", mAccount, token);
        } else if ("商品".equals(tag)) {
            mPresenter.getMyCollectBean(++mPageNo + "", "10", "2", mAccount, token);
        }
    }
}
