// Stand-in for PictureSelector (com.luck.picture.lib), a media picker UI: its broadcast helper under its obfuscated name:
// a(receiver, actions) registers, b(receiver, actions) unregisters, within the app.
package com.luck.picture.lib.d;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class b_2 {
    private final Context context;

    private b_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static b_2 a(Context context) {
        return new b_2(context);
    }

    public void a(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public void b(BroadcastReceiver receiver, String... actions) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException notRegistered) {
            // already unregistered
        }
    }
}
