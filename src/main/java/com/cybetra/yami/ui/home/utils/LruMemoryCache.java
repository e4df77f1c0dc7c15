package com.cybetra.yami.ui.home.utils;

import android.util.LruCache;

/**
 * A size-bounded memory cache that drops the least recently used entries first.
 */
public class LruMemoryCache<K, V> extends LruCache<K, V> {

    public LruMemoryCache(int maxSize) {
        super(maxSize);
    }
}
