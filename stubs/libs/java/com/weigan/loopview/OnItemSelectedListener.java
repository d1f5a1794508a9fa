// Replacement for LoopView (com.weigan): told the index the user picked on the wheel.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
