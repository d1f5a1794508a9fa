/*
 * Adds no behaviour; unlike the sibling adapters it takes its titles as a List, which goes to
 * FoodChildPagerAdapter's list-taking constructor.
 */
package cn.cyderel.ui.main.myself.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import cn.cyderel.ui.main.home.adapter.FoodChildPagerAdapter;

/**
 * 我的收藏tab的ViewPager适配器，一个标题对应一个页面.
 */
public class MyCollectionPagerAdapter extends FoodChildPagerAdapter {

    public MyCollectionPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
