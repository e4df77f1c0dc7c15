/*
 * Gives the picture selector one shared image loader that loads each URL into its ImageView
 * through Glide with default options.
 */
package com.cybetra.yami.ui.community.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/** The picture selector's image loader (Glide). */
public final class ImageEngineFactory {
    private static final ImageEngine ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    };

    private ImageEngineFactory() {
    }

    /**
     * Returns the same instance on every call.
     */
    public static ImageEngine create() {
        return ENGINE;
    }
}
