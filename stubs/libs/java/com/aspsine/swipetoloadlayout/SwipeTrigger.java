// Replacement for SwipeToLoadLayout (com.aspsine): callbacks a header/footer view gets about the drag and its end.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    /**
     * @param y          how far the view is pulled out, in px (negative for the footer)
     * @param isComplete true while the finished state is still shown
     * @param automatic  true when the layout moves by itself rather than by the finger
     */
    void onMove(int y, boolean isComplete, boolean automatic);

    /** Refreshing / loading has finished (setRefreshing(false) / setLoadingMore(false)). */
    void onComplete();

    /** The view is back in its hidden rest state. */
    void onReset();
}
