// Replacement for SwipeToLoadLayout (com.aspsine): told when the list reaches its end / is pulled up.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
