/*
 * Shows orders in tabs, with one OrderFragment per tab in a ViewPager linked to a TabLayout. The
 * launching Intent picks the mode: flag "orderIntent" gives three tabs of a store's orders with an
 * optional storeId, and anything else gives five tabs of the user's own orders. initEventAndData
 * reads the Intent and picks the titles, then initTabData builds the fragments from them. Titles
 * and fragments go to the pager adapter together, so their order must match.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.presenter.activity.OrderActivityPresenter;
import cn.cyderel.presenter.contract.OrderActivityContract;
import cn.cyderel.ui.main.myself.adapter.AllOrderPagerAdapter;
import cn.cyderel.ui.main.myself.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

public class AllOrderActivity extends BaseActivity<OrderActivityPresenter> implements OrderActivityContract.View {


    private LinearLayout mLltToolbarBack;
    private TextView mToolBarTitle;
    private TabLayout mTablayout;       //TabLayout
    private ViewPager mOrderViewPager;
    private String[] mTitles;           //Tab的导航title
    private List<Fragment> fragments;

    /**
     * Value of the Intent's "flag" extra; only "orderIntent" changes behaviour, and null is
     * allowed.
     */
    private String mFlag;
    /**
     * Read only in store mode; -1 means the Intent carried no storeId.
     */
    private int mStoreId;

    @Override
    protected OrderActivityPresenter initPresenter() {
        return new OrderActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_all_order;
    }

    @Override
    protected void initView() {
        mLltToolbarBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        mToolBarTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mTablayout = (TabLayout) findViewById(R.id.tab_all_order_title);
        mOrderViewPager = (ViewPager) findViewById(R.id.vp_all_order_pager);

    }

    /**
     * 初始化TabLayout和数据
     */
    private void initTabData() {
        // Builds one fragment per title in the same order, so fragment i sits under tab title i;
        // mTitles must be set before this runs.
        fragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            OrderFragment fragment = new OrderFragment();
            Bundle bundle = new Bundle();
            //这边可以Intent数据填充bundle
            bundle.putString("title", mTitles[i]);
            // Only in store mode does the fragment get the flag, and storeId only when one was
            // supplied. Otherwise it receives just its title.
            if (mFlag != null && mFlag.equals("orderIntent")) {
                bundle.putString("flag",mFlag);

                if (mStoreId != -1) {
                    bundle.putInt("storeId", mStoreId);
                }

            }


            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }


    @Override
    protected void initEventAndData() {

        Intent intent = getIntent();
        mFlag = intent.getStringExtra("flag");


        if (mFlag != null && (mFlag.equals("orderIntent") )) {
            // A -1 default here makes initTabData leave storeId out of the arguments.
            mStoreId = intent.getIntExtra("storeId", -1);
            mTitles = new String[]{"全部订单", "待支付","交易成功"};
            mToolBarTitle.setText("店铺的订单");

        } else {
            mTitles = new String[]{"全部订单", "待支付", "待发货", "待收货", "交易成功"};
            mToolBarTitle.setText("我的订单");
        }

        initTabData();

        AllOrderPagerAdapter pagerAdapter = new AllOrderPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        mOrderViewPager.setAdapter(pagerAdapter);       //给ViewPager设置适配器
        mTablayout.setupWithViewPager(mOrderViewPager);    //将TableLayout和ViewPager关联起来


        // Tab index taken from the Intent and applied only after the adapter is set, because the
        // pager needs its pages first. -1 keeps the first tab. In store mode only 0–2 exist, while
        // the personal mode accepts 0–4.
        int selectindex = intent.getIntExtra("selectindex",-1);
        if (selectindex != -1) {
            mOrderViewPager.setCurrentItem(selectindex);
        }

        mLltToolbarBack.setOnClickListener(new View.OnClickListener() {    //点击返回
            @Override
            public void onClick(View v) {
                AllOrderActivity.this.finish();
            }
        });
    }

    @Override
    public void showError(String msg) {

    }

}
