package com.cybetra.yami.ui.chatroom.view.fragment.pannel;

import android.view.View;

/**
 * A tap on the sheet's empty area closes it.
 */
public class DismissClickListener implements View.OnClickListener {
    private final BaseBottomSheetDialogFragment fragment;

    public DismissClickListener(BaseBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissAllowingStateLoss();
    }
}
