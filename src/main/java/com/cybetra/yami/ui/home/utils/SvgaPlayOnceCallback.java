/*
 * First stage of ParserSvga.playNamed. It draws the named asset on the given view with loops fixed
 * at 1, ignoring ParserSvga.loops, and calls d(). It then registers SvgaPlaybackCallback on the
 * view.
 */
package com.cybetra.yami.ui.home.utils;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

 class SvgaPlayOnceCallback implements SVGAParser.ParseCompletion {
        final ParserSvga parser;
        final String url;
        final SVGAImageView view;

     SvgaPlayOnceCallback(ParserSvga parser, SVGAImageView imageView, String url) {
            this.parser = parser;
            this.view = imageView;
            this.url = url;
        }

        @Override
        public void onComplete(@org.jetbrains.annotations.NotNull SVGAVideoEntity video) {
            SVGADrawable drawable = new SVGADrawable(video);
            if (view != null) {
                view.setImageDrawable(drawable);
                view.setLoops(1);
                view.d();
                // The playback callback keeps this object so that it can later reach url and the
                // ParserSvga's parser.
                view.setCallback(new SvgaPlaybackCallback(this));
            }
        }

        @Override
        public void onError() {

        }
    }
