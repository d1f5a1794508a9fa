/*
 * Shows one category's goods as a paged list that supports pull-to-refresh and load-more, and
 * opens a shop detail screen when a row is tapped. Each onResume starts again from page 1: it
 * reads the saved coordinates, builds a SubGoodsParams request and hands it to the presenter. The
 * presenter calls back showGoodsInfo or showError. The isRefresh, isLoadMore and isResume flags
 * record which kind of request is in flight, so the callback knows whether to clear, replace or
 * append rows and which swipe indicator to stop.
 */
package cn.cyderel.ui.main.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.cyderel.R;
import cn.cyderel.base.BaseFragment;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.modle.params.SubGoodsParams;
import cn.cyderel.presenter.contract.SingleCategoryContract;
import cn.cyderel.presenter.fragment.SingleCategoryFragmentPresenter;
import cn.cyderel.ui.main.home.activity.HomeShopDetailsActivity;
import cn.cyderel.ui.main.home.activity.SingleCategoryActivity;
import cn.cyderel.ui.main.home.adapter.SingleCategoryRvAdapter;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.LoadMoreFooterView;
import cn.cyderel.widget.RefreshHeaderView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class SingleCategoryFrament extends BaseFragment<SingleCategoryFragmentPresenter> implements SingleCategoryContract.View,OnRefreshListener,OnLoadMoreListener{

    /**
     * One-based page number. Refresh and resume reset it to 1, load-more raises it before the
     * request, and a failed or empty load-more lowers it again.
     */
    private int mPageNo=1;
    private boolean isRefresh;
    private boolean isLoadMore;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RefreshHeaderView mHeaderView;
    private LoadMoreFooterView mFootView;
    private SingleCategoryRvAdapter mSingleRvAdapter;
    private List<GoodsBean.GoodsModel> mDatas;
    private double longitude;
    private double latitude;
    /**
     * Set on every resume so the next result clears the adapter before new rows are added.
     */
    private boolean isResume;

    @Override
    public void onResume() {
        super.onResume();

        isResume=true;
        // Resuming always reloads the first page, so a list from before the pause is replaced
        // rather than extended.
        mPageNo=1;
        locate();
    }


    private void initRefreshView() {
        mSwipeToLoadLayout = (SwipeToLoadLayout)mView.findViewById(R.id.swipeToLoadLayout);
        mHeaderView = (RefreshHeaderView)mView.findViewById(R.id.swipe_refresh_header);
        mFootView = (LoadMoreFooterView)mView.findViewById(R.id.swipe_load_more_footer);
        mSwipeToLoadLayout.setRefreshHeaderView(mHeaderView);
        mSwipeToLoadLayout.setLoadMoreFooterView(mFootView);
        // The refresh header stays visible for 1000 ms after refreshing is switched off.
        mSwipeToLoadLayout.setRefreshCompleteDelayDuration(1000);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }


    @Override
    protected SingleCategoryFragmentPresenter initPresenter() {
        return new SingleCategoryFragmentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_category;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {
        initRefreshView();
      RecyclerView mSingleCatergoryRv= (RecyclerView) mView.findViewById(R.id.swipe_target);
        mSingleCatergoryRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mDatas = new ArrayList<>();
        mSingleRvAdapter = new SingleCategoryRvAdapter(getContext());
        mSingleCatergoryRv.setAdapter(mSingleRvAdapter);
        // mDatas now points at the adapter's own list, so the position given by the click listener
        // indexes the row that was tapped.
        mDatas = mSingleRvAdapter.getData();
        mSingleRvAdapter.setOnShopItemClickListener(new SingleCategoryRvAdapter.OnShopItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Intent intent=new Intent(getActivity(), HomeShopDetailsActivity.class);
                intent.putExtra("productId",mDatas.get(position).getId());
                intent.putExtra("storeId",mDatas.get(position).getStoreId());
                // The coordinates go to the detail screen along with the product and store ids.
                intent.putExtra("longitude",longitude);
                intent.putExtra("latitude",latitude);
                startActivity(intent);
            }
        });
    }
    private void locate() {
        SharedPreferences preferences=getActivity().getSharedPreferences("location", Context.MODE_PRIVATE);
        String longStr=preferences.getString("longitude", "");
        String latitudeStr=preferences.getString("latitude", "");
        preferences.getString("city", "");
        // If either coordinate is missing, the fields keep their previous values (0.0 at first),
        // and goods are still requested.
        if (TextUtils.isEmpty(longStr)||TextUtils.isEmpty(latitudeStr)){
            ToastUtil.showShort("定位失败");
        }else {
            longitude= Double.valueOf(longStr);
            latitude=Double.valueOf(latitudeStr);
        }
        getGoodsNet();
    }
    /**
     * The fields used here are read when the call runs, so callers set mPageNo and the flags
     * first.
     */
    private void getGoodsNet() {
        // Request token: MD5 of the fixed prefix followed by the coordinates
        String token= MD5Util.security("gjfengproducts"+longitude+latitude);
        SubGoodsParams params=new SubGoodsParams();
        params.setPageNo(mPageNo);
        params.setPageSize(10);
        params.setLongitude(longitude);
        params.setLatitude(latitude);
        // The column id comes from the host activity's intent and defaults to 0. The order type
        // comes from this fragment's "index" argument.
        params.setColumnId(getActivity().getIntent().getIntExtra("columnId", 0));
        params.setOrderType(getArguments().getString("index"));
        params.setColumnType("1");
        params.setCityId(0L);
        params.setToken(token);
        mPresenter.getGoodsInfo(params);
    }

    @Override
    public void showError(String msg) {
        if (isLoadMore) {
            isLoadMore = false;
            mSwipeToLoadLayout.setLoadingMore(false);
            // Undoes the increment from onLoadMore, so the same page is requested again on the
            // next swipe.
            mPageNo--;
        }
        if (isRefresh) {
            isRefresh = false;
            mSwipeToLoadLayout.setRefreshing(false);
        }
        ToastUtil.showShort(msg);
    }

    @Override
    public void showGoodsInfo(List<GoodsBean.GoodsModel> goods) {
        // Static flag on the host activity. Like isResume, it asks for the old rows to be cleared
        // once, and it is reset here.
        if (SingleCategoryActivity.isActivityResult){
            SingleCategoryActivity.isActivityResult=false;
            mSingleRvAdapter.removeAllData();
        }
        if (isResume){
            isResume=false;
            mSingleRvAdapter.removeAllData();
        }
        // The adapter gets the flags before they are cleared below, so it can tell a refresh from
        // an append.
        mSingleRvAdapter.setData(goods,isRefresh,isLoadMore);
        if (isLoadMore) {
            isLoadMore = false;
            mSwipeToLoadLayout.setLoadingMore(false);
            if (goods.isEmpty()){
                // An empty page means the end of the list. Stepping back keeps mPageNo on the last
                // page that had items, for example 3 goes back to 2.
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
        isRefresh = true;
        mPageNo = 1;
        getGoodsNet();
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
            // The page advances before the request. showError or an empty result undoes this.
            mPageNo++;
            getGoodsNet();
    }
}
