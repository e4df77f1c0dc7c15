package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * While the call still rings, a change of the phone's ringer mode restarts the alert so it
 * follows the new mode (silent, vibrate, normal).
 */
class RingerModeChangeReceiver extends BroadcastReceiver {
    final BaseCallActivity activity;

    RingerModeChangeReceiver(BaseCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AudioManager.RINGER_MODE_CHANGED_ACTION.equals(intent.getAction())
                || activity.getCallDurationSeconds() > 0L) {
            return;
        }
        MediaCallKit.updateAlerts(context, false);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
            MediaCallKit.updateAlerts(context, true);
        }
    }
}
