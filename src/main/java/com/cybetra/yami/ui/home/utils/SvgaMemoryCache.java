/*
 * Process-wide LRU cache of parsed SVGAVideoEntity objects, keyed by URL path by ParserSvga and
 * SvgaCacheCallback. Capacity and entry sizes are both counted in KiB, so they can be compared.
 */
package com.cybetra.yami.ui.home.utils;

import android.graphics.Bitmap;

import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.HashMap;
import java.util.Map;

public class SvgaMemoryCache extends LruMemoryCache<String, SVGAVideoEntity> {

    static SvgaMemoryCache instance;

    private SvgaMemoryCache() {
        super(calculateCacheSize());
    }

    public static SvgaMemoryCache getInstance() {
        if (instance == null) {
            // Created on the first getInstance call and then reused for the life of the process.
            instance = new SvgaMemoryCache();
        }
        return instance;
    }

    private static int calculateCacheSize() {
        // maxMemory is in bytes, so this is KiB; e.g. 268,435,456 bytes gives 262,144 KiB, and
        // dividing by 12 gives a capacity of 21,845.
        final long memoryClass = Runtime.getRuntime().maxMemory() / 1024;
        return (int) (memoryClass / 12);
    }

    public void clearAll() {
        try {
            // For each entry, video.a() is called on a non-null value before its key is removed.
            // Any exception is printed and ends the loop early.
            Map<String, SVGAVideoEntity> videos = snapshot();
            if (videos == null || videos.size() == 0) {
                return;
            }
            for (Map.Entry<String, SVGAVideoEntity> entry : videos.entrySet()) {
                String key = entry.getKey();
                SVGAVideoEntity video = entry.getValue();
                if (video != null) {
                    video.a();
                }
                remove(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int sizeOf(String key, SVGAVideoEntity value) {
        int total = 0;
        if (value != null) {
            // Adds up getByteCount over the non-null bitmaps in the map from f(); a null value or
            // null map counts as 0.
            HashMap<String, Bitmap> bitmapImages = value.f();
            if (bitmapImages != null) {
                for (Map.Entry<String, Bitmap> entry : bitmapImages.entrySet()) {
                    Bitmap bitmap = entry.getValue();
                    if (bitmap != null) {
                        total += bitmap.getByteCount();
                    }
                }
            }
        }
        // Integer division rounds down, e.g. two 640,000-byte bitmaps give 1,280,000 / 1024 =
        // 1250, and anything under 1024 bytes counts as 0.
        return total / 1024;
    }

    @Override
    protected SVGAVideoEntity create(String key) {
        return super.create(key);
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, SVGAVideoEntity oldValue, SVGAVideoEntity newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
    }


}
