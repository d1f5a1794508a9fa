/*
 * Shows fragments supplied by a subclass in a ViewPager that has no tab views. The layout is
 * inflated in onCreateView. The page list, adapter and page-change listener are built later in
 * onActivityCreated, so setPageCurrentItem is only usable after that step. Each page selection, by
 * swipe or by setPageCurrentItem, is passed as an index to an optional TabSwitchListener.
 */
package cn.cyderel.ui.main.home.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.cyderel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 无需tab的ViewPager
 */

public abstract class BasePagerFragment extends Fragment {

    private ViewPager mViewPager;
    /**
     * Filled once by addFragments. A page's index in this list is its pager position, and the
     * adapter reads pages from it.
     */
    private List<Fragment> fragments;
    private FragmentPagerAdapter mPagerAdapter;
    private TabSwitchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_pager, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.base_pager);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on mViewPager, which onCreateView assigned because it runs before
        // onActivityCreated.
        initViewPager();
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        addFragments(fragments);
        mPagerAdapter = new InnerFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mListener!=null) {
                    mListener.tabSwitch(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With the limit equal to the page count, every created page stays alive. With 3 pages,
        // the largest distance from the current page is 2, which is below the limit of 3.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    public void setPageCurrentItem(int position) {
        // Indexes outside 0..size-1 are ignored. This must run after onActivityCreated, because
        // fragments is created there.
        if (position>=0 && position<fragments.size()) {
            mViewPager.setCurrentItem(position);
        }
    }

    /**
     * Subclasses append pages in display order; the first page added is position 0.
     */
    protected abstract void addFragments(List<Fragment> fragments);


    private class InnerFragmentPagerAdapter extends FragmentPagerAdapter {

        public InnerFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Keeps the PagerAdapter default, under which existing pages are treated as unchanged
            // when the data set is notified.
            return super.getItemPosition(object);
        }
    }

    public void setTabSwitchListener(TabSwitchListener listener) {
        mListener = listener;
    }
}
