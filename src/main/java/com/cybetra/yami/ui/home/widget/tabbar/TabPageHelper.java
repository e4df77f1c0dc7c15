package com.cybetra.yami.ui.home.widget.tabbar;

/**
 * Times how long a main tab page is shown: from its selection until another tab is selected.
 */
class TabPageHelper {

    static void onTabSelected(MainBaseTabFragment<?> fragment, int index) {
        if (fragment.pageHelper != null) {
            fragment.pageHelper.start();
        }
    }

    static void onTabReselected(MainBaseTabFragment<?> fragment, int index) {
    }

    static void onTabUnselected(MainBaseTabFragment<?> fragment, int index) {
        if (fragment.pageHelper != null) {
            fragment.pageHelper.stopAndReport();
        }
    }
}
