/*
 * Shows subclass-supplied fragments in a ViewPager with a row of TextView tabs; the subclass also
 * supplies the layout, the view ids and the titles. onCreateView finds the pager and each tab and
 * routes every tab click to tabSwitch. onActivityCreated then builds the page list and adapter and
 * selects tab 0. Tab clicks and swipes both end in switchPage. switchPage clears every tab's
 * selected state, rewrites its title and marks the chosen tab selected, so the tab row follows the
 * current page.
 */
package cn.cyderel.ui.main.home.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AndroidRuntimeException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cyderel.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager Fragment with TextView tabs
 */
public abstract class PagerFragment extends Fragment {

    private ViewPager mViewPager;
    private FragmentPagerAdapter mPagerAdapter;
    private List<Fragment> fragments;
    private TextView[] textViews;
    /**
     * Tab i's id belongs to page i; indexOf depends on this order.
     */
    private int[] textIds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mViewPager = Preconditions.checkNotNull((ViewPager) view.findViewById(getViewPagerId()));
        textIds = getTextIds();
        textViews = new TextView[textIds.length];
        for (int i=0; i<textViews.length; i++) {
            textViews[i] = Preconditions.checkNotNull((TextView) view.findViewById(textIds[i]));
            // The listener finds the tab from the clicked view's id, not from the loop variable.
            textViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabSwitch(v);
                }
            });
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewPager();
        // Marks the first tab to match the pager's starting item 0. It must follow initViewPager,
        // because switchPage reads fragments.
        switchPage(0);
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
                // On a swipe the pager is already on the page, so only the tab states need
                // updating.
                switchPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    public void tabSwitch(View view) {
        int index = indexOf(view.getId());
        // A view whose id is not in textIds makes this throw instead of selecting a page.
        if (index<0) throw  new RuntimeException("view id not match");
        switchPage(index);
        // If the item changes, the pager then fires onPageSelected, which runs switchPage again
        // with the same index.
        mViewPager.setCurrentItem(index);

    }

    private int indexOf(int id) {
        for (int i=0; i<textIds.length; i++) {
            if (id == textIds[i]) return i;
        }
        return -1;
    }

    private void switchPage(int index) {
        // The loop runs once per page, so textViews and getTitles() each need at least as many
        // entries as there are pages. For example, 3 pages need 3 tab ids and 3 titles.
        // getTitles() is called again on every pass.
        for (int i=0; i<fragments.size(); i++) {
            textViews[i].setSelected(false);
            textViews[i].setText(getTitles()[i]);
        }
        // index must be a valid tab position, as produced by indexOf or by the pager.
        textViews[index].setSelected(true);
    }

    protected abstract int getLayoutId();

    protected abstract int getViewPagerId();

    protected abstract int[] getTextIds();

    protected abstract String[] getTitles();

    protected abstract void addFragments(List<Fragment> fragments);

    private class InnerFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * This initializer runs before the constructor body. It runs after addFragments has filled
         * fragments, so the check below sees the final page count.
         */
        private String[] titles = getTitles();

        public InnerFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            // For example, 3 titles with 2 pages throws at construction.
            if (titles.length != fragments.size()) throw new AndroidRuntimeException("titles length is not match number of page");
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
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pager titles come from the same array that was checked against the page count.
            return titles[position];
        }
    }
}
