/*
 * Completion handler for playFromUrlFallback. It puts the parsed animation on the view fixed at
 * request time, using ParserSvga.loops as read at completion. It then calls stepToPercentage(0.0,
 * false) instead of d(), unlike SvgaLoopCallback. A null view or a parse error leaves nothing
 * changed.
 */
package com.cybetra.yami.ui.home.utils;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

 class SvgaFrameCallback implements SVGAParser.ParseCompletion {
        final ParserSvga parser;
        final SVGAImageView view;

     SvgaFrameCallback(ParserSvga parser, SVGAImageView view) {
            this.parser = parser;
            this.view = view;
        }

        @Override
        public void onComplete(@org.jetbrains.annotations.NotNull SVGAVideoEntity video) {
            SVGADrawable drawable = new SVGADrawable(video);
            if (view != null) {
                view.setImageDrawable(drawable);
                view.setLoops(parser.loops);
                view.stepToPercentage(0.0, false);
            }
        }

        @Override
        public void onError() {

        }
    }
