// Replacement for SwipeToLoadLayout (com.aspsine): implemented by the header view, told when refreshing starts.
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
