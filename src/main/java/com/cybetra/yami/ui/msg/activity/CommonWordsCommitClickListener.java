/*
 * Reads the phrase editor's input through the activity's view cache, trims it, and hands non-empty
 * text to the activity's presenter to save.
 */
package com.cybetra.yami.ui.msg.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cybetra.yami.R;

/**
 * "Commit" on the phrase editor: saves the typed phrase.
 */
class CommonWordsCommitClickListener implements View.OnClickListener {
    private final CommonWordsEditActivity activity;

    CommonWordsCommitClickListener(CommonWordsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phrase = ((EditText) activity.getCachedView(R.id.et_input)).getText().toString().trim();
        // Empty or whitespace-only input is ignored without feedback.
        if (!TextUtils.isEmpty(phrase)) {
            activity.presenter.saveCommonWords(phrase);
        }
    }
}
