package com.android.framework.res.fragment;

import android.view.View;

/**
 * Confirm button of NormalDialogFragment: closes the dialog, then tells its listener.
 */
class ConfirmClickListener implements View.OnClickListener {
    private final NormalDialogFragment fragment;

    ConfirmClickListener(NormalDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissAllowingStateLoss();
        if (fragment.listener != null) {
            fragment.listener.onConfirm();
        }
    }
}
