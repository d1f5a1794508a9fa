/*
 * Receives the index of a newly selected pager page.
 */
package cn.cyderel.ui.main.home.common;

public interface TabSwitchListener {

    void tabSwitch(int index);
}
