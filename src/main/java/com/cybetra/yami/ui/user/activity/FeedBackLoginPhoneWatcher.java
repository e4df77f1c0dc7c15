/*
 * Watches the phone number field on the feedback screen and passes each edit through the
 * ClickUtils filter and then its formatter.
 */
package com.cybetra.yami.ui.user.activity;

import com.cybetra.yami.common.listener.SimpleTextWatcher;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.common.utils.LogUtils;

class FeedBackLoginPhoneWatcher extends SimpleTextWatcher {
    final FeedBackActivity activity;

    FeedBackLoginPhoneWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Filtering runs before formatting on the same change range. An exception from either
            // step is logged and not rethrown out of the watcher.
            ClickUtils.filterInput(s, activity.loginPhoneEt);
            ClickUtils.formatInput(s, start, before, count, activity.loginPhoneEt);
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
        }
    }
}
