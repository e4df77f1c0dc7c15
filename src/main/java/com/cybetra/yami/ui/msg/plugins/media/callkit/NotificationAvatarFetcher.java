/*
 * Loads a conversation portrait into the custom view of a notification that is already posted. run
 * starts an asynchronous bitmap load of the URL from StringUtils.resizeImageUrl(portraitUrl, 100)
 * and passes a NotificationLargeIconTarget pointing back at this object. That target reads these
 * package-private fields, sets the scaled bitmap on iv_pic and posts notification again under the
 * same notificationId, so the shown notification is redrawn.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.quatatec.lib_component_common.util.ImageLoader;
import com.quatatec.lib_component_common.util.StringUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.DensityUtils;

final class NotificationAvatarFetcher implements Runnable {
    final Context context;
    final String portraitUrl;
    final RemoteViews remoteViews;
    final NotificationManager notificationManager;
    final int notificationId;
    final Notification notification;

    NotificationAvatarFetcher(Context context, String portraitUrl, RemoteViews remoteViews, NotificationManager notificationManager, int notificationId, Notification notification) {
        this.context = context;
        this.portraitUrl = portraitUrl;
        this.remoteViews = remoteViews;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public void run() {
        ImageLoader.loadBitmapWithCallback(context, StringUtils.resizeImageUrl(portraitUrl, 100), DensityUtils.dpToPx(7), new NotificationLargeIconTarget(this));
    }

    /**
     * Icons are returned unchanged from Android 8.1 (O_MR1) on. Below that, an icon larger than
     * the compat maximum is shrunk to fit with its aspect ratio kept: with 64x64 limits, a 200x100
     * icon gets ratio min(0.32, 0.64) and becomes 64x32. Math.max(1, …) guards against a zero
     * size.
     */
    final Bitmap scaleLargeIcon(Bitmap icon) {
        if (icon == null || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            return icon;
        }

        Resources resources = context.getResources();
        int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
        int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
        if (icon.getWidth() <= maxWidth && icon.getHeight() <= maxHeight) {
            return icon;
        }

        double ratio = Math.min((double) maxWidth / Math.max(1, icon.getWidth()),
                (double) maxHeight / Math.max(1, icon.getHeight()));
        return Bitmap.createScaledBitmap(icon, (int) Math.ceil(icon.getWidth() * ratio),
                (int) Math.ceil(icon.getHeight() * ratio), true);
    }
}
