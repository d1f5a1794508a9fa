/*
 * Adds nothing of its own. The title list goes to FoodChildPagerAdapter's protected list
 * constructor, so paging and titles work as they do there.
 */
package cn.cyderel.ui.main.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 用户评价页的ViewPager适配器，一个标题对应一个页面.
 */
public class CustomerCommentPagerAdapter extends FoodChildPagerAdapter {

    public CustomerCommentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
