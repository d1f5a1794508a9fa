/*
 * Adds nothing of its own. The title array goes to FoodChildPagerAdapter's array constructor, so
 * paging and titles work as they do there.
 */
package cn.cyderel.ui.main.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 单页面分类排序tab的ViewPager适配器，一个标题对应一个页面.
 */
public class SingletabPagerAdapter extends FoodChildPagerAdapter {

    public SingletabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
