/*
 * Adds no behaviour: the fragment manager, pages and title array go straight to
 * FoodChildPagerAdapter, which does all of the paging.
 */
package cn.cyderel.ui.main.myself.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import cn.cyderel.ui.main.home.adapter.FoodChildPagerAdapter;

/**
 * 订单状态tab的ViewPager适配器，一个标题对应一个页面.
 */
public class AllOrderPagerAdapter extends FoodChildPagerAdapter {

    public AllOrderPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
