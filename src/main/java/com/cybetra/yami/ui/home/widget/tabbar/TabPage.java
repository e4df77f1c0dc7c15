/*
 * Callbacks the tab bar delivers to tab fragments on selection, reselection and refresh;
 * unselection defaults to doing nothing.
 */
package com.cybetra.yami.ui.home.widget.tabbar;

public interface TabPage {
    void onTabSelected(int position);

    void onTabReselected(int position);

    void onTabRefresh(int position);

    default void onTabUnselected(int position) {
    }
}
