// Stand-in for MVPArms's Glide rounded-corner transformation (obfuscated glide.a_2): rounds the bitmap's
// corners with the given radius in px (the served Glide's TransformationUtils does the drawing).
package com.jess.arms.http.imageloader.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class a_2 extends BitmapTransformation {
    private static final byte[] ID = "com.jess.arms.http.imageloader.glide.a_2".getBytes(Charset.forName("UTF-8"));
    private final int radius;

    public a_2(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && ((a_2) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.length * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
