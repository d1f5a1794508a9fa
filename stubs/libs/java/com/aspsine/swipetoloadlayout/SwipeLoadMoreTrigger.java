// Replacement for SwipeToLoadLayout (com.aspsine): implemented by the footer view, told when loading more starts.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
