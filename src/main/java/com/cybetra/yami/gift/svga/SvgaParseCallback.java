/*
 * Completion handler for one SVGA parse started by GiftSvgaLoader. A parsed entity is cached under
 * the URL-path key if that key is absent and then handed to onSvgaParsed for display. A parse
 * error makes the loader fetch from the network again.
 */
package com.cybetra.yami.gift.svga;

import android.util.Log;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

import org.jetbrains.annotations.NotNull;

class SvgaParseCallback implements SVGAParser.ParseCompletion {
    final GiftSvgaLoader owner;
    final URL url;
    final String key;

    SvgaParseCallback(GiftSvgaLoader owner, URL url, String key) {
        this.owner = owner;
        this.url = url;
        this.key = key;
    }

    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
        Log.d("VoiceGiftStaticUtil", "onComplete: ");
        try {
            // An IllegalStateException from the cache is ignored, and the finally block still
            // plays the entity, so a cache failure does not stop display.
            if (!this.owner.memoryCache.getCacheMap().containsKey(this.key)) {
                this.owner.memoryCache.put(this.key, videoItem);
            }
        } catch (IllegalStateException e) {
        } finally {
            this.owner.onSvgaParsed(videoItem);
        }
    }

    public void onError() {
        Log.d("VoiceGiftStaticUtil", "onError: ");
        // retryCount lives on the loader and is reset only by load. The errors that bring the
        // count to 1, 2 and 3 each trigger a refetch, and the fourth error stops; each refetch
        // also queues another download attempt.
        owner.retryCount++;
        if (owner.retryCount <= 3) {
            owner.fetchRemote(url);
        }
    }
}
