/*
 * Fetches a portrait and puts it into an already posted notification's custom view. run loads the
 * bitmap for StringUtils.resizeImageUrl(portraitUrl, 100) asynchronously and hands a
 * NotificationIconTarget that points back here. The target uses these package-private fields to
 * set the scaled image on iv_pic and calls notify with the same notificationId, which replaces the
 * shown notification so the new image appears.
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

final class NotificationAvatarLoader implements Runnable {
    final Context context;
    final String portraitUrl;
    final RemoteViews remoteViews;
    final NotificationManager notificationManager;
    final int notificationId;
    final Notification notification;

    NotificationAvatarLoader(Context context, String portraitUrl, RemoteViews remoteViews, NotificationManager notificationManager, int notificationId, Notification notification) {
        this.context = context;
        this.portraitUrl = portraitUrl;
        this.remoteViews = remoteViews;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public void run() {
        ImageLoader.loadBitmapWithCallback(this.context, StringUtils.resizeImageUrl(this.portraitUrl, 100), DensityUtils.dpToPx(7), new NotificationIconTarget(this));
    }

    /**
     * From O_MR1 on, and for null, the icon is passed through. On older versions only an icon that
     * exceeds the compat maximum width or height is scaled down by the smaller of the two ratios,
     * rounding up: with 64x64 limits, a 100x300 icon gets ratio about 0.213 and becomes 22x64.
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
