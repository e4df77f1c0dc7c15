/*
 * Keeps ReportActivity's character counter in step with its content field: after each edit it
 * recolours and rewrites tvInputCommandCount, then calls the activity's enableSubmit.
 */
package com.cybetra.yami.ui.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.cybetra.yami.R;

class ContentTextWatcher implements TextWatcher {
    final ReportActivity activity;

    ContentTextWatcher(ReportActivity reportActivity) {
        this.activity = reportActivity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // The length is read from etContent rather than from the Editable argument; typing "abc"
        // gives 3, so the counter reads "3" in color_AEB0B3, while clearing the field gives 0 and
        // color_D9DADD.
        int length = this.activity.etContent.length();
        if (length == 0) {
            ReportActivity reportActivity = this.activity;
            reportActivity.tvInputCommandCount.setTextColor(reportActivity.getResources().getColor(R.color.color_D9DADD));
        } else {
            ReportActivity reportActivity2 = this.activity;
            reportActivity2.tvInputCommandCount.setTextColor(reportActivity2.getResources().getColor(R.color.color_AEB0B3));
        }
        this.activity.tvInputCommandCount.setText(String.valueOf(length));
        this.activity.enableSubmit();
    }
}
