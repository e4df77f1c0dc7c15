/*
 * Posts message 1 to RecordView's handler on each timer tick, so the progress update runs on the
 * handler's looper instead of the timer thread.
 */
package com.cybetra.yami.ui.community.view;

import java.util.TimerTask;

class RecordTickTask extends TimerTask {
    final RecordView recordView;

    RecordTickTask(RecordView recordView) {
        this.recordView = recordView;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        recordView.handler.sendEmptyMessage(1);
    }
}
