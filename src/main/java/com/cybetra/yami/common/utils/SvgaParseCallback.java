/*
 * Completion handler for one parse request. On success it stores the entity in the owner's memory
 * cache under cacheKey and shows it. On failure it retries the network load through the owner,
 * sharing the owner's retryCount across attempts.
 */
package com.cybetra.yami.common.utils;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

import java.net.URL;

class SvgaParseCallback implements SVGAParser.ParseCompletion {

    final com.cybetra.yami.common.utils.SvgaLoader owner;
    final URL url;
    final String cacheKey;

    SvgaParseCallback(com.cybetra.yami.common.utils.SvgaLoader owner1, URL url, String cacheKey) {
        owner = owner1;
        this.url = url;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
        LogUtils.d("sweety_avga_tag", "onComplete: ");

        try {
            // Only the first entity for a key is stored. An IllegalStateException from the cache
            // is logged, and the finally block still plays the entity.
            if (!owner.memoryCache.snapshot().containsKey(cacheKey)) {
                owner.memoryCache.put(cacheKey, videoItem);
            }
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } finally {
            owner.applyEntity(videoItem);
        }
    }


    @Override
    public void onError() {
        LogUtils.d("sweety_avga_tag", "onError: ");
        owner.retryCount++;
        // With retryCount reset to 0 by attachAndLoad, errors 1 to 3 trigger a retry and the
        // fourth stops, calling onStart then onFinish on the listener.
        if (owner.retryCount > 3) {
            SvgaLoader.LoadCallback listener = owner.listener;
            if (listener != null) {
                listener.onStart();
                listener.onFinish();
            }
        } else {
            owner.loadFromNetwork(url);
        }
    }
}
