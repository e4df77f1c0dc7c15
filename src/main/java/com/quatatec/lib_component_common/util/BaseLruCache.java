package com.quatatec.lib_component_common.util;

import android.util.LruCache;

import java.util.Map;

/**
 * LRU cache base of the library's caches; maxSize is in the units sizeOf returns.
 */
public class BaseLruCache<K, V> extends LruCache<K, V> {

    public BaseLruCache(int maxSize) {
        super(maxSize);
    }

    /**
     * A copy of the cached entries, least recently used first.
     */
    public Map<K, V> getCacheMap() {
        return snapshot();
    }
}
