/*
 * Once register is called, listens for wired-headset plug broadcasts and flips the speakerphone of
 * the given AudioManager. The registered flag lets unregister be called twice, or before register,
 * without passing an unregistered receiver to unregisterReceiver, which throws.
 */
package com.cybetra.yami.ui.home.module.matching;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Routes call audio by the wired headset: plugged in, the speaker goes off; unplugged, it goes
 * back on.
 */
public class HeadsetReceiver extends BroadcastReceiver {
    private final AudioManager audioManager;
    private boolean registered;

    public HeadsetReceiver(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        registered = true;
    }

    public void unregister(Context context) {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (audioManager != null && Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            // The state extra is 0 when unplugged and 1 when plugged; a missing extra also reads
            // as 0 and turns the speaker on.
            audioManager.setSpeakerphoneOn(intent.getIntExtra("state", 0) == 0);
        }
    }
}
