package com.cybetra.yami.common.widget.tab.utils;

import android.content.Context;

import com.cybetra.yami.common.widget.tab.widget.MsgView;

/**
 * Unread count on a list badge; a count of -1 or less hides it.
 */
public class TabBadgeHelper {

    public static void showUnreadCount(Context context, MsgView msgView, int count) {
        MsgViewUtils.show(msgView, false, count);
    }
}
