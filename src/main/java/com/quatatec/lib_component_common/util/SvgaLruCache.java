/*
 * LRU cache of parsed SVGA animations, keyed by string and sized in KB. The single instance is
 * created on the first getInstance call. Its capacity is one sixth of the maximum heap; for
 * example, a 256 MB heap gives 268435456 / 1024 / 6 = 43690 KB. Each entry is weighed by the
 * bitmaps it holds.
 */
package com.quatatec.lib_component_common.util;

import android.graphics.Bitmap;

import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SvgaLruCache extends BaseLruCache<String, SVGAVideoEntity> {
    static SvgaLruCache instance;

    private SvgaLruCache() {
        super(calculateCacheSize());
    }

    public static SvgaLruCache getInstance() {
        if (instance == null) {
            instance = new SvgaLruCache();
        }
        return instance;
    }

    // 最大内存的六分之一，单位KB
    private static int calculateCacheSize() {
        return (int) (Runtime.getRuntime().maxMemory() / 1024 / 6);
    }

    public void releaseAll() {
        try {
            // Iterates a snapshot so that remove(k) does not change the map being walked. An
            // exception stops the loop and leaves any remaining entries cached.
            Map<String, SVGAVideoEntity> snapshot = snapshot();
            if (snapshot == null || snapshot.size() == 0) {
                return;
            }
            Iterator<Map.Entry<String, SVGAVideoEntity>> it = snapshot.entrySet().iterator();
            Map.Entry<String, SVGAVideoEntity> entry;
            while (it.hasNext()) {
                entry = it.next();
                String k = entry.getKey();
                SVGAVideoEntity value = entry.getValue();
                if (value != null){
                    // a() is called on each value before it is removed.
                    value.a();
                }
                remove(k);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int sizeOf(String key, SVGAVideoEntity value) {
        // Sums getByteCount over the bitmaps in the map that f() returns, then divides by 1024
        // using integer division. For example, two 100x100 ARGB_8888 bitmaps give 80000 / 1024 =
        // 78 KB, and an entity under 1 KB weighs 0.
        int memSize = 0;
        if (value != null) {
            HashMap<String, Bitmap> map = value.f();
            if (map != null) {
                Iterator<Map.Entry<String, Bitmap>> it = map.entrySet().iterator();
                Map.Entry<String, Bitmap> entry;
                while (it.hasNext()) {
                    entry = it.next();
                    Bitmap v = entry.getValue();
                    if (v != null) {
                        memSize += v.getByteCount();
                    }
                }
            }
        }
        return memSize / 1024;
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, SVGAVideoEntity oldValue, SVGAVideoEntity newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
    }

    @Override
    protected SVGAVideoEntity create(String key) {
        return super.create(key);
    }

}
