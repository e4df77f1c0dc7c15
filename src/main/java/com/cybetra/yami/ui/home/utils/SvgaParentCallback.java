/*
 * Second stage of ParserSvga.playNamed, reached from SvgaPlaybackCallback.b. It draws the parse of
 * the stored url into the same view with loops 0, then calls d(). The view is non-null here
 * because SvgaPlayOnceCallback installs the playback callback only after its own null check.
 */
package com.cybetra.yami.ui.home.utils;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

 class SvgaParentCallback implements SVGAParser.ParseCompletion {
        final SvgaPlaybackCallback parent;

   SvgaParentCallback(SvgaPlaybackCallback parent) {
            this.parent = parent;
        }

        @Override
        public void onComplete(@org.jetbrains.annotations.NotNull SVGAVideoEntity video) {
            SVGADrawable drawable = new SVGADrawable(video);
            parent.parent.view.setImageDrawable(drawable);
            parent.parent.view.setLoops(0);
            parent.parent.view.d();
        }

        @Override
        public void onError() {

        }
    }
