/*
 * Completion handler for ParserSvga's disk and network routes. It stores the parsed entity in
 * SvgaMemoryCache under the URL path, then draws it through showSvga.
 */
package com.cybetra.yami.ui.home.utils;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class SvgaCacheCallback implements SVGAParser.ParseCompletion {

        final ParserSvga parser;
        final String url;

        SvgaCacheCallback(ParserSvga parser, String url) {
            this.parser = parser;
            this.url = url;
        }

        @Override
        public void onComplete(@org.jetbrains.annotations.NotNull SVGAVideoEntity videoItem) {
            LogUtil.d("ParserSvga", "onComplete: ");
            try {
                SvgaMemoryCache cache = SvgaMemoryCache.getInstance();
                // An existing entry for the key is kept, not replaced.
                if (!cache.snapshot().containsKey(url)) {
                    cache.put(url, videoItem);
                }
            } catch (IllegalStateException e) {

            } finally {
                // In finally, so the animation is still shown when the cache throws the swallowed
                // IllegalStateException.
                parser.showSvga(videoItem);
            }
        }

        @Override
        public void onError() {
            // Errors are only logged, so the target view keeps whatever it showed before.
            LogUtil.d("ParserSvga", "onError: ");
        }
    }
