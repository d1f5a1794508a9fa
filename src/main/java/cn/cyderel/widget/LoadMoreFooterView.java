/*
 * Load-more footer that only changes its own text as SwipeToLoadLayout reports pulling, loading,
 * completion and reset; it holds no other state.
 */
package cn.cyderel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * SwipeToLoadLayout的上拉加载尾（id为swipe_load_more_footer）：用文字显示加载的状态.
 */
public class LoadMoreFooterView extends TextView implements SwipeLoadMoreTrigger, SwipeTrigger {

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("上拉加载更多");
    }

    @Override
    public void onLoadMore() {
        setText("正在加载...");
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // The footer is pulled upwards, so y is negative; past its own height a release loads.
        if (!isComplete && !automatic) {
            setText(-y >= getHeight() ? "释放立即加载" : "上拉加载更多");
        }
    }

    @Override
    public void onComplete() {
        setText("加载完成");
    }

    @Override
    public void onReset() {
        setText("上拉加载更多");
    }
}
