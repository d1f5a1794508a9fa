/*
 * City picker. The presenter has already read the city file, so initView can fill the alphabetical
 * list with hot cities and letters at once. A second list shows search results. Every text change
 * either restores the full list (empty keyword) or runs the presenter's search and switches
 * between the results list and the empty-result text. Tapping a city in either list returns its
 * name as "cityName" with RESULT_OK and closes the screen.
 */
package cn.cyderel.ui.main.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.City;
import cn.cyderel.modle.bean.CityModleBean;
import cn.cyderel.presenter.activity.CityListActivityPresenter;
import cn.cyderel.presenter.contract.CityListActivityContract;
import cn.cyderel.ui.main.home.adapter.CityListRvAdapter;
import cn.cyderel.ui.main.home.adapter.SearchCityRvAdapter;
import cn.cyderel.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：全部城市按字母排列、热门城市、按城市名或拼音搜索；选中后把城市名（cityName）返回给调用页面
 */
public class CityListActivity extends BaseActivity<CityListActivityPresenter> implements CityListActivityContract.View, View.OnClickListener {

    private EditText mEtSearch;
    private RecyclerView mCityRv;
    private RecyclerView mSearchRv;
    private TextView mTvSearchEmpty;
    /**
     * The same list instance is handed to CityListRvAdapter, and click positions from that adapter
     * are used as indexes into it.
     */
    private List<CityModleBean> mAllCities;
    /**
     * This instance goes to SearchCityRvAdapter, and the search click listener reads names from it
     * by position.
     */
    private List<CityModleBean> mSearchCities = new ArrayList<>();
    private SearchCityRvAdapter mSearchAdapter;

    @Override
    protected CityListActivityPresenter initPresenter() {
        return new CityListActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_city_list;
    }

    @Override
    protected void initView() {
        TextView title = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        title.setText("选择城市");
        mEtSearch = (EditText) findViewById(R.id.et_city_search);
        mCityRv = (RecyclerView) findViewById(R.id.rv_city_list);
        mSearchRv = (RecyclerView) findViewById(R.id.rv_search_city);
        mTvSearchEmpty = (TextView) findViewById(R.id.tv_search_city_empty);

        //全部城市、热门城市、首字母
        mAllCities = mPresenter.initAllCityData();
        CityListRvAdapter cityAdapter = new CityListRvAdapter(this, mAllCities);
        cityAdapter.setDatas(mPresenter.getHotCityData(), mPresenter.getAllCityFirstLetter());
        cityAdapter.setOnLetterChildItemClickListener(new CityListRvAdapter.OnLetterChildItemClickListener() {
            @Override
            public void onLetterChildItemClick(int position) {
                chooseCity(mAllCities.get(position).getName());
            }
        });
        mCityRv.setLayoutManager(new LinearLayoutManager(this));
        mCityRv.setAdapter(cityAdapter);

        //搜索结果
        mSearchAdapter = new SearchCityRvAdapter(this, mSearchCities);
        mSearchAdapter.setOnSearchCityItemClickListener(new SearchCityRvAdapter.OnSearchCityItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                chooseCity(mSearchCities.get(pos).getName());
            }
        });
        mSearchRv.setLayoutManager(new LinearLayoutManager(this));
        mSearchRv.setAdapter(mSearchAdapter);

        // The presenter's initLocation body is empty, so no location lookup happens.
        mPresenter.initLocation();
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.llt_login_toolbar_back).setOnClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches on every change, trimmed first. Clearing the field, or typing only
                // spaces, goes to the restore branch.
                searchCity(s.toString().trim());
            }
        });
    }

    private void searchCity(String keyword) {
        // An empty keyword is handled here because the presenter's search would match every city
        // for it.
        if (TextUtils.isEmpty(keyword)) {
            //清空搜索，显示全部城市
            mCityRv.setVisibility(View.VISIBLE);
            mSearchRv.setVisibility(View.GONE);
            mTvSearchEmpty.setVisibility(View.GONE);
            return;
        }
        // The presenter searches twice: once for the adapter data and once inside
        // getResultCityList, whose result is used only for its emptiness.
        mSearchAdapter.changeData(mPresenter.searhCity(keyword));
        showSearhResult(mPresenter.getResultCityList(keyword));
    }

    @Override
    public void showSearhResult(List<City> result) {
        mCityRv.setVisibility(View.GONE);
        // With no matches the results list is hidden and the empty text is shown instead. The full
        // list stays hidden either way until the field is cleared.
        mSearchRv.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
        mTvSearchEmpty.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 返回选中的城市
     */
    private void chooseCity(String cityName) {
        Intent data = new Intent();
        // The caller reads the chosen name under the key "cityName".
        data.putExtra("cityName", cityName);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_login_toolbar_back:
                finish();
                break;
        }
    }
}
