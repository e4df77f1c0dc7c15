/*
 * Text watcher that recomputes the commit button's enabled state after every edit of the phrase
 * field; only afterTextChanged acts.
 */
package com.cybetra.yami.ui.msg.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.cybetra.yami.R;

/**
 * The commit button is enabled only while the phrase has text.
 */
class CommonWordsInputWatcher implements TextWatcher {
    private final CommonWordsEditActivity activity;

    CommonWordsInputWatcher(CommonWordsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first means a phrase of only spaces leaves the button disabled; the button is
        // fetched through the activity's view cache on each change.
        activity.getCachedView(R.id.btn_commit).setEnabled(s.toString().trim().length() > 0);
    }
}
