package com.cybetra.yami.ui.msg.activity;

import com.android.framework.res.view.DialogNormalView;
import com.quatatec.plus.statistic.dialog.NormalDialog;

/**
 * "Leave" dialog of a matched chat: cancel (狠心离开) hangs up and leaves; confirm (我点错了) stays.
 */
class LeaveDialogListener implements DialogNormalView.DialogButtonListener {
    private final MatchConversationActivity activity;
    private final NormalDialog dialog;

    LeaveDialogListener(MatchConversationActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        activity.hangUpAndExit();
    }

    @Override
    public void onConfirm() {
    }
}
