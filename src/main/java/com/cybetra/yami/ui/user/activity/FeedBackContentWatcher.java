/*
 * Watches the feedback text box. Each edit is first run through the shared input filter, and then
 * the trimmed length sets whether the save button is enabled and updates a counter shown against
 * 200.
 */
package com.cybetra.yami.ui.user.activity;

import com.cybetra.yami.common.listener.SimpleTextWatcher;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.common.utils.LogUtils;

class FeedBackContentWatcher extends SimpleTextWatcher {
    final FeedBackActivity activity;

    FeedBackContentWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            ClickUtils.filterInput(s, activity.etContent);
            String content = activity.etContent.getText().toString().trim();
            // Length is measured after trim, so text made only of spaces keeps save disabled and
            // counts as 0, and "  hi " shows 2/200.
            boolean hasText = content.length() > 0;
            activity.saveTv.setEnabled(hasText);
            activity.tvNumber.setText(content.length() + "/" + 200);
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
        }
    }
}
