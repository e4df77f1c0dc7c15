/*
 * Records the countdown view's width into pendingValue on the first global layout, when the width
 * is known, then unregisters so the width is captured once.
 */
package com.cybetra.yami.ui.user.widget;

import android.view.ViewTreeObserver;

class WidthCaptureListener implements ViewTreeObserver.OnGlobalLayoutListener {

        final CountDownTextView view;

        WidthCaptureListener(CountDownTextView view) {
            this.view = view;
        }

        @Override
        public void onGlobalLayout() {
            view.pendingValue = view.getWidth();
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

    }
