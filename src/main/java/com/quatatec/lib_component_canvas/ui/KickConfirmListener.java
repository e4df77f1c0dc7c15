package com.quatatec.lib_component_canvas.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * OK on the kicked-out notice closes it and the notice screen.
 */
class KickConfirmListener implements View.OnClickListener {
    private final Activity activity;
    private final Dialog dialog;

    KickConfirmListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
