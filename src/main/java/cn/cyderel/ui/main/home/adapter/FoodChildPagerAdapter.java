/*
 * FragmentPagerAdapter that serves a fixed list of fragments and a parallel list of titles,
 * matched by position. The array constructor wraps the titles and delegates to the protected list
 * constructor that subclasses use.
 */
package cn.cyderel.ui.main.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 二级分类页面排序tab的ViewPager适配器，一个标题对应一个页面；其它按标题分页的适配器都继承它.
 */
public class FoodChildPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public FoodChildPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // Arrays.asList returns a fixed-size list backed by the array, so later changes to the
        // array show up in the titles.
        this(fm, fragments, Arrays.asList(titles));
    }

    /** 标题为列表的页面（用户评价、我的收藏）共用此构造 */
    protected FoodChildPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments only. The title list must have at least as many
        // entries, or getPageTitle throws for the extra pages.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // TabLayout.setupWithViewPager takes the tab labels from here.
        return mTitles.get(position);
    }
}
