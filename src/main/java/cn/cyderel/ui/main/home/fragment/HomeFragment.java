/*
 * Runs a home screen whose list header holds a paged grid of categories with dot indicators and a
 * cycling ad banner, built once from the presenter's category-and-banner answer, above a goods
 * list that pulls to refresh and loads more by page. Each goods request carries the page number,
 * the stored longitude and latitude, and a hash of them, and its answer comes back through
 * showGoodsInfo or showError. The flags isResume, isActivityResult, isRefresh and isLoadMore are
 * set before a request and read when its answer arrives, to decide whether the list is cleared
 * first and which spinner to stop. Coordinates come from the "location" preferences, which locate
 * reads and which the city-pick flow writes after geocoding the chosen city name.
 */
package cn.cyderel.ui.main.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseFragment;
import cn.cyderel.modle.bean.BannerInfoBean;
import cn.cyderel.modle.bean.CategoryNBanner;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.modle.bean.HomeGradViewInfoBean;
import cn.cyderel.modle.params.GoodsParams;
import cn.cyderel.presenter.contract.HomeContract;
import cn.cyderel.presenter.fragment.HomeFragmentPresenter;
import cn.cyderel.ui.main.home.activity.BannerDetailActivity;
import cn.cyderel.ui.main.home.activity.CityListActivity;
import cn.cyderel.ui.main.home.activity.HomeSearchActivity;
import cn.cyderel.ui.main.home.activity.HomeShopDetailsActivity;
import cn.cyderel.ui.main.home.activity.QrCodeScanActivity;
import cn.cyderel.ui.main.home.activity.SingleCategoryActivity;
import cn.cyderel.ui.main.home.adapter.CategoryGridViewAdapter;
import cn.cyderel.ui.main.home.adapter.HomeCategoryPagerAdapter;
import cn.cyderel.ui.main.home.adapter.HomeRvAdapter;
import cn.cyderel.utils.LogUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.BannerCycleViewPager;
import cn.cyderel.widget.LoadMoreFooterView;
import cn.cyderel.widget.RefreshHeaderView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, which calls back categoryNBannerBaseBean, showGoodsInfo and
 * showError; it also serves as the click listener for the toolbar items and as the refresh and
 * load-more listener of the swipe layout.
 */
public class HomeFragment extends BaseFragment<HomeFragmentPresenter> implements HomeContract.View, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private static final int LOCATION_REQUESTCODE = 0;
    private static final int CAMERA_REQUESTCODE = 1;
    /**
     * The location request in onResume asks only for coarse location, not for this whole list.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    private Toolbar mtoolBar, mToolbar;
    private TextView mHomeCitylocation, mNewMsgDot;
    private LinearLayout mDotContainer, mHomeToolBarSearch;
    private ViewPager mCategoryViewPager;
    private ImageView ivPoints[];
    /**
     * Page of the category pager last selected; onPageSelected keeps it and initCategory reopens
     * it with setCurrentItem.
     */
    private int curCatePager = 0;
    private BannerCycleViewPager mHomeBannerViewpager;
    private RecyclerView mHomeRecyclerview;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private HomeRvAdapter mHomeRvAdapter;
    private View viewRoot;
    /**
     * Taken from the adapter once, in initHeaderView; goods item clicks read product and store ids
     * from it by position.
     */
    private List<GoodsBean.GoodsModel> goodslist;
    private Gson gson;
    private List<View> mViewPagerGridList;
    private List<HomeGradViewInfoBean> mCategoryData;
    private TextView mHomeGuessYoulike;
    private String mCityName;
    /**
     * Banner entries; initIndexAd appends one per ad before handing the list to the banner pager.
     */
    List<BannerInfoBean> bannerList = new ArrayList<>();
    private CategoryNBanner.ResultBean.IndexAdBean indexAdBean;
    private ImageView mIvIndexScan, mNewMessage;
    private Handler mHander = new Handler();
    private List<CategoryNBanner.ResultBean.IndexColumnBean> indexColumnBeenList;
    private List<CategoryNBanner.ResultBean.IndexAdBean> indexAdBeanList;
    private List<HomeGradViewInfoBean> columnList;
    private String token = "YOUR_API_TOKEN";
    /**
     * Longitude and latitude stay 0.0 until locate reads saved values or a geocoded city sets
     * them; every goods request and every details screen gets them.
     */
    private double longitude;
    private double latitude;
    /**
     * One-based page of goods; reset to 1 on resume, refresh and city pick, raised by load more,
     * and stepped back when a load-more comes back empty or fails.
     */
    private int mPageNo = 1;
    private RefreshHeaderView mHeaderView;
    private LoadMoreFooterView mFootView;
    /**
     * Set by onResume so the next goods answer replaces the list instead of adding to it.
     */
    private boolean isResume;
    /**
     * Set after a picked city is geocoded so that answer clears the old city's goods.
     */
    private boolean isActivityResult;
    /**
     * Set by onRefresh and cleared, with the header spinner, by whichever answer arrives next.
     */
    private boolean isRefresh;
    /**
     * Set by onLoadMore; showError reads it to undo the page step.
     */
    private boolean isLoadMore;
    /**
     * True from the city-pick result until its geocode answers, so the resume between them fetches
     * nothing.
     */
    private boolean isCityPicked;
    /**
     * Once set, onResume no longer requests location, and goods then load only by refresh, load
     * more or a city pick.
     */
    private boolean isLocationDenied;


    @Override
    public void onResume() {
        super.onResume();
        // A city just picked is asked for when its geocode answers, so the old city is not asked for here.
        if (isCityPicked) {
            return;
        }
        isResume = true;
        // Runtime permissions apply only from API 23, so earlier versions go straight to locate().
        // The permission result arrives in onRequestPermissionsResult under LOCATION_REQUESTCODE.
        // Any other resume refetches the first page of goods, and isResume makes that result replace the list.
        mPageNo = 1;
        if (Build.VERSION.SDK_INT > 22) {
            int checkSelfPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                //不具有获取权限，需要进行权限申请；已被拒绝时不再申请，否则关闭对话框后的resume会再次弹出
                if (!isLocationDenied) {
                    requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUESTCODE);
                }
            } else {
                locate();
            }
        } else {
            locate();
        }
    }

    @Override
    protected HomeFragmentPresenter initPresenter() {
        return new HomeFragmentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_homefragment;
    }

    @Override
    protected void initView() {
        mtoolBar = (Toolbar) mView.findViewById(R.id.home_fragment_toolbar);
        mHomeCitylocation = (TextView) mView.findViewById(R.id.tv_home_toolbar_citylocation);
        mHomeToolBarSearch = (LinearLayout) mView.findViewById(R.id.llt_home_toolbar_search);
        TextView search = (TextView) mView.findViewById(R.id.index_tool_bar_search_title);
        mIvIndexScan = (ImageView) mView.findViewById(R.id.index_tool_bar_scan);
        mNewMessage = (ImageView) mView.findViewById(R.id.iv_new_message);
        mNewMsgDot = (TextView) mView.findViewById(R.id.tv_new_msg_dot);

        // Order matters: initRefreshView finds the RecyclerView that initRecyclerview configures,
        // and initRecyclerview creates the adapter that initHeaderView attaches the header to.
        initRefreshView();
        initRecyclerview();
        initHeaderView();
        //首次进入访问网络
        mPresenter.getCategoryAndBanner(token);
    }

    private void initRefreshView() {
        // The list is the swipe layout's target view, so pulling it drives onRefresh and
        // onLoadMore.
        mHomeRecyclerview = (RecyclerView) mView.findViewById(R.id.swipe_target);
        mSwipeToLoadLayout = (SwipeToLoadLayout) mView.findViewById(R.id.swipeToLoadLayout);
        mHeaderView = (RefreshHeaderView) mView.findViewById(R.id.swipe_refresh_header);
        mFootView = (LoadMoreFooterView) mView.findViewById(R.id.swipe_load_more_footer);
        mSwipeToLoadLayout.setRefreshHeaderView(mHeaderView);
        mSwipeToLoadLayout.setLoadMoreFooterView(mFootView);
        mSwipeToLoadLayout.setRefreshCompleteDelayDuration(1000);
    }


    private void initRecyclerview() {
        mHomeRvAdapter = new HomeRvAdapter(getContext());
        mHomeRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mHomeRecyclerview.setAdapter(mHomeRvAdapter);

    }

    private void requestData() {
    }


    /**
     * Runs from initEventAndData, so no listener exists until that step has run.
     */
    private void initListener() {
        mHomeCitylocation.setOnClickListener(this);
        mIvIndexScan.setOnClickListener(this);
        mNewMessage.setOnClickListener(this);
        mHomeToolBarSearch.setOnClickListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * 定位
     */
    private void locate() {
        // Reads the preferences that onActivityResult writes after a city pick.
        SharedPreferences location_sp = getActivity().getSharedPreferences("location", Context.MODE_PRIVATE);

        String longitudeString = location_sp.getString("longitude", "");
        String latitudeString = location_sp.getString("latitude", "");
        String city = location_sp.getString("city", "");
        // Coordinates and the city label change only when all three values are saved; otherwise
        // the current fields are kept (0.0 on first launch) and goods are still requested with
        // them.
        if (!TextUtils.isEmpty(longitudeString)&& !TextUtils.isEmpty(latitudeString)&&!TextUtils.isEmpty(city)) {
            // The values were stored as ""+double, so a saved "116.4" parses back to 116.4.
            longitude = Double.valueOf(longitudeString);
            latitude = Double.valueOf(latitudeString);
            mHomeCitylocation.setText(city);
        }
        getGoodsNet();
    }

    /**
     * 请求商品数据
     */
    private void getGoodsNet() {
        // The hash covers the salt followed by the two coordinates as Java prints them, e.g. 116.4
        // and 39.9 hash the salt plus "116.439.9", so it changes whenever the location does; this
        // local shadows the token field.
        String token = MD5Util.security("YOUR_SIGN_SALT" + longitude + latitude);

        GoodsParams params = new GoodsParams();
        params.setPageNo(mPageNo);
        // Ten goods per page, with city id 0; only the coordinates locate the request.
        params.setPageSize(10);
        params.setLongitude(longitude);
        params.setLatitude(latitude);
        params.setCityId(0L);
        params.setToken(token);

        mPresenter.getGoodsInfo(params);
    }

    private void initHeaderView() {
        // Inflated without a parent and handed to the adapter as the list header, so the category
        // pager, dots and banner scroll with the goods.
        viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.item_home_header_layout, null);
        mHomeGuessYoulike = (TextView) viewRoot.findViewById(R.id.tv_home_guess_youlike);
        mCategoryViewPager = (ViewPager) viewRoot.findViewById(R.id.vp_home_index_allcategory);
        mDotContainer = (LinearLayout) viewRoot.findViewById(R.id.llt_dot);
        mHomeBannerViewpager = (BannerCycleViewPager) viewRoot.findViewById(R.id.vp_home_index_banner);

        mHomeRvAdapter.setHeaderView(viewRoot);
        goodslist = mHomeRvAdapter.getData();

        mHomeRvAdapter.setOnShopItemClickListener(new HomeRvAdapter.OnShopItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                //商品跳转的页面
                Intent intent = new Intent(getActivity(), HomeShopDetailsActivity.class);
                // Product id, store id and the current coordinates go to the details screen as
                // extras.
                intent.putExtra("productId", goodslist.get(position).getId());
                LogUtil.e("++"+goodslist.get(position).getId());
                intent.putExtra("storeId", goodslist.get(position).getStoreId());
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);

                startActivity(intent);
            }
        });

    }

    /**
     * 设置索引
     *
     * @param selectItems
     */
    private void setSelectedIndicator(int selectItems) {
        // Needs ivPoints built by initCategoryData; exactly one dot gets the selected drawable,
        // the rest the unselected one.
        for (int i = 0; i < ivPoints.length; i++) {
            if (i == selectItems) {
                //改变背景，切换选中状态
                ivPoints[i].setBackgroundResource(R.drawable.class_switch_in);
            } else {
                ivPoints[i].setBackgroundResource(R.drawable.class_switch_not);
            }
        }
    }


    @Override
    protected void initEventAndData() {
        initListener();
        // The scan and message icons and the message dot start hidden, so their clicks cannot
        // happen until they are shown.
        mIvIndexScan.setVisibility(View.GONE);
        mNewMessage.setVisibility(View.GONE);
        mNewMsgDot.setVisibility(View.GONE);

    }

    private void initBannerData(int index) {
        //测试
        bannerList.add(new BannerInfoBean(0, "", ""));
        bannerList.add(new BannerInfoBean(1, "", ""));
        bannerList.add(new BannerInfoBean(2, "", ""));
    }

    private void initBanner(BannerCycleViewPager mBannerViewpager) {
        assert mBannerViewpager != null;
        // Selected and unselected indicator drawables and a delay of 4000 are set here;
        // initIndexAd calls this before setData.
        mBannerViewpager.setIndicators(R.drawable.banner_switch_in, R.drawable.banner_switch_not);
        mBannerViewpager.setDelay(4000);
    }

    /**
     * 点击监听
     */
    private BannerCycleViewPager.ImageCycleViewListener mAdCycleViewListener = new BannerCycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(BannerInfoBean info, int position, View imageView) {
            int i;
            if (mHomeBannerViewpager.isCycle()) {
                i = position - 1;
            }
            // The tapped ad's address travels as the "address" extra of the banner detail screen.
            Intent intent = new Intent(getActivity(), BannerDetailActivity.class);
            String address = info.getAddress();
            Log.d("TAG", "onImageClick: "+address);
            intent.putExtra("address", address);
            startActivity(intent);
        }
    };

    private void initCategoryData() {
        mViewPagerGridList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        //每个ViewPager页面上显示的Grid数量
        final int pageSize = getResources().getInteger(R.integer.HomePageHeaderColumn) * 2;
        // 总的页数（向上取整）
        int pageCount = (int) Math.ceil(columnList.size() * 1.0 / pageSize);
        Log.i("TAG", "mCategoryData.size()*1.0/pageSize:" + (columnList.size() * 1.0 / pageSize));

        for (int cur = 0; cur < pageCount; cur++) {

            final GridView grid = (GridView) inflater.inflate(R.layout.item_home_index_gradview_layout, null);
            // Each GridView gets the whole column list together with its page index cur.
            grid.setAdapter(new CategoryGridViewAdapter(getContext(), columnList, cur));
            mViewPagerGridList.add(grid);
            final int finalCur = cur;
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Maps a cell back to its place in the full list, e.g. page 1, cell 2, page
                    // size 8 gives index 10; this matches indexColumnBeenList because initCategory
                    // builds columnList in the same order.
                    int pos = position + finalCur * pageSize;
                    Intent intent = new Intent(getActivity(), SingleCategoryActivity.class);
                    intent.putExtra("columnId", indexColumnBeenList.get(pos).getId());
                    startActivity(intent);
                }
            });

        }

        // One dot per category page, with the first one selected to match page 0.
        ivPoints = new ImageView[pageCount];
        for (int i = 0; i < ivPoints.length; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            if (i == 0) {
                //默认选中第一张图片
                imageView.setBackgroundResource(R.drawable.class_switch_in);
            } else {
                imageView.setBackgroundResource(R.drawable.class_switch_not);
            }
            ivPoints[i] = imageView;
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mLayoutParams.leftMargin = 20;
            mLayoutParams.rightMargin = 20;
            mLayoutParams.bottomMargin = 20;
            mLayoutParams.topMargin = 20;
            // Adding with mLayoutParams replaces the 10 by 10 params set above, so each dot is
            // wrap-content with 20 of margin on every side.
            mDotContainer.addView(imageView, mLayoutParams);
        }
        //设置ViewPager监听事件
        mCategoryViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeping the page lets a later initCategory reopen it, and the dots follow the
                // selection.
                curCatePager = position;
                setSelectedIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showError(String msg) {
        // A failed load-more steps the page back, so the next pull asks for the same page again.
        if (isLoadMore) {
            mSwipeToLoadLayout.setLoadingMore(false);
            mPageNo--;
            isLoadMore = false;
        }
        if (isRefresh) {
            // Stops the header spinner and clears the flag so the next answer is not taken for a
            // refresh.
            mSwipeToLoadLayout.setRefreshing(false);
            isRefresh = false;
        }
        // The message is shown whichever request failed.
        ToastUtil.showShort(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home_toolbar_citylocation:
                //切换城市的页面
                Intent intent = new Intent(getActivity(), CityListActivity.class);
                // 2748 is the code that onActivityResult checks before reading the picked city.
                startActivityForResult(intent, 2748);
                break;
            case R.id.llt_home_toolbar_search:
                //跳转的搜索页面
                Intent searchIntent = new Intent(getActivity(), HomeSearchActivity.class);
                startActivity(searchIntent);
                break;

            case R.id.index_tool_bar_scan:
                // On API 23 and up the scan screen opens only when camera permission is already
                // granted; otherwise permission is requested with CAMERA_REQUESTCODE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkCameraPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
                    if (checkCameraPermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, CAMERA_REQUESTCODE);
                    } else {
                        //扫一扫跳转
                        Intent scanIntent = new Intent(getActivity(), QrCodeScanActivity.class);
                        getActivity().startActivity(scanIntent);
                    }
                } else {
                    //扫一扫测试的跳转
                    Intent scanIntent = new Intent(getActivity(), QrCodeScanActivity.class);
                    getActivity().startActivity(scanIntent);
                }
                break;
        }
    }

    @Override
    public void categoryNBannerBaseBean(CategoryNBanner categoryNBannerBaseBean) {
        // Both lists are stored in fields first because initCategory and initIndexAd read them,
        // and the category grid is built before the banner.
        indexAdBeanList = categoryNBannerBaseBean.getResult().getIndexAd();
        indexColumnBeenList = categoryNBannerBaseBean.getResult().getIndexColumn();
        //设置分类的数据以及Viewpager
        initCategory();
        //广告
        initIndexAd();
    }

    @Override
    public void showGoodsInfo(List<GoodsBean.GoodsModel> goods) {
        // A city pick or a resume empties the adapter before these goods are set, so page 1 of the
        // new request does not add to old rows.
        if (isActivityResult) {
            isActivityResult = false;
            mHomeRvAdapter.removeAllData();
        }
        if (isResume) {
            isResume = false;
            mHomeRvAdapter.removeAllData();

        }
        // The refresh and load-more flags are passed along as they stand, before they are cleared
        // below.
        mHomeRvAdapter.setData(goods, isRefresh, isLoadMore);

        if (isLoadMore) {
            mSwipeToLoadLayout.setLoadingMore(false);
            //如果数据没有了，pageNo回退
            if (goods.isEmpty()){
                mPageNo -- ;
                ToastUtil.showShort("已无更多内容");
            }
            isLoadMore = false;
        }

        if (isRefresh) {
            mSwipeToLoadLayout.setRefreshing(false);
            isRefresh = false;
        }

    }

    private void initCategory() {
        // Builds one grid bean per column, with its names, pic2 and link URL, in the server's
        // order.
        columnList = new ArrayList<>();
        for (int i = 0; i < indexColumnBeenList.size(); i++) {
            CategoryNBanner.ResultBean.IndexColumnBean column = indexColumnBeenList.get(i);
            columnList.add(new HomeGradViewInfoBean(column.getNames(), column.getPic2(), column.getLinkUrl()));
        }
        //分页添加数据
        initCategoryData();
        // The pager shows the grids that initCategoryData just built, one per page.
        HomeCategoryPagerAdapter mCategoryAdapter = new HomeCategoryPagerAdapter(mViewPagerGridList);
        mCategoryViewPager.setAdapter(mCategoryAdapter);
        //显示当前的页面
        mCategoryViewPager.setCurrentItem(curCatePager);
    }

    private void initIndexAd() {
        int indexAdCount = indexAdBeanList.size();
        //设置Banner
        for (int i = 0; i < indexAdCount; i++) {
            indexAdBean = indexAdBeanList.get(i);
            // Each ad becomes a banner entry with its id, photo and address; the address is what a
            // tap later sends to the banner detail screen.
            bannerList.add(new BannerInfoBean(indexAdBean.getId(), "", indexAdBean.getPhoto(), indexAdBean.getAddress()));
        }
        initBanner(mHomeBannerViewpager);
        // The listener opens the banner detail screen for a tapped ad.
        mHomeBannerViewpager.setData(bannerList, mAdCycleViewListener);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Goods are loaded here only when location is granted. A denial, or an interrupted request
        // (empty results), leaves the list empty until another path requests it; a denial is
        // remembered so the resume that follows the dialog does not ask again.
        if (requestCode == LOCATION_REQUESTCODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// Permission Granted
                locate();
            } else if (grantResults.length > 0) {
                isLocationDenied = true;
            }
        }
        if (requestCode == CAMERA_REQUESTCODE) {
            //扫一扫跳转
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
            //扫一扫测试的跳转
            Intent scanIntent = new Intent(getActivity(), QrCodeScanActivity.class);
            getActivity().startActivity(scanIntent);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //接受返回
        if (resultCode == Activity.RESULT_OK && requestCode == 2748 && data != null) {
            //存储
            final SharedPreferences location_sp = getActivity().getSharedPreferences("location", Context.MODE_PRIVATE);
            //定位城市点击
            final String cityName = data.getStringExtra("cityName");
            // onActivityResult runs before the fragment's onResume, so setting this here makes
            // that resume return early instead of fetching the old city's goods.
            isCityPicked = true;

            // The city name is turned into coordinates asynchronously; the answer comes to
            // onGeocodeSearched below.
            GeocodeSearch geocoderSearch = new GeocodeSearch(getContext());
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    // Cleared on every answer, success or not, so later resumes fetch goods again.
                    isCityPicked = false;
                    // On success only the first matched address is used, and an empty match
                    // list changes nothing.
                    if (i == AMapException.CODE_AMAP_SUCCESS) {
                        List<GeocodeAddress> geocodeAddressList = geocodeResult.getGeocodeAddressList();
                        if (geocodeAddressList.size() > 0) {

                            //获取经纬度数组
                            latitude = geocodeAddressList.get(0).getLatLonPoint().getLatitude();
                            longitude = geocodeAddressList.get(0).getLatLonPoint().getLongitude();
                            //存
                            SharedPreferences.Editor edit = location_sp.edit();
                            // Stored as strings built with ""+double, which is the form locate
                            // parses back with Double.valueOf.
                            edit.putString("longitude",""+longitude);
                            edit.putString("latitude",""+latitude);
                            edit.putString("city",cityName);
                            // commit writes at once, so a locate that runs right after sees the
                            // new city.
                            edit.commit();
                            mHomeCitylocation.setText(cityName);
                            LogUtil.e(longitude + "++:::++" + latitude);
                            //点击之后刷新界面
                            isActivityResult = true;
                            mPageNo = 1;
                            getGoodsNet();


                        }
                    } else {
                        ToastUtil.showShort("错误信息");
                    }
                }
            });
            // The query is built from the picked city name and sent without blocking; its answer
            // arrives in onGeocodeSearched.
            GeocodeQuery query = new GeocodeQuery(cityName, "29");
            geocoderSearch.getFromLocationNameAsyn(query);
        }
    }


    @Override
    public void onRefresh() {
        // The page resets to 1, and isRefresh makes the answer go to the adapter as a refresh and
        // stop the header spinner.
        isRefresh = true;
        mPageNo = 1;
        getGoodsNet();
    }

    @Override
    public void onLoadMore() {
            // The page is raised before the request; an empty answer or an error steps it back,
            // e.g. 2 goes to 3 and back to 2.
            mPageNo++;
        isLoadMore = true;
            getGoodsNet();
    }


}
