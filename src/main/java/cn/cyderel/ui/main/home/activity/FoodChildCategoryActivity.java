/*
 * Shows a category screen of four swipeable tabs, each a FoodChildFragment, under one of two
 * toolbars chosen by the launching intent. initView builds the fragments through initTab and binds
 * them to the pager. initEventAndData then picks the toolbar, fills the city label from the
 * "location" preferences and wires the clicks. Tapping the city opens CityListActivity for a
 * result, and the picked city is geocoded asynchronously. On success its coordinates and name are
 * written back to the same preferences and the static isActivityResult flag is set.
 */
package cn.cyderel.ui.main.home.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.presenter.activity.FoodChildCategoryPresenter;
import cn.cyderel.presenter.contract.FoodChildCategoryContract;
import cn.cyderel.ui.main.home.adapter.FoodChildPagerAdapter;
import cn.cyderel.ui.main.home.fragment.FoodChildFragment;
import cn.cyderel.utils.LogUtil;
import cn.cyderel.utils.ToastUtil;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.List;

public class FoodChildCategoryActivity extends BaseActivity<FoodChildCategoryPresenter> implements FoodChildCategoryContract.View,View.OnClickListener{
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Fixes the order of the four tabs. initTab derives each fragment's "index" argument from its
     * position here, so reordering changes which index each title is sent with.
     */
    private String[] tabTitles=new String[]{"距离最近","人气最高","价格最高","最新发布"};
    private List<Fragment> mFragmentList;
    private TextView mTvLocation;
    private View mTitleView;
    private View mSearchView;
    /**
     * Launch mode read from the "flag" extra; it is -1 when the extra is absent.
     */
    private int mFlag;
    /**
     * Static, so it is shared by every instance and outlives this one. This class sets it to true
     * only after a picked city has been geocoded and saved, and never resets it.
     */
    public static boolean isActivityResult;
    private View mHeadView;

    @Override
    protected FoodChildCategoryPresenter initPresenter() {
        return new FoodChildCategoryPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_food_childcategory;
    }

    @Override
    protected void initView() {
        //初始化数据
        initTab();
        mTabLayout = (TabLayout) findViewById(R.id.sinagle_category_tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.single_tab_viewPager);
        mHeadView = findViewById(R.id.tool_bar_single_category);
        mTitleView = findViewById(R.id.tool_bar);
        mTvLocation = (TextView) findViewById(R.id.tv_singlecategory_toolbar_citylocation);
        mSearchView = findViewById(R.id.llt_single_category_toolbar_search);

        //设置适配器
        FoodChildPagerAdapter pagerAdapter = new FoodChildPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitles);
        mViewPager.setAdapter(pagerAdapter);

        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initEventAndData() {
        mFlag = getIntent().getIntExtra("flag", -1);
        // Uses mHeadView and mTitleView, so initView must already have run. When launched from the
        // search screen, the city/search header is hidden and the plain title toolbar shows.
        // Otherwise the title toolbar is hidden.
        if (mFlag!=-1 && mFlag == HomeSearchActivity.SEARCHINTENTFLAG) {
            mHeadView.setVisibility(View.GONE);
            TextView title = (TextView) findViewById(R.id.tv_login_tool_bar_title);
            title.setText("商品搜索");
        }else{
            mTitleView.setVisibility(View.GONE);
        }
        //设置城市名称
        String cityName = getSharedPreferences("location", MODE_PRIVATE).getString("city", "");
        if (!TextUtils.isEmpty(cityName)){
            mTvLocation.setText(cityName);
        }
        initListener();
    }

    private void initListener() {
        mTvLocation.setOnClickListener(this);
        mSearchView.setOnClickListener(this);
        findViewById(R.id.llt_login_toolbar_back).setOnClickListener(this);
    }

    @Override
    public void showError(String msg) {

    }

    private void initTab() {

        mFragmentList = new ArrayList<>();

        for (int i = 0; i < tabTitles.length; i++) {
            FoodChildFragment foodFragment = new FoodChildFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title",tabTitles[i]);
            // Passes the 1-based position as a string: the first title gets "1" and the fourth
            // gets "4".
            bundle.putString("index",String.valueOf(i+1));
            foodFragment.setArguments(bundle);
            mFragmentList.add(foodFragment);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llt_login_toolbar_back:
                finish();
                break;
            case R.id.tv_singlecategory_toolbar_citylocation:
                Intent intent = new Intent(this, CityListActivity.class);
                // onActivityResult matches this request code to recognise the city picker's reply.
                startActivityForResult(intent, 2748);
                break;
            case R.id.llt_single_category_toolbar_search:
                Intent searchIntent = new Intent(this, HomeSearchActivity.class);
                startActivity(searchIntent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful reply to the city picker that carries data starts a lookup; anything
        // else is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2748) {
                if (data != null) {
                    // Declared final so the asynchronous listener below can use these values after
                    // this method has returned.
                    final SharedPreferences location_sp = getSharedPreferences("location", MODE_PRIVATE);
                    final String cityName = data.getStringExtra("cityName");
                    GeocodeSearch geocoderSearch = new GeocodeSearch(this);

                    geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                        }

                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                            // A success code with an empty address list changes nothing. Any other
                            // code only shows a toast and leaves the stored location untouched.
                            if (i == AMapException.CODE_AMAP_SUCCESS) {
                                List<GeocodeAddress> geocodeAddressList = geocodeResult.getGeocodeAddressList();
                                if (geocodeAddressList.size() > 0) {
                                    // Only the first match is used, even when several addresses
                                    // come back.
                                    double latitude = geocodeAddressList.get(0).getLatLonPoint().getLatitude();
                                    double longitude = geocodeAddressList.get(0).getLatLonPoint().getLongitude();

                                    SharedPreferences.Editor edit = location_sp.edit();
                                    // The numbers are stored in string form, so 30.5 becomes
                                    // "30.5"; readers must parse them back.
                                    edit.putString("longitude", longitude + "");
                                    edit.putString("latitude", latitude + "");
                                    edit.putString("city", cityName);
                                    // commit writes synchronously, unlike apply, so the values are
                                    // stored before the label and the flag change.
                                    edit.commit();

                                    mTvLocation.setText(cityName);
                                    isActivityResult = true;
                                    LogUtil.e(longitude + "++:::++" + latitude);

                                }

                            } else {
                                ToastUtil.showShort("错误信息");
                            }

                        }
                    });

                    // Builds the query from the trimmed city name. The request only starts at the
                    // call below, after the listener is set, so its result cannot be missed.
                    GeocodeQuery query = new GeocodeQuery(cityName.trim(), "010");

                    geocoderSearch.getFromLocationNameAsyn(query);


                }
            }
        }
    }
}
