/*
 * Glide bitmap transformation that returns a grayscale copy of the loaded image, computed pixel by
 * pixel, without using the requested output size or the bitmap pool.
 */
package com.quatatec.lib_component_common.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

class GrayscaleTransformation extends BitmapTransformation {

    private Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();
        int[] pixels = new int[width * height];
        bmpOriginal.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                int pixel = pixels[index];
                int r = (pixel & 0x00FF0000) >> 16;
                int g = (pixel & 0x0000FF00) >> 8;
                int b = pixel & 0x000000FF;
                // Weighted sum 0.3, 0.59, 0.11: pure red (255, 0, 0) gives 76, so the pixel
                // becomes 0xFF4C4C4C; alpha is always set to opaque.
                int gray = (int) (0.3 * r + 0.59 * g + 0.11 * b);
                pixel = (0xFF000000 | (gray << 16) | (gray << 8) | gray);
                pixels[index] = pixel;
            }
        }
        // RGB_565 keeps only 5 or 6 bits per channel and no alpha, so the gray levels written here
        // are quantised when stored.
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bmpGrayscale.setPixels(pixels, 0, width, 0, 0, width, height);
        return ThumbnailUtils.extractThumbnail(bmpGrayscale,width,height);
    }

    @Override protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
            int outWidth, int outHeight) {
        return toGrayscale(toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
