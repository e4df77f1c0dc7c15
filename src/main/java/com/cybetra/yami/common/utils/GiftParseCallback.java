package com.cybetra.yami.common.utils;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

/**
 * One parsed gift animation for a ChatGiftUtil: kept in the memory cache under the URL path, then
 * played. A failed parse ends the gift for the listener.
 */
class GiftParseCallback implements SVGAParser.ParseCompletion {
    final ChatGiftUtil owner;
    final URL url;
    final String cacheKey;

    GiftParseCallback(ChatGiftUtil owner, URL url, String cacheKey) {
        this.owner = owner;
        this.url = url;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        try {
            if (owner.memoryCache != null && !owner.memoryCache.snapshot().containsKey(cacheKey)) {
                owner.memoryCache.put(cacheKey, videoItem);
            }
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } finally {
            owner.setDrawable(new SVGADrawable(videoItem));
            owner.play();
        }
    }

    @Override
    public void onError() {
        LogUtils.e("gift svga parse failed: " + url);
        if (owner.listener != null) {
            owner.listener.onGiftFinished();
        }
    }
}
