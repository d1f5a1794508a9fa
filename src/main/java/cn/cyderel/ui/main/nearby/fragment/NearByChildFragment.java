/*
 * Shows one nearby category: a horizontal strip of sub-category titles above a goods list that
 * supports pull-to-refresh and load-more. Requests go through the presenter, which calls back
 * showGoodsInfo or showError. The isRefresh and isLoadMore flags tell those callbacks which
 * gesture they are answering. mPageNo counts pages and is rolled back when a page fails or comes
 * back empty. mChooseId picks between the category-wide request and the sub-category request. The
 * location fields are filled in asynchronously by the location callback and read by each request.
 */
package cn.cyderel.ui.main.nearby.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.cyderel.R;
import cn.cyderel.base.BaseFragment;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.modle.bean.NearBean;
import cn.cyderel.modle.params.SubGoodsParams;
import cn.cyderel.presenter.contract.SingleCategoryContract;
import cn.cyderel.presenter.fragment.SingleCategoryFragmentPresenter;
import cn.cyderel.ui.main.home.activity.HomeShopDetailsActivity;
import cn.cyderel.ui.main.nearby.adapter.ItemChildContentRvAdapter;
import cn.cyderel.ui.main.nearby.adapter.ItemChildTitleRvAdapter;
import cn.cyderel.utils.BDLocateUtils;
import cn.cyderel.utils.LogUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.LoadMoreFooterView;
import cn.cyderel.widget.RefreshHeaderView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.ArrayList;
import java.util.List;

public class NearByChildFragment extends BaseFragment<SingleCategoryFragmentPresenter> implements SingleCategoryContract.View, OnLoadMoreListener, OnRefreshListener {

    /**
     * Stays at -1 until a title is clicked; -1 selects the request without a column id.
     */
    private long mChooseId = -1;
    private RecyclerView mContentRecyclerview;
    private RecyclerView mTitleRecyclerview;
    private ItemChildContentRvAdapter contentAdapter;
    private List<String> titlelist;
    private ArrayList<NearBean.SubNearModel> subNearModels;
    /**
     * After initView this is the adapter's own list, so clearing it empties the adapter.
     */
    private List<GoodsBean.GoodsModel> mDatas;
    private boolean isLoadMore;
    private boolean isRefresh;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RefreshHeaderView mHeaderView;
    private LoadMoreFooterView mFootView;
    /**
     * Page numbers are 1-based; onLoadMore raises this number before sending the request.
     */
    private int mPageNo = 1;
    /**
     * Both start at 0.0 and are overwritten only when a location result arrives.
     */
    private double longitude;
    private double latitude;
    private boolean isOnResume;

    @Override
    public void onResume() {
        super.onResume();
        isOnResume = true;
        locate();
    }

    @Override
    protected SingleCategoryFragmentPresenter initPresenter() {
        return new SingleCategoryFragmentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby_child;
    }

    private void initRefreshView() {
        mContentRecyclerview = (RecyclerView) mView.findViewById(R.id.swipe_target);
        mSwipeToLoadLayout = (SwipeToLoadLayout) mView.findViewById(R.id.swipeToLoadLayout);
        mHeaderView = (RefreshHeaderView) mView.findViewById(R.id.swipe_refresh_header);
        mFootView = (LoadMoreFooterView) mView.findViewById(R.id.swipe_load_more_footer);
        mSwipeToLoadLayout.setRefreshHeaderView(mHeaderView);
        mSwipeToLoadLayout.setLoadMoreFooterView(mFootView);
        // Keeps the refresh header on screen for 1000 ms after refreshing stops.
        mSwipeToLoadLayout.setRefreshCompleteDelayDuration(1000);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initView() {
        initRefreshView();
        //初始化标题
        mTitleRecyclerview = (RecyclerView) mView.findViewById(R.id.child_title_recyclerview);
        // Must run before the title adapter is built, because the adapter takes titlelist
        // directly.
        initTitleData();
        mTitleRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ItemChildTitleRvAdapter titleRvADapter = new ItemChildTitleRvAdapter(getContext(), titlelist);
        mTitleRecyclerview.setAdapter(titleRvADapter);
        titleRvADapter.setOnItemClickListener(new ItemChildTitleRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Clears the shared list with neither flag set, so the new page goes through the
                // append-all path of setData. The screen updates only when that response triggers
                // notifyDataSetChanged.
                mDatas.clear();
                // Each newly chosen sub-category starts again from page 1, and later refresh and
                // load-more gestures target it.
                mPageNo = 1;
                mChooseId = subNearModels.get(postion).getId();
                getGoodsNet(mChooseId);
            }
        });

        //初始化内容
        mContentRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mDatas = new ArrayList<>();
        contentAdapter = new ItemChildContentRvAdapter(getContext());
        mContentRecyclerview.setAdapter(contentAdapter);
        // Replaces the list created just above with the adapter's backing list, so the click
        // handler and clear() act on what is displayed.
        mDatas = contentAdapter.getData();
        contentAdapter.setOnItemClickListener(new ItemChildContentRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), HomeShopDetailsActivity.class);
                // Row data is read from the shared list at click time, and the current coordinates
                // are sent along with it.
                intent.putExtra("productId", mDatas.get(position).getId());
                LogUtil.e("++" + mDatas.get(position).getId());
                intent.putExtra("storeId", mDatas.get(position).getStoreId());
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                startActivity(intent);
            }
        });
        // 先取定位，首屏商品按当前位置请求
        locate();
        getGoodsNet();
    }

    /**
     * Only starts the location client; coordinates arrive later through onReceiveLocation and
     * replace the fields. Requests sent before that use whatever values the fields already hold.
     * It runs from both initView and onResume.
     */
    private void locate() {
        BDLocateUtils.initLocation(getContext(), new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
                ToastUtil.showShort(s);
            }
        });
        BDLocateUtils.startLocation();
    }

    private void initTitleData() {
        titlelist = new ArrayList<>();
        //获取附近下二级分类
        subNearModels = (ArrayList<NearBean.SubNearModel>) getArguments().getSerializable("subColumn");
        for (int i = 0; i < subNearModels.size(); i++) {
            titlelist.add(subNearModels.get(i).getNames());
        }
    }

    /**
     * Builds the sub-category request: page size 10, order type "1", column type "2" and the given
     * column id. The token is MD5Util.security applied to a fixed prefix followed by the two
     * doubles as text. For example, longitude 120.1 and latitude 30.2 add "120.130.2" to the
     * prefix.
     */
    private void getGoodsNet(long columnId) {
        LogUtil.e("columnId+:" + columnId);
        String token = MD5Util.security("gjfengproducts" + longitude + latitude);
        SubGoodsParams params = new SubGoodsParams();
        params.setPageNo(mPageNo);
        params.setPageSize(10);
        params.setLongitude(longitude);
        params.setLatitude(latitude);
        params.setColumnId(columnId);
        params.setOrderType("1");
        params.setColumnType("2");
        params.setToken(token);
        mPresenter.getGoodsInfo(params);
    }

    /**
     * Builds the same request as the overload above, but without a column id and with column type
     * "1". It is used while no title has been chosen.
     */
    private void getGoodsNet() {
        String token = MD5Util.security("gjfengproducts" + longitude + latitude);
        SubGoodsParams params = new SubGoodsParams();
        params.setPageNo(mPageNo);
        params.setPageSize(10);
        params.setLongitude(longitude);
        params.setLatitude(latitude);
        params.setOrderType("1");
        params.setColumnType("1");
        params.setToken(token);
        LogUtil.e(longitude + ":::" + latitude);
        mPresenter.getGoodsInfo(params);
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    public void showError(String msg) {
        // Undoes the page increment from onLoadMore so the next pull asks for the same page again.
        if (isLoadMore) {
            mSwipeToLoadLayout.setLoadingMore(false);
            mPageNo--;
            isLoadMore = false;
        }
        if (isRefresh) {
            mSwipeToLoadLayout.setRefreshing(false);
            isRefresh = false;
        }
        ToastUtil.showShort(msg);
    }

    @Override
    public void showGoodsInfo(List<GoodsBean.GoodsModel> goods) {
        // The city-change flag is static and shared, so the first child to get a response after a
        // change clears its list and consumes the flag.
        if (NearByFragment.isActivityResult) {
            NearByFragment.isActivityResult = false;
            contentAdapter.removeAllData();
        }

        if (isOnResume) {
            isOnResume = false;
        }
        // Has to run while the flags still describe the current gesture; they are reset below.
        contentAdapter.setData(goods, isRefresh, isLoadMore);
        if (isLoadMore) {
            //加载更多数据
            mSwipeToLoadLayout.setLoadingMore(false);
            // An empty page means there are no more results, so the page counter steps back to the
            // last page that had data.
            if (goods.isEmpty()) {
                mPageNo--;
                ToastUtil.showShort("已无更多内容");
            }
            isLoadMore = false;
        }

        if (isRefresh) {
            mSwipeToLoadLayout.setRefreshing(false);
            isRefresh = false;
        }
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; showError or an empty result lowers it again.
        mPageNo++;
        isLoadMore = true;
        if (mChooseId != -1) {
            getGoodsNet(mChooseId);
        } else {
            getGoodsNet();
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always asks for page 1; setData then places only new rows at the top and keeps
        // the rows already shown.
        mPageNo = 1;
        LogUtil.e(mChooseId + "+++++");
        if (mChooseId != -1) {
            getGoodsNet(mChooseId);
        } else {
            getGoodsNet();
        }
    }
}
