/*
 * Creates notification builders tied to one channel, id "app_update", which the constructor
 * registers with low importance on Android 8.0 and later when the system does not have it yet.
 */
package com.cybetra.yami.common.utils.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Builds notifications on the app's channel. ongoing marks them as ongoing (not swipeable), as for
 * a running download.
 */
public class NotificationFactory {

    private static final String CHANNEL_ID = "app_update";

    private final Context context;
    private final boolean ongoing;

    public NotificationFactory(Context context, boolean ongoing) {
        this.context = context;
        this.ongoing = ongoing;
        // Channels exist only from API 26; on older versions the compat builder ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "更新", NotificationManager.IMPORTANCE_LOW));
            }
        }
    }

    public NotificationCompat.Builder create(String title, String content) {
        // Each call returns a fresh builder using the application's icon as the small icon; the
        // caller still has to build and post it.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setOngoing(ongoing);
    }
}
