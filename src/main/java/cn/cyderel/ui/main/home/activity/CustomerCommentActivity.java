/*
 * Shows a customer-review screen with a back button, a title and three swipeable tabs. initView
 * first builds the tab titles and one review fragment per title through initData. It then hands
 * both lists to a pager adapter, links the tab strip to the pager and attaches the back listener.
 * onClick closes the screen when the back area is tapped.
 */
package cn.cyderel.ui.main.home.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.presenter.activity.HomeCustomerCommentPresenter;
import cn.cyderel.presenter.contract.CustomerCommentActivityContract;
import cn.cyderel.ui.main.home.adapter.CustomerCommentPagerAdapter;
import cn.cyderel.ui.main.home.fragment.CustomerCommentFragment;

import java.util.ArrayList;
import java.util.List;

public class CustomerCommentActivity extends BaseActivity<HomeCustomerCommentPresenter> implements CustomerCommentActivityContract.View,View.OnClickListener {
    private LinearLayout mLltToolbarBack;
    private TextView mToolBarTitle;
    /**
     * Filled in step with mFragmentList by initData, so entry i of each list belongs to the same
     * tab.
     */
    private List<String> mTitlesList;
    private List<Fragment> mFragmentList;
    private TabLayout mTabLayout;
    private ViewPager mCustomerCommentPager;


    @Override
    protected HomeCustomerCommentPresenter initPresenter() {
        return new HomeCustomerCommentPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_customer_comment;
    }

    @Override
    protected void initView() {
        // Must run before the adapter is built, because the adapter receives both lists and they
        // stay null until initData assigns them.
        initData();
        mLltToolbarBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        mToolBarTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mToolBarTitle.setText("用户评价");

        mTabLayout = (TabLayout) findViewById(R.id.customer_comment_tabLayout);
        mCustomerCommentPager = (ViewPager) findViewById(R.id.customer_comment_viewPager);

        CustomerCommentPagerAdapter pagerAdapter = new CustomerCommentPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitlesList);
        mCustomerCommentPager.setAdapter(pagerAdapter);
        // Makes the tab indicator follow page swipes. setupWithViewPager below also makes tab taps
        // switch pages and takes the tab labels from the adapter.
        mCustomerCommentPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setupWithViewPager(mCustomerCommentPager);

        initListener();
    }

    private void initListener() {
        mLltToolbarBack.setOnClickListener(this);
    }

    private void initData() {
        mTitlesList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTitlesList.add("全部(1234)");
        mTitlesList.add("低分(42)");
        mTitlesList.add("最新");

        // The bound of 3 matches the three titles added above. Each fragment gets its own Bundle
        // whose "title" is the title at the same index; for example, index 1 gets the second
        // title.
        for (int i = 0; i < 3; i++) {
            CustomerCommentFragment fragment = new CustomerCommentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", mTitlesList.get(i));
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }


    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back area is registered with this listener, so any other id falls
        // through with no effect.
        switch (v.getId()) {
            case R.id.llt_login_toolbar_back:
                finish();
                break;
        }
    }
}
