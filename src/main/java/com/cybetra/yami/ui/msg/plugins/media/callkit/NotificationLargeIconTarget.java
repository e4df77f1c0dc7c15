/*
 * Completion callback for NotificationAvatarFetcher: it sets the scaled portrait on the fetcher's
 * iv_pic view and posts the same notification again so the image shows.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.quatatec.lib_component_common.callback.DrawableCallback;
import com.cybetra.yami.R;

class NotificationLargeIconTarget implements DrawableCallback {
    final NotificationAvatarFetcher owner;

    NotificationLargeIconTarget(NotificationAvatarFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        // Expects a BitmapDrawable; any other drawable type fails this cast.
        Bitmap avatar = ((BitmapDrawable) drawable).getBitmap();

        NotificationAvatarFetcher ncl = this.owner;
        ncl.remoteViews.setImageViewBitmap(R.id.iv_pic, ncl.scaleLargeIcon(avatar));
        ncl.notificationManager.notify(ncl.notificationId, ncl.notification);
    }
}
