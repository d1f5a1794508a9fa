/*
 * Pages through views built in advance and returns each view itself as the page key.
 */
package cn.cyderel.ui.main.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 分类的ViewPager适配器，每一页是一个已经填好数据的GridView.
 */
public class HomeCategoryPagerAdapter extends PagerAdapter {
    private List<View> mViewList;

    public HomeCategoryPagerAdapter(List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This matches because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The same view objects are reused. Removing a page here lets it be added again later,
        // because addView rejects a view that still has a parent.
        container.removeView((View) object);
    }
}
