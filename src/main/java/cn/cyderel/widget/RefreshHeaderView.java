/*
 * Pull-to-refresh header whose text follows the SwipeToLoadLayout callbacks: the pull hint, the
 * release hint, refreshing, done, and back to the pull hint on reset.
 */
package cn.cyderel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * SwipeToLoadLayout的下拉刷新头（id为swipe_refresh_header）：用文字显示刷新的状态.
 */
public class RefreshHeaderView extends TextView implements SwipeRefreshTrigger, SwipeTrigger {

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("下拉刷新");
    }

    @Override
    public void onRefresh() {
        setText("正在刷新...");
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Pulled past the header's own height, a release starts the refresh.
        if (!isComplete && !automatic) {
            setText(y >= getHeight() ? "释放立即刷新" : "下拉刷新");
        }
    }

    @Override
    public void onComplete() {
        setText("刷新完成");
    }

    @Override
    public void onReset() {
        setText("下拉刷新");
    }
}
