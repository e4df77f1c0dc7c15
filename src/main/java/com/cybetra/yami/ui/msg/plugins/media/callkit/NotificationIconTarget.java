/*
 * Completion callback for NotificationAvatarLoader: it puts the loaded portrait, scaled by the
 * loader, on iv_pic and posts the loader's notification again under its id.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.quatatec.lib_component_common.callback.DrawableCallback;
import com.cybetra.yami.R;

class NotificationIconTarget implements DrawableCallback {
    final NotificationAvatarLoader owner;

    NotificationIconTarget(NotificationAvatarLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        // Expects a BitmapDrawable; any other drawable type fails this cast.
        Bitmap avatar = ((BitmapDrawable) drawable).getBitmap();

        NotificationAvatarLoader ncl = this.owner;
        ncl.remoteViews.setImageViewBitmap(R.id.iv_pic, ncl.scaleLargeIcon(avatar));
        ncl.notificationManager.notify(ncl.notificationId, ncl.notification);
    }
}
