/*
 * View callback registered by SvgaPlayOnceCallback. Only b() does work: it parses the stored url
 * through parent.parser.parser and hands the result to SvgaParentCallback. The methods a(),
 * onPause and onStep are empty.
 */
package com.cybetra.yami.ui.home.utils;

import com.opensource.svgaplayer.SVGACallback;

class SvgaPlaybackCallback implements SVGACallback {
        final SvgaPlayOnceCallback parent;

   SvgaPlaybackCallback(SvgaPlayOnceCallback parent) {
            this.parent = parent;
        }

        @Override
        public void a() {

        }

        @Override
        public void b() {
            parent.parser.parser.a(parent.url, new SvgaParentCallback(this));
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStep(int index, double progress) {

        }
    }
