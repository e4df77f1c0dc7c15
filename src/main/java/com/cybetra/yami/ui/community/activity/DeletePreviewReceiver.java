/*
 * On a broadcast with extras, removes the adapter item at the position extra and has the activity
 * update its next button.
 */
package com.cybetra.yami.ui.community.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** The picture preview deleted a picked item (extra "position"): it leaves the list too. */
class DeletePreviewReceiver extends BroadcastReceiver {
    private final SendDynamicActivity activity;

    DeletePreviewReceiver(SendDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null && activity.mediaAdapter != null) {
            // A missing position extra reads as -1, which goes to remove unchanged.
            activity.mediaAdapter.remove(extras.getInt("position", -1));
            activity.updateNextButton();
        }
    }
}
