package com.android.framework.res.fragment;

import android.view.View;

/**
 * Cancel button of NormalDialogFragment: closes the dialog, then tells its listener.
 */
class CancelClickListener implements View.OnClickListener {
    private final NormalDialogFragment fragment;

    CancelClickListener(NormalDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissAllowingStateLoss();
        if (fragment.listener != null) {
            fragment.listener.onCancel();
        }
    }
}
