/*
 * Completion handler for ParserSvga.playFromName. It draws the parsed asset into the view given at
 * request time, with ParserSvga.loops as read at completion, then calls d(). A null view skips
 * this, and parse errors are ignored.
 */
package com.cybetra.yami.ui.home.utils;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class SvgaViewCallback implements SVGAParser.ParseCompletion {
        final ParserSvga parser;
        final SVGAImageView view;

     SvgaViewCallback(ParserSvga parser, SVGAImageView imageView) {

            this.parser = parser;
            this.view = imageView;
        }

        @Override
        public void onComplete(@org.jetbrains.annotations.NotNull SVGAVideoEntity video) {
            SVGADrawable drawable = new SVGADrawable(video);
            if (view != null) {
                view.setImageDrawable(drawable);
                view.setLoops(parser.loops);
                view.d();
            }
        }

        @Override
        public void onError() {

        }
    }
