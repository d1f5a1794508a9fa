// Replacement for SwipeToLoadLayout (com.aspsine): pull the target down to refresh, pull it up or scroll it to the end to load more.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import cn.cyderel.R;

/**
 * Children: the header (R.id.swipe_refresh_header) sits above the top, the footer (R.id.swipe_load_more_footer)
 * below the bottom, the target (R.id.swipe_target) and any other child fill the layout. Dragging moves all of them.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING_MORE = 2;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int mStatus = IDLE;
    /** How far the children are moved: > 0 header pulled out, < 0 footer pulled out. */
    private int mOffset;
    private int mRefreshCompleteDelayDuration = 300;
    private final int mTouchSlop;
    private final int mDefaultDistance;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 when not dragging. */
    private int mDragDirection;

    private final Runnable mResetRunnable = new Runnable() {
        @Override
        public void run() {
            setOffset(0, true);
            if (mHeaderView instanceof SwipeTrigger) {
                ((SwipeTrigger) mHeaderView).onReset();
            }
            if (mFooterView instanceof SwipeTrigger) {
                ((SwipeTrigger) mFooterView).onReset();
            }
        }
    };

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mHeaderView == null) {
            mHeaderView = findViewById(R.id.swipe_refresh_header);
        }
        if (mFooterView == null) {
            mFooterView = findViewById(R.id.swipe_load_more_footer);
        }
        mTargetView = findViewById(R.id.swipe_target);
        if (mTargetView instanceof RecyclerView) {
            ((RecyclerView) mTargetView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        onTargetScrolled();
                    }
                }
            });
        } else if (mTargetView != null && Build.VERSION.SDK_INT >= 23) {
            mTargetView.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    onTargetScrolled();
                }
            });
        }
    }

    public void setRefreshHeaderView(View view) {
        mHeaderView = view;
    }

    public void setLoadMoreFooterView(View view) {
        mFooterView = view;
    }

    public void setRefreshCompleteDelayDuration(int duration) {
        mRefreshCompleteDelayDuration = duration;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** true starts refreshing (and calls onRefresh); false ends it and hides the header after the complete delay. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (mStatus == IDLE) {
                startRefresh();
            }
        } else if (mStatus == REFRESHING) {
            mStatus = IDLE;
            if (mHeaderView instanceof SwipeTrigger) {
                ((SwipeTrigger) mHeaderView).onComplete();
            }
            postDelayed(mResetRunnable, mRefreshCompleteDelayDuration);
        }
    }

    /** true starts loading more (and calls onLoadMore); false ends it and hides the footer. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (mStatus == IDLE) {
                startLoadMore();
            }
        } else if (mStatus == LOADING_MORE) {
            mStatus = IDLE;
            if (mFooterView instanceof SwipeTrigger) {
                ((SwipeTrigger) mFooterView).onComplete();
            }
            mResetRunnable.run();
        }
    }

    private void startRefresh() {
        removeCallbacks(mResetRunnable);
        mStatus = REFRESHING;
        setOffset(distance(mHeaderView), true);
        if (mHeaderView instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) mHeaderView).onRefresh();
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        removeCallbacks(mResetRunnable);
        mStatus = LOADING_MORE;
        setOffset(-distance(mFooterView), true);
        if (mFooterView instanceof SwipeLoadMoreTrigger) {
            ((SwipeLoadMoreTrigger) mFooterView).onLoadMore();
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    /** The target was scrolled down and shows its last item: load more. */
    private void onTargetScrolled() {
        if (mStatus == IDLE && mLoadMoreListener != null && mDragDirection == 0
                && !mTargetView.canScrollVertically(1) && mTargetView.canScrollVertically(-1)) {
            startLoadMore();
        }
    }

    private int distance(View view) {
        return view != null && view.getMeasuredHeight() > 0 ? view.getMeasuredHeight() : mDefaultDistance;
    }

    private void setOffset(int offset, boolean automatic) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        if (offset >= 0 && mHeaderView instanceof SwipeTrigger) {
            ((SwipeTrigger) mHeaderView).onMove(offset, false, automatic);
        }
        if (offset <= 0 && mFooterView instanceof SwipeTrigger) {
            ((SwipeTrigger) mFooterView).onMove(offset, false, automatic);
        }
    }

    /** Which way a drag of dy may start from here: 1 down (refresh), -1 up (load more), 0 none. */
    private int dragDirection(float dy) {
        if (mStatus != IDLE) {
            return 0;
        }
        if (dy > mTouchSlop && mRefreshListener != null
                && (mTargetView == null || !mTargetView.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -mTouchSlop && mLoadMoreListener != null
                && (mTargetView == null || !mTargetView.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    mDragDirection = dragDirection(ev.getY() - mDownY);
                }
                break;
            default:
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDragDirection == 0) {
                    mDragDirection = dragDirection(dy);
                    if (mDragDirection != 0) {
                        removeCallbacks(mResetRunnable);
                    }
                }
                if (mDragDirection > 0) {
                    setOffset(Math.max(0, (int) (dy / 2)), false);
                } else if (mDragDirection < 0) {
                    setOffset(Math.min(0, (int) (dy / 2)), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = mDragDirection;
                mDragDirection = 0;
                if (direction > 0 && ev.getActionMasked() == MotionEvent.ACTION_UP && mOffset >= distance(mHeaderView)) {
                    startRefresh();
                } else if (direction < 0 && ev.getActionMasked() == MotionEvent.ACTION_UP && -mOffset >= distance(mFooterView)) {
                    startLoadMore();
                } else if (direction != 0) {
                    mResetRunnable.run();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Inside a scrolling parent the height is open: take the content's own height.
        boolean unbounded = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView || child == mFooterView) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY), unbounded
                        ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            }
        }
        if (unbounded) {
            setMeasuredDimension(getMeasuredWidth(), contentHeight + getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == mHeaderView) {
                child.layout(left, top - h, left + w, top);
            } else if (child == mFooterView) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }
}
