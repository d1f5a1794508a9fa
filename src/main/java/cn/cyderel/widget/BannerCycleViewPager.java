/*
 * Builds one ImageView page per banner and a row of indicator dots, and turns pages every mDelay
 * ms through mCycleRunnable posted on this view. With n > 1 pictures the pager holds n + 2 pages.
 * Whenever it lands on a wrap page, the idle callback or the runnable jumps without animation to
 * the real page that shows the same picture, so the loop never reaches an end. Dragging stops the
 * timer and settling restarts it; detaching from the window stops it and attaching restarts it.
 * setIndicators must be called before setData.
 */
package cn.cyderel.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.cyderel.R;
import cn.cyderel.modle.bean.BannerInfoBean;
import cn.cyderel.utils.uihelper.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的广告Banner：一个ViewPager加底部的指示点.
 * 多于一张图时首尾各多放一页（最后一张在最前，第一张在最后）来无缝循环，这时 isCycle() 为true，
 * 点击回调里的position是ViewPager的页码，真实下标是 position - 1.
 */
public class BannerCycleViewPager extends FrameLayout {
    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    private List<BannerInfoBean> mInfos = new ArrayList<>();
    private List<View> mPageViews = new ArrayList<>();
    /**
     * One dot per real picture; null until the first setData.
     */
    private ImageView[] mIndicators;
    private int mIndicatorSelected;
    private int mIndicatorUnselected;
    /**
     * 自动翻页的间隔，毫秒.
     */
    private int mDelay = 4000;
    /**
     * True only when setData received more than one picture; the wrap pages, the index mapping and
     * autoplay all depend on it.
     */
    private boolean isCycle;
    private ImageCycleViewListener mImageCycleViewListener;

    /**
     * Each tick moves one page forward with animation and reposts itself. The idle callback after
     * that turn calls startCycle, which drops this post and waits a fresh mDelay.
     */
    private final Runnable mCycleRunnable = new Runnable() {
        @Override
        public void run() {
            if (isCycle) {
                int current = mViewPager.getCurrentItem();
                // Standing on a wrap page (e.g. after a fling), jump to its real page first.
                if (current >= mInfos.size() + 1) {
                    // For n = 3, page 4 shows the first picture, so the jump to page 1 cannot be
                    // seen and the animated turn then goes to page 2.
                    mViewPager.setCurrentItem(1, false);
                } else if (current == 0) {
                    mViewPager.setCurrentItem(mInfos.size(), false);
                }
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                postDelayed(this, mDelay);
            }
        }
    };

    public BannerCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The same dimension serves as the row's bottom margin and as the gap on each side of
        // every dot.
        indicatorParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.banner_indicator_margin);
        addView(mIndicatorLayout, indicatorParams);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps wrap pages onto their real pictures, so page 0 lights the last dot.
                setSelectedIndicator(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (!isCycle) {
                    return;
                }
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // The user holds the banner: no auto turn until it is released.
                    removeCallbacks(mCycleRunnable);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int current = mViewPager.getCurrentItem();
                    // Corrects a drag or animated turn that ended on a wrap page; for n = 3,
                    // ending on page 0 moves to page 3, which shows the same last picture.
                    if (current == 0) {
                        mViewPager.setCurrentItem(mInfos.size(), false);
                    } else if (current == mInfos.size() + 1) {
                        mViewPager.setCurrentItem(1, false);
                    }
                    // Restarts the timer from the moment the pager settles, which also resumes
                    // autoplay after a drag.
                    startCycle();
                }
            }
        });
    }

    /**
     * 设置指示点选中和未选中的图片，在setData之前调用.
     */
    public void setIndicators(int selectedRes, int unselectedRes) {
        mIndicatorSelected = selectedRes;
        mIndicatorUnselected = unselectedRes;
    }

    /**
     * 设置自动翻页的间隔（毫秒）.
     */
    public void setDelay(int delay) {
        mDelay = delay;
    }

    /**
     * 是否在循环（多于一张图），这时首尾各多了一页.
     */
    public boolean isCycle() {
        return isCycle;
    }

    /**
     * 设置广告数据和点击监听，重建页面和指示点，多于一张时开始自动轮播.
     */
    public void setData(List<BannerInfoBean> infos, ImageCycleViewListener listener) {
        // Stops the old timer first so that it cannot turn pages while the lists are being
        // replaced.
        removeCallbacks(mCycleRunnable);
        // Must be set before createImageView runs, because that method reads the pictures from
        // mInfos.
        mInfos = infos;
        mImageCycleViewListener = listener;
        // An empty list gives no pages and no dots; a single picture gives one page and no
        // autoplay.
        isCycle = infos.size() > 1;

        mPageViews = new ArrayList<>();
        if (isCycle) {
            // Each wrap page is its own ImageView because a view can have only one parent; for n =
            // 3 the pages show pictures 2, 0, 1, 2, 0.
            mPageViews.add(createImageView(infos.size() - 1));
            for (int i = 0; i < infos.size(); i++) {
                mPageViews.add(createImageView(i));
            }
            mPageViews.add(createImageView(0));
        } else {
            for (int i = 0; i < infos.size(); i++) {
                mPageViews.add(createImageView(i));
            }
        }

        mIndicatorLayout.removeAllViews();
        mIndicators = new ImageView[infos.size()];
        int margin = getResources().getDimensionPixelSize(R.dimen.banner_indicator_margin);
        for (int i = 0; i < mIndicators.length; i++) {
            ImageView indicator = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            mIndicatorLayout.addView(indicator, params);
            mIndicators[i] = indicator;
        }

        mViewPager.setAdapter(new BannerPagerAdapter());
        // Page 1 is the first real picture when the wrap pages are there.
        mViewPager.setCurrentItem(isCycle ? 1 : 0, false);
        // Lights the first dot whether or not the page change above reported a selection.
        setSelectedIndicator(0);
        startCycle();
    }

    private ImageView createImageView(final int realPosition) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderUtils.display(getContext(), imageView, mInfos.get(realPosition).getPhoto());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImageCycleViewListener != null) {
                    // Passes the pager page rather than the picture index; the info comes from
                    // realPosition, which was fixed when the page was built.
                    mImageCycleViewListener.onImageClick(mInfos.get(realPosition), mViewPager.getCurrentItem(), v);
                }
            }
        });
        return imageView;
    }

    private int toRealPosition(int position) {
        if (!isCycle) {
            return position;
        }
        // Page 0 shows the last picture and page size + 1 the first one.
        return (position - 1 + mInfos.size()) % mInfos.size();
    }

    private void setSelectedIndicator(int realPosition) {
        // Covers a page selection that happens before the first setData has built the dots.
        if (mIndicators == null) {
            return;
        }
        for (int i = 0; i < mIndicators.length; i++) {
            mIndicators[i].setImageResource(i == realPosition ? mIndicatorSelected : mIndicatorUnselected);
        }
    }

    private void startCycle() {
        // Removing the pending post first guarantees at most one pending tick, however often this
        // is called.
        removeCallbacks(mCycleRunnable);
        if (isCycle) {
            postDelayed(mCycleRunnable, mDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking while the view is off screen; onAttachedToWindow starts it again.
        removeCallbacks(mCycleRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * setData builds all pages in advance; the adapter only attaches and detaches those stored
     * views.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mPageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 广告图片的点击监听.
     */
    public interface ImageCycleViewListener {
        /**
         * @param info      被点击的广告
         * @param position  ViewPager的页码，isCycle()时要减1才是在数据里的下标
         * @param imageView 被点击的图片
         */
        void onImageClick(BannerInfoBean info, int position, View imageView);
    }
}
