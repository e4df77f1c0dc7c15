/*
 * Glide target that receives a decoded Bitmap, wraps it in a BitmapDrawable and passes it to the
 * DrawableCallback given at construction; ImageLoader.loadBitmapWithCallback creates one for each
 * request.
 */
package com.quatatec.lib_component_common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quatatec.lib_component_common.callback.DrawableCallback;

import org.jetbrains.annotations.NotNull;

final class BitmapDrawableTarget extends SimpleTarget<Bitmap> {
    /**
     * May be null; the bitmap is then still wrapped, but nobody is notified.
     */
    final DrawableCallback callback;

    BitmapDrawableTarget(DrawableCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NotNull Bitmap resource, Transition<? super Bitmap> glideAnimation) {
        if (resource != null) {
            BitmapDrawable drawable = new BitmapDrawable(resource);
            if (callback != null) {
                callback.onDrawableLoaded(drawable);
            }
        }
    }
}
