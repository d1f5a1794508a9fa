/*
 * Shows the user's saved items on two tabs, stores and goods, with each page a CollectionFragment.
 * initData builds the tab titles and one matching fragment per title. initView passes both lists
 * to MyCollectionPagerAdapter and links the ViewPager with the TabLayout. initEventAndData then
 * sets the toolbar title and the back handling.
 */
package cn.cyderel.ui.main.myself.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.presenter.activity.MyCollectionActivityPresenter;
import cn.cyderel.presenter.contract.MyCollectionActivityContract;
import cn.cyderel.ui.main.myself.adapter.MyCollectionPagerAdapter;
import cn.cyderel.ui.main.myself.fragment.CollectionFragment;
import cn.cyderel.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity<MyCollectionActivityPresenter> implements MyCollectionActivityContract.View, View.OnClickListener {

    /**
     * 提供返回按钮
     */
    private LinearLayout mBack;
    /**
     * 显示标题
     */
    private TextView mTitle;
    /**
     * TabLayout
     */
    private TabLayout mTablayout;
    /**
     * ViewPager
     */
    private ViewPager mViewpager;
    /**
     * 存放ViewPager的页面
     */
    private List<Fragment> mFragmentList;
    /**
     * 存放TabLayout显示的文字
     */
    private List<String> mTitlesList;

    @Override
    protected MyCollectionActivityPresenter initPresenter() {
        return new MyCollectionActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mycollection;
    }

    @Override
    protected void initView() {
        // Must run before the adapter is built, because the adapter takes mFragmentList and
        // mTitlesList, which would otherwise still be null.
        initData();
        mBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        mTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mTablayout = (TabLayout) findViewById(R.id.tl_mycollection_content);
        mViewpager = (ViewPager) findViewById(R.id.vp_mycollection_content);
        MyCollectionPagerAdapter pagerAdapter = new MyCollectionPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitlesList);
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTablayout));
        // setupWithViewPager builds the tabs from the pager's adapter, so the tabs follow the
        // pages that the adapter supplies.
        mTablayout.setupWithViewPager(mViewpager);
    }

    /**
     * 初始化数据源
     */
    private void initData() {
        mTitlesList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTitlesList.add("店铺");
        mTitlesList.add("商品");
        // Fragments are created from the titles list, so adding a title adds a page. Each fragment
        // gets its own title under the "title" argument key; for example, the second one gets
        // "商品".
        for (int i = 0; i < mTitlesList.size(); i++) {
            CollectionFragment collectionFragment = new CollectionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", mTitlesList.get(i));
            collectionFragment.setArguments(bundle);
            mFragmentList.add(collectionFragment);
        }
    }


    @Override
    protected void initEventAndData() {
        // mBack is assigned only in initView, so initView must have run before this.
        mBack.setOnClickListener(this);
        mTitle.setText("我的收藏");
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
