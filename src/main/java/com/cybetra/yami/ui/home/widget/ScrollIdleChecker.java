/*
 * Handler callback that decides when a HomeScrollView has come to rest. Idle is declared only
 * after two consecutive checks 80 ms apart see the same scrollY with no finger down, so idle comes
 * at least 160 ms after the last trigger.
 */
package com.cybetra.yami.ui.home.widget;

import android.os.Handler;
import android.os.Message;

class ScrollIdleChecker implements Handler.Callback {
    final HomeScrollView scrollView;
    private int lastScrollY;

    ScrollIdleChecker(HomeScrollView view) {
        scrollView = view;
        // MIN_VALUE matches no real offset, so the first check after a reset always re-schedules.
        lastScrollY = Integer.MIN_VALUE;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Value 1 is the message scheduleIdleCheck sends; any other message is left to the
        // Handler.
        if (message.what != 1) {
            return false;
        }

        int scrollY = scrollView.getScrollY();
        if (scrollView.touching || lastScrollY != scrollY) {
            lastScrollY = scrollY;
            scrollView.scheduleIdleCheck();
        } else {
            // Reset so that the next scroll sequence again needs two stable readings.
            lastScrollY = Integer.MIN_VALUE;
            scrollView.setScrollState(HomeScrollView.OnScrollChangedListener.STATE_IDLE);
        }
        return true;
    }
}
