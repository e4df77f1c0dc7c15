/*
 * Completion handler for play() with isLoopForever. It draws into parser.imageView as that field
 * stands when the parse finishes, and always sets loops to -1 whatever ParserSvga.loops holds.
 */
package com.cybetra.yami.ui.home.utils;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

 class SvgaInfiniteLoopCallback implements SVGAParser.ParseCompletion {
        final ParserSvga parser;

     SvgaInfiniteLoopCallback(ParserSvga parser) {
            this.parser = parser;
        }

        @Override
        public void onComplete(SVGAVideoEntity videoItem) {
            SVGADrawable drawable = new SVGADrawable(videoItem);
            // The drawable is built before this check, so a null field only discards it.
            if (parser.imageView == null) {return;}
            parser.imageView.setImageDrawable(drawable);
            parser.imageView.setLoops(-1);
            parser.imageView.d();
        }

        @Override
        public void onError() {

        }
    }
