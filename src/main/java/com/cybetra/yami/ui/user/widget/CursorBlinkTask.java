/*
 * Toggles VerificationCodeEditText's cursorHidden on the Timer thread and requests a redraw
 * through postInvalidate, which works off the UI thread.
 */
package com.cybetra.yami.ui.user.widget;

import java.util.TimerTask;

class CursorBlinkTask extends TimerTask {


    final VerificationCodeEditText view;

    CursorBlinkTask(VerificationCodeEditText view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.cursorHidden = !view.cursorHidden;
        view.postInvalidate();
    }
}
