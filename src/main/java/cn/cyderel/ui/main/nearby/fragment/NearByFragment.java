/*
 * Top-level nearby screen: it requests the category tree once, then builds one NearByChildFragment
 * per category with that category's sub-columns as its arguments, and ties them to a ViewPager and
 * TabLayout. The toolbar opens a city picker or a search screen. A picked city name is geocoded
 * with the AMap GeocodeSearch service. The first result's coordinates are saved to the "location"
 * preferences, and the static isActivityResult flag is raised so a child fragment clears its list
 * on its next response.
 */
package cn.cyderel.ui.main.nearby.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseFragment;
import cn.cyderel.modle.bean.NearBean;
import cn.cyderel.presenter.contract.NearByContract;
import cn.cyderel.presenter.fragment.NearByFragmentPresenter;
import cn.cyderel.ui.main.home.activity.CityListActivity;
import cn.cyderel.ui.main.home.activity.HomeSearchActivity;
import cn.cyderel.ui.main.nearby.adapter.NearbyPagerAdapter;
import cn.cyderel.utils.LogUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.List;

public class NearByFragment extends BaseFragment<NearByFragmentPresenter> implements NearByContract.View, View.OnClickListener {


    private TextView mTvLocation;
    private LinearLayout mLltToolbarSearch;
    private TextView mTvSearch;
    private LinearLayout mLltEmptyAddress;
    private LinearLayout mLltLoactionSuccess;
    private TabLayout mTablayout;
    private ViewPager mViewpager;
    private String[] mTitles;
    private List<NearBean.NearModel> nearModels;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Static, so it is shared with every NearByChildFragment; it is set here after a successful
     * geocode and cleared by a child's showGoodsInfo.
     */
    public static boolean isActivityResult;//城市是否改变


    @Override
    protected NearByFragmentPresenter initPresenter() {
        return new NearByFragmentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_nearbyfragment;
    }

    @Override
    protected void initView() {
        mTvLocation = (TextView) mView.findViewById(R.id.tv_nearby_toolbar_citylocation);
        mLltToolbarSearch = (LinearLayout) mView.findViewById(R.id.llt_nearby_toolbar_search);
        mTvSearch = (TextView) mView.findViewById(R.id.tv_single_category_search);
        //定位不成功、成功的布局
        mLltEmptyAddress = (LinearLayout) mView.findViewById(R.id.llt_empty_address);
        mLltLoactionSuccess = (LinearLayout) mView.findViewById(R.id.llt_loaction_success);
        //tablayout和viewpager
        mTablayout = (TabLayout) mView.findViewById(R.id.nearby_tablayout);
        mViewpager = (ViewPager) mView.findViewById(R.id.nearby_viewpager);
        //网络请求数据
        String token = MD5Util.security("gjfengnear");
        mPresenter.getNearBean(token);


    }


    private void initListener() {
        mTvLocation.setOnClickListener(this);//点击显示城市
        mLltToolbarSearch.setOnClickListener(this);//搜索点击事件
    }

    @Override
    protected void initEventAndData() {
        initListener();

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * mTitles must be set before initPager, which reads its length together with nearModels;
     * fragment i and title i both come from category i.
     */
    @Override
    public void callBackNearBean(NearBean nearBean) {
        //获得附近模块内容
        List<String> titles = new ArrayList<>();
        nearModels = nearBean.getResult();
        for (int i = 0; i < nearModels.size(); i++) {
            titles.add(nearModels.get(i).getColumnName());
        }
        mTitles = titles.toArray(new String[0]);
        initPager();
        NearbyPagerAdapter pagerAdapter = new NearbyPagerAdapter(getChildFragmentManager(), fragments, mTitles);
        mViewpager.setAdapter(pagerAdapter);
        mTablayout.setupWithViewPager(mViewpager);

    }

    /**
     * Copies each sub-column list into a new ArrayList, because the child casts the "subColumn"
     * argument to ArrayList.
     */
    private void initPager() {
        //填充ViewPager
        for (int i = 0; i < mTitles.length; i++) {
            NearByChildFragment fragment = new NearByChildFragment();
            Bundle bundle = new Bundle();
            ArrayList<NearBean.SubNearModel> subNearModels = new ArrayList<>();
            subNearModels.addAll(nearModels.get(i).getSubColumn());
            LogUtil.e(i+":++",""+nearModels.get(i).getSubColumn());
            bundle.putSerializable("subColumn", subNearModels);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nearby_toolbar_citylocation:
                //修改定位
                Intent intent = new Intent(getActivity(), CityListActivity.class);
                // The request code must match the 2748 checked in onActivityResult.
                startActivityForResult(intent, 2748);
                break;
            case R.id.llt_nearby_toolbar_search:
                //点击搜索
                Intent searchIntent = new Intent(getActivity(), HomeSearchActivity.class);
                startActivity(searchIntent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == FragmentActivity.RESULT_OK && requestCode == 2748 && data != null) {
            // These locals are final so the anonymous geocode listener can use them once the
            // search finishes.
            final SharedPreferences location_sp = getActivity().getSharedPreferences("location", FragmentActivity.MODE_PRIVATE);
            final String cityName = data.getStringExtra("cityName");
            final GeocodeSearch geocoderSearch = new GeocodeSearch(getContext());
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    if (i == AMapException.CODE_AMAP_SUCCESS) {
                        List<GeocodeAddress> geocodeAddressList = geocodeResult.getGeocodeAddressList();
                        // An empty result list leaves the label, the preferences and the flag
                        // unchanged, and shows no toast.
                        if (geocodeAddressList.size() > 0) {
                            double latitude = geocodeAddressList.get(0).getLatLonPoint().getLatitude();
                            double longitude = geocodeAddressList.get(0).getLatLonPoint().getLongitude();
                            mTvLocation.setText(cityName);
                            SharedPreferences.Editor edit = location_sp.edit();
                            // Coordinates are stored as strings through concatenation, so 120.15
                            // is saved as "120.15".
                            edit.putString("longitude", longitude + "");
                            edit.putString("latitude", latitude + "");
                            edit.putString("city", cityName);
                            // commit writes synchronously on this callback thread before the flag
                            // is raised.
                            edit.commit();
                            //记录定位改变
                            isActivityResult = true;
                            ToastUtil.showShort(longitude + "++:::++" + latitude);

                        }
                    } else {
                        ToastUtil.showShort("错误信息");
                    }
                }
            });
            //获取地址信息定位
            GeocodeQuery query = new GeocodeQuery(cityName.trim(), "29");
            geocoderSearch.getFromLocationNameAsyn(query);

        }

    }


}
