package com.quatatec.lib_component_common.util;

import android.widget.ImageView;

/**
 * Image loading by target width, over ImageLoader.
 */
public class ImageLoaderUtils {

    /**
     * Loads the url resized to width px.
     */
    public static void loadImage(ImageView imageView, String url, int width) {
        ImageLoader.loadSizedImage(imageView, url, width);
    }

    /**
     * Same as ImageLoader.a.
     */
    public static void loadImage(ImageView imageView, String url, int placeholderResId, int errorResId, int width,
                                 boolean isGray, boolean isRound, int unused) {
        ImageLoader.a(imageView, url, placeholderResId, errorResId, width, isGray, isRound, unused);
    }
}
