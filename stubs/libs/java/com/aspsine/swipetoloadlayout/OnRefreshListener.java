// Replacement for SwipeToLoadLayout (com.aspsine): told when the user pulls down to refresh.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
