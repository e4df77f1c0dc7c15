/*
 * Watches the nickname field. Each change is filtered through ClickUtils, and then the activity
 * re-evaluates its save button. Any failure is logged and not thrown.
 */
package com.cybetra.yami.ui.user.activity;

import android.text.Editable;

import com.cybetra.yami.common.listener.SimpleTextWatcher;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.common.utils.LogUtils;

class UserEditNickWatcher extends SimpleTextWatcher {
    final UserEditActivity activity;

    UserEditNickWatcher(UserEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            ClickUtils.filterInput(s, activity.etUserNick);
            // Called after the filter on every change, so the save button is re-checked for each
            // edit.
            activity.updateSaveButton();

        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
