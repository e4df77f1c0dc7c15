package com.cybetra.yami.common.widget.tab.utils;

import android.view.View;

import com.cybetra.yami.common.widget.tab.widget.MsgView;

/**
 * Shows an unread count on a badge: hidden at 0 or less, "99+" above 99. With dotOnly the badge
 * shows without a number.
 */
public class MsgViewUtils {

    public static void show(MsgView msgView, boolean dotOnly, int num) {
        if (msgView == null) {
            return;
        }
        if (num <= 0) {
            msgView.setVisibility(View.GONE);
            return;
        }
        msgView.setText(dotOnly ? "" : (num > 99 ? "99+" : String.valueOf(num)));
        msgView.setVisibility(View.VISIBLE);
    }
}
