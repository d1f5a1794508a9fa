package cn.cyderel.ui.main.home.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseFragment;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.modle.params.SubGoodsParams;
import cn.cyderel.presenter.contract.FoodChildFramentContract;
import cn.cyderel.presenter.fragment.FoodChildFragmentPresenter;
import cn.cyderel.ui.main.home.activity.FoodChildCategoryActivity;
import cn.cyderel.ui.main.home.activity.HomeSearchActivity;
import cn.cyderel.ui.main.home.activity.HomeShopDetailsActivity;
import cn.cyderel.ui.main.home.adapter.FoodChildfrgmentRvAdapter;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.LoadMoreFooterView;
import cn.cyderel.widget.RefreshHeaderView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of goods near a stored location, loaded through FoodChildFragmentPresenter into a
 * RecyclerView inside a SwipeToLoadLayout. Each onResume resets to page 1 and calls locate. locate
 * reads coordinates from the "location" preferences and calls getGoodsNet, which builds the
 * request from the page index, the coordinates, the host activity's intent extras and the "index"
 * argument. Refresh and load-more change mPageNo and set isRefresh or isLoadMore before sending
 * the same request. showGoodsInfo and showError read those flags to clear old items, stop the
 * swipe animation and undo a page step that returned nothing.
 */
public class FoodChildFragment extends BaseFragment<FoodChildFragmentPresenter> implements FoodChildFramentContract.View,
        OnLoadMoreListener, OnRefreshListener {

    private SwipeToLoadLayout mSwipeToLoadLayout; //刷新布局
    private RecyclerView mRecyclerview; //数据列表
    private RefreshHeaderView mHeaderView; //头部刷新
    private LoadMoreFooterView mFootView; //尾部加载更多
    private TextView mNoDataView; //空数据
    private FoodChildfrgmentRvAdapter rvAdapter;

    private List<GoodsBean.GoodsModel> mDatas; //数据

    /**
     * The page index starts at 1. After two load-mores it is 3; a load-more that fails or returns
     * no goods steps it back by one.
     */
    private int mPageNo = 1; //分页索引
    private boolean isLoadMore = false; //是否加载更多
    private boolean isRefresh = false; //是否是刷新
    /**
     * Set on resume so the next result replaces the list instead of adding to it.
     */
    private boolean isResume = false;
    /**
     * Both coordinates stay 0.0 until a stored location is read, and they keep their last values
     * if a later read finds nothing.
     */
    private double longitude; //经度
    private double latitude; //纬度

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // Each resume re-reads the stored location and requests the first page of goods again.
        mPageNo = 1;
        locate(); //定位
    }

    @Override
    protected FoodChildFragmentPresenter initPresenter() {
        return new FoodChildFragmentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_food_child_category;
    }

    @Override
    protected void initView() {

        mNoDataView = (TextView) mView.findViewById(R.id.tv_hava_no_data);

        initRefreshView();
        // initRefreshView must run first because it assigns mRecyclerview.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext) );
        mDatas = new ArrayList<>();

        rvAdapter = new FoodChildfrgmentRvAdapter(mContext);
        mRecyclerview.setAdapter(rvAdapter);
        // mDatas now refers to the adapter's own list, so click positions index the items shown.
        // The ArrayList created above is not used after this.
        mDatas = rvAdapter.getData();

        //按钮或者item点击监听
        rvAdapter.setOnShopItemClickListener(new FoodChildfrgmentRvAdapter.OnShopItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Intent intent = new Intent(getActivity(), HomeShopDetailsActivity.class);
                intent.putExtra("productId", mDatas.get(position).getId());
                intent.putExtra("storeId", mDatas.get(position).getStoreId());
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                startActivity(intent);
            }
        });

    }

    private void initRefreshView() {
        mRecyclerview = (RecyclerView) mView.findViewById(R.id.swipe_target);
        mSwipeToLoadLayout = (SwipeToLoadLayout) mView.findViewById(R.id.swipeToLoadLayout);
        mHeaderView = (RefreshHeaderView) mView.findViewById(R.id.swipe_refresh_header);
        mFootView = (LoadMoreFooterView) mView.findViewById(R.id.swipe_load_more_footer);

        mSwipeToLoadLayout.setRefreshHeaderView(mHeaderView);
        mSwipeToLoadLayout.setLoadMoreFooterView(mFootView);
        // The refresh header stays for 1000 ms after refreshing ends.
        mSwipeToLoadLayout.setRefreshCompleteDelayDuration(1000);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);

    }


    /**
     * 定位
     */
    private void locate() {
        SharedPreferences location_sp = getActivity().getSharedPreferences("location", getActivity().MODE_PRIVATE);

        String longitudeString = location_sp.getString("longitude", "");
        String latitudeString = location_sp.getString("latitude", "");
        String city = location_sp.getString("city", "");

        // Both strings must be non-empty. Text that is not a number makes Double.valueOf throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(longitudeString) && !TextUtils.isEmpty(latitudeString)) {
            longitude = Double.valueOf(longitudeString);
            latitude = Double.valueOf(latitudeString);
        } else {
            ToastUtil.showShort("定位失败");
        }
        // The request is sent even when no location was stored, using the previous or zero
        // coordinates.
        getGoodsNet();
    }

    /**
     * 商品请求
     */
    private void getGoodsNet() {
        // The flag is -1 when the host intent has no "flag" extra.
        int flag = getActivity().getIntent().getIntExtra("flag", -1);
        // Doubles are joined as text, so longitude 120.5 and latitude 30.2 append "120.530.2" to
        // the fixed prefix before MD5Util.security is applied.
        String token = MD5Util.security("gjfengproducts" + longitude + latitude);
        SubGoodsParams params = new SubGoodsParams();
        params.setPageNo(mPageNo);
        // Each request asks for 10 goods per page.
        params.setPageSize(10);
        params.setLongitude(longitude);
        params.setLatitude(latitude);
        // In search mode, the search key is sent only if it is non-empty. Otherwise the request
        // filters by the intent's columnId, which defaults to 0.
        if (flag != -1 && flag == HomeSearchActivity.SEARCHINTENTFLAG) {
            String searchKey = getActivity().getIntent().getStringExtra("searchKey");
            if (!TextUtils.isEmpty(searchKey)) {
                params.setLikeValue(searchKey);
            }
        } else {
            params.setColumnId(getActivity().getIntent().getLongExtra("columnId", 0L));
        }
        // Requires arguments that were set on this fragment; the "index" value becomes the order
        // type.
        params.setOrderType(getArguments().getString("index"));
        params.setColumnType("1");
        params.setCityId(0L);
        params.setToken(token);
        mPresenter.getGoodsInfo(params);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {
        // A failed load-more lowers the page index again, as an empty one does.
        if (isLoadMore) {
            isLoadMore = false;
            mSwipeToLoadLayout.setLoadingMore(false);
            // For example, a failed request for page 3 sets mPageNo back to 2, so the next
            // load-more asks for page 3 again.
            mPageNo --;
        }
        if (isRefresh) {
            isRefresh = false;
            mSwipeToLoadLayout.setRefreshing(false);
        }
        ToastUtil.showShort(msg);
    }


    @Override
    public void showGoodsInfo(List<GoodsBean.GoodsModel> goods) {
        //刷新解决刷新数据重复的问题
        if (FoodChildCategoryActivity.isActivityResult) {
            FoodChildCategoryActivity.isActivityResult = false;
            rvAdapter.removeAllData();
        }
        // The first result after a resume replaces the whole list.
        if (isResume) {
            isResume = false;
            rvAdapter.removeAllData();
        }

        // An empty page during load-more keeps the existing items and leaves the empty view
        // unchanged; any other empty result shows it.
        if (goods.isEmpty()) {
            if (!isLoadMore) {
                mNoDataView.setVisibility(View.VISIBLE);
            }
        } else {
            mNoDataView.setVisibility(View.GONE);
            // Passes both flags to the adapter along with the goods.
            rvAdapter.setData(goods, isRefresh, isLoadMore);
        }

        if (isLoadMore) {
            isLoadMore = false;
            mSwipeToLoadLayout.setLoadingMore(false);
            if (goods.isEmpty()) {
                // For example, an empty page 3 sets mPageNo back to 2, so a later load-more asks
                // for page 3 again.
                mPageNo --;
                ToastUtil.showShort("已无更多内容");
            }
        }

        if (isRefresh) {
            isRefresh = false;
            mSwipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore() {
        // The page index is raised before the request; showGoodsInfo or showError lowers it again
        // if nothing arrives.
        mPageNo++;
        isLoadMore = true;
        getGoodsNet();
    }

    @Override
    public void onRefresh() {
        // The flag tells the adapter to treat the result as a refresh and makes showGoodsInfo stop
        // the refresh animation. A refresh asks for the first page.
        isRefresh = true;
        mPageNo = 1;
        getGoodsNet();
    }
}
