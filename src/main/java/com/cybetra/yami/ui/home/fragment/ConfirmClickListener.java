/*
 * Click handler that rebuilds the fragment's shared saveList from the per-group choices in
 * chooseLabels and hands it to the presenter's saveLabels.
 */
package com.cybetra.yami.ui.home.fragment;

import android.view.View;

import com.cybetra.yami.ui.home.bean.ChooseLabelBean;

/**
 * Saves every chosen label id of the my-labels page.
 */
class ConfirmClickListener implements View.OnClickListener {
    private final CreateMyLabelFragment fragment;

    ConfirmClickListener(CreateMyLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Cleared first so each tap sends the current choice, not what earlier taps collected.
        fragment.saveList.clear();
        if (fragment.chooseLabels != null) {
            for (ChooseLabelBean bean : fragment.chooseLabels) {
                if (bean.getChooseList() == null) continue;
                for (String labelId : bean.getChooseList()) {
                    // Null ids are skipped and the contains check drops an id chosen in two
                    // groups, so groups [a,b] and [b,c] send [a,b,c].
                    if (labelId != null && !fragment.saveList.contains(labelId)) {
                        fragment.saveList.add(labelId);
                    }
                }
            }
        }
        if (fragment.presenter != null) {
            fragment.presenter.saveLabels(fragment.saveList);
        }
    }
}
