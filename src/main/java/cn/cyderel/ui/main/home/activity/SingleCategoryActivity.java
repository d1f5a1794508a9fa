/*
 * Shows one category page: a toolbar with the saved city and a search entry, an auto-cycling ad
 * banner, a paged grid of sub-columns, and four sort tabs, each backed by its own fragment.
 * initView builds the tabs and the banner, then subColumnNet asks the presenter for the column
 * data using the "columnId" extra. The presenter answers through callBackSubColunmBean, which
 * fills the grid pages and the banner. Picking a city goes out to CityListActivity; the returned
 * name is geocoded, and the city and its coordinates are saved in the "location" preferences,
 * which onResume and initEventAndData read back.
 */
package cn.cyderel.ui.main.home.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.BannerInfoBean;
import cn.cyderel.modle.bean.HomeGradViewInfoBean;
import cn.cyderel.modle.bean.SubColumnBean;
import cn.cyderel.presenter.activity.SingleCategoryPresenter;
import cn.cyderel.presenter.contract.SingleCategoryActivityContract;
import cn.cyderel.ui.main.home.adapter.CategoryGridViewAdapter;
import cn.cyderel.ui.main.home.adapter.HomeCategoryPagerAdapter;
import cn.cyderel.ui.main.home.adapter.SingletabPagerAdapter;
import cn.cyderel.ui.main.home.fragment.SingleCategoryFrament;
import cn.cyderel.utils.LogUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.BannerCycleViewPager;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.List;

/**单页面分类
 *
 */
public class SingleCategoryActivity extends BaseActivity<SingleCategoryPresenter> implements View.OnClickListener, SingleCategoryActivityContract.View {

    private Toolbar mToolbar;
    private BannerCycleViewPager mBannerPager;
    private TabLayout mTabLayout;
    private ViewPager mSingleTabPager;
    /**
     * Order matters: initTab passes each title's 1-based position as the fragment's "index", so
     * "人气最高" gets "2", and the pager adapter uses the same array for the tab labels.
     */
    private String[] tabTitles = {"距离最近", "人气最高", "价格最高", "最新发布"};
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Index of the grid page the user last selected; the page-change listener updates it and
     * initSubColumnsBean restores it after setting a new adapter.
     */
    private int curCatePager;
    private ViewPager mCategoryPager;
    private TextView mTvSearch;
    private AppBarLayout mAppBarLayout;
    private TextView mTvLocation;


    @Override
    protected void onResume() {
        super.onResume();
        //缓存定位到的城市
        SharedPreferences location_sp = getSharedPreferences("location", MODE_PRIVATE);
        String city = location_sp.getString("city", "");
        // onActivityResult stores both coordinates as strings; the "0" default gives 0.0 when no
        // city has been geocoded yet.
        longitude = Double.valueOf(location_sp.getString("longitude", "0"));
        latitude = Double.valueOf(location_sp.getString("latitude", "0"));

        // With no saved city, the toolbar keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(city)) {
            mTvLocation.setText(city);
        }
    }

    @Override
    protected SingleCategoryPresenter initPresenter() {
        return new SingleCategoryPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_single_category;
    }

    @Override
    protected void initView() {
        mToolbar = (Toolbar) findViewById(R.id.tool_bar_single_category);
        mTvLocation = (TextView) findViewById(R.id.tv_singlecategory_toolbar_citylocation);
        mLltToolbarSearch = (LinearLayout) findViewById(R.id.llt_single_category_toolbar_search);
        TextView tvSearch = (TextView) findViewById(R.id.tv_single_category_search);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.single_category_appBarLayout);
        mBannerPager = (BannerCycleViewPager) findViewById(R.id.vp_single_category_banner);
        mCategoryPager = (ViewPager) findViewById(R.id.single_category_viewpager);
        mTabLayout = (TabLayout) findViewById(R.id.sinagle_category_tabLayout);
        mSingleTabPager = (ViewPager) findViewById(R.id.single_tab_viewPager);


        //初始化tab
        initTab();
        // initTab has to run before the adapter is built, because the adapter receives
        // mFragmentList and must see all four fragments.
        initBanner(mBannerPager);


        SingletabPagerAdapter tabPagerAdapter = new SingletabPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitles);
        mSingleTabPager.setAdapter(tabPagerAdapter);
        //将tabLayout与view pager连接起来
        mTabLayout.setupWithViewPager(mSingleTabPager);


        // The request goes out only after every view is bound, because the callback writes to
        // mCategoryPager and mBannerPager.
        subColumnNet();
    }


    /**
     * 网络请求
     */
    public void subColumnNet() {
        intent = getIntent();
        // A missing extra yields -1, which is sent as the string "-1".
        int columnId = intent.getIntExtra("columnId", -1);
        // The token is an MD5Util digest of a fixed concatenated string, so it is the same on
        // every call.
        subColumnToken = MD5Util.security("gjfeng" + "subColumn");
        mPresenter.getSubColunmBean(columnId + "", subColumnToken);
    }


    /**
     * Builds one fragment per tab title, each with its title and a 1-based index string in its
     * arguments.
     */
    private void initTab() {
        for (int i = 0; i < tabTitles.length; i++) {
            SingleCategoryFrament categoryFragment = new SingleCategoryFrament();
            Bundle bundle = new Bundle();
            bundle.putString("title", tabTitles[i]);//标题
            bundle.putString("index", String.valueOf(i + 1));//游标
            categoryFragment.setArguments(bundle);
            mFragmentList.add(categoryFragment);
        }
    }


    @Override
    protected void initEventAndData() {
        // Listeners are attached here; this relies on initView having already bound mTvLocation
        // and mLltToolbarSearch.
        initListener();
        //缓存定位到的城市
        SharedPreferences location_sp = getSharedPreferences("location", MODE_PRIVATE);
        String cityName = location_sp.getString("city", "");
        if (!TextUtils.isEmpty(cityName)) {
            mTvLocation.setText(cityName);
        }

    }


    private void initListener() {
        mTvLocation.setOnClickListener(this);
        mLltToolbarSearch.setOnClickListener(this);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(msg);
    }


    private void initBanner(BannerCycleViewPager mBannerViewpager) {
        //初始化指示器
        assert mBannerViewpager != null;
        // The two drawables are the banner's page indicators, and the value 4000 is passed as the
        // cycling delay.
        mBannerViewpager.setIndicators(R.drawable.banner_switch_in, R.drawable.banner_switch_not);
        mBannerViewpager.setDelay(4000);

    }


    private List<View> mViewPagerGridList;
    private List<HomeGradViewInfoBean> mCategoryData;



    /**
     * Splits columnList into grid pages of pageSize items, where pageSize is twice the
     * HomePageHeaderColumn integer. With a value of 4, pageSize is 8, so 13 items give ceil(13/8)
     * = 2 pages. Each adapter gets the full list plus its page index.
     */
    private void initCategoryData() {
        mViewPagerGridList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        int pageSize = getResources().getInteger(R.integer.HomePageHeaderColumn)*2;
        int pageCount = (int) Math.ceil(columnList.size() * 1.0 / pageSize);
        Log.i("TAG", "mCategoryData.size()*1.0/pageSize:" + columnList.size() * 1.0 / pageSize);

        for (int index = 0; index < pageCount; index++) {
            GridView grid = (GridView) inflater.inflate(R.layout.item_home_index_gradview_layout, null);
            grid.setAdapter(new CategoryGridViewAdapter(this, columnList, index));
            mViewPagerGridList.add(grid);
            // The page index is copied into a local so the click listener can capture it.
            int cur = index;
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Turns a position within the page into a position in the whole list: position
                    // 3 on page 1 with pageSize 8 becomes 11. This matches subColumnsBeanList
                    // because initSubColumnsBean builds columnList in the same order.
                    position = position + cur * pageSize;
                    Intent intent = new Intent(SingleCategoryActivity.this,FoodChildCategoryActivity.class);
                    intent.putExtra("columnId",subColumnsBeanList.get(position).getId());
                    mContext.startActivity(intent);
                }
            });
        }

        // Records the selected page so a rebuilt adapter can reopen on it.
        mCategoryPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curCatePager = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * A banner click opens BannerDetailActivity with the ad's address taken from its
     * BannerInfoBean.
     */
    private BannerCycleViewPager.ImageCycleViewListener mAdCycleViewListener = new BannerCycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(BannerInfoBean info, int position, View imageView) {
            if (mBannerPager.isCycle()) {
                position = position - 1;
            }
            Intent intent = new Intent(SingleCategoryActivity.this, BannerDetailActivity.class);
            String address = info.getAddress();
            Log.d("TAG", "onImageClick: " + address);
            intent.putExtra("address", address);
            startActivity(intent);
        }
    };
    private List<BannerInfoBean> bannerList;
    private List<HomeGradViewInfoBean> columnList;
    private String subColumnToken;
    private Intent intent;
    private List<SubColumnBean.ResultBean.SubColumnsBean> subColumnsBeanList;
    private List<SubColumnBean.ResultBean.SubAdsBean> subAdsBeanList;
    private int mColumnId = -1;

    /**
     * Presenter callback. When the sub-column list is empty, the grid pager is hidden; the banner
     * is built from the ads either way.
     */
    @Override
    public void callBackSubColunmBean(SubColumnBean subColumnBean) {
        //栏目ID
        mColumnId = subColumnBean.getResult().getColumnId();

        //二级栏目
        subColumnsBeanList = subColumnBean.getResult().getSubColumns();
        //banner大广告
        subAdsBeanList = subColumnBean.getResult().getSubAds();

        if (subColumnsBeanList.isEmpty()) {
            mCategoryPager.setVisibility(View.GONE);
        } else {
            initSubColumnsBean();
        }
        initSubAdsBean();

    }

    private void initSubAdsBean() {
        bannerList = new ArrayList<>();
        for (int i = 0; i < subAdsBeanList.size(); i++) {
            SubColumnBean.ResultBean.SubAdsBean subAdsBean = subAdsBeanList.get(i);
            // Each ad is mapped in list order to its id, an empty string, its photo and its
            // address, and onImageClick later reads that address.
            bannerList.add(new BannerInfoBean(subAdsBean.getId(),"", subAdsBean.getPhoto(), subAdsBean.getAddress()));
        }
        mBannerPager.setData(bannerList, mAdCycleViewListener);
    }

    /**
     * columnList keeps the order of subColumnsBeanList so grid positions map back to it.
     * initCategoryData has to fill mViewPagerGridList before the adapter is created here.
     */
    private void initSubColumnsBean() {
        columnList = new ArrayList<>();
        for (int i = 0; i < subColumnsBeanList.size(); i++) {
            SubColumnBean.ResultBean.SubColumnsBean column = subColumnsBeanList.get(i);
            columnList.add(new HomeGradViewInfoBean(column.getNames(), column.getPic2(), column.getLinkUrl()));
        }
        initCategoryData();
        HomeCategoryPagerAdapter mCategoryAdapter = new HomeCategoryPagerAdapter(mViewPagerGridList);
        mCategoryPager.setAdapter(mCategoryAdapter);
        mCategoryPager.setCurrentItem(curCatePager);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_singlecategory_toolbar_citylocation:
                //点击选择城市
                Intent intent = new Intent(this, CityListActivity.class);
                // 2748 is the request code that onActivityResult checks for.
                startActivityForResult(intent, 2748);
                break;
            case R.id.llt_single_category_toolbar_search:
                //顶部导航跳转搜索页面
                Intent searchIntent = new Intent(SingleCategoryActivity.this, HomeSearchActivity.class);
                startActivity(searchIntent);
                break;

        }
    }

    private LinearLayout mLltToolbarSearch;
    private double longitude;
    private double latitude;
    /**
     * Set to true after a successful geocode; this class only writes it.
     */
    public static boolean isActivityResult;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the city-picker request with non-null data goes on to
        // geocoding.
        if (resultCode == RESULT_OK && requestCode == 2748) {
            if (data != null) {
                //缓存定位到的城市
                SharedPreferences location_sp = getSharedPreferences("location", MODE_PRIVATE);

                String cityName = data.getStringExtra("cityName");
                //根据选中的城市获取到经纬度，用于显示对应城市的信息
                GeocodeSearch geocoderSearch = new GeocodeSearch(SingleCategoryActivity.this);
                geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                        // On success with at least one match, the first address is used; on a
                        // non-success code, only a toast is shown.
                        if (i == AMapException.CODE_AMAP_SUCCESS) {
                            List<GeocodeAddress> geocodeAddressList = geocodeResult.getGeocodeAddressList();
                            if (geocodeAddressList.size() > 0) {
                                // These locals shadow the longitude and latitude fields; the
                                // fields get the new values only when onResume next reads the
                                // preferences.
                                double latitude = geocodeAddressList.get(0).getLatLonPoint().getLatitude();
                                double longitude = geocodeAddressList.get(0).getLatLonPoint().getLongitude();
                                // Coordinates are saved as strings because onResume parses them
                                // back with Double.valueOf.
                                SharedPreferences.Editor edit = location_sp.edit();
                                edit.putString("longitude", longitude + "");
                                edit.putString("latitude", latitude + "");
                                edit.putString("city", cityName);
                                edit.commit();
                                mTvLocation.setText(cityName);
                                isActivityResult = true;

                                LogUtil.e(longitude+"++:::++"+latitude);
                            }
                        } else {
                            ToastUtil.showShort("错误信息");
                        }
                    }
                });
                // The trimmed city name is the query, and "29" is passed as the second
                // GeocodeQuery argument.
                GeocodeQuery query = new GeocodeQuery(cityName.trim(), "29");
                geocoderSearch.getFromLocationNameAsyn(query);
            }
        }
    }
}
