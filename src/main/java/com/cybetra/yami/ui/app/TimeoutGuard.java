/*
 * Posts a PollingTask to the main thread and cancels it on completion. startTimer removes any
 * pending task before posting, so repeated starts leave at most one queued. complete removes the
 * task and passes the message to the listener. Both methods swallow any exception.
 */
package com.cybetra.yami.ui.app;

import android.os.Handler;
import android.os.Looper;

public class TimeoutGuard {

    Handler handler = new Handler(Looper.getMainLooper());

    int timeoutMs;

    TimeoutListener listener;

    /**
     * The task is built with this guard, so it can reach the package-private handler, timeoutMs
     * and listener.
     */
    private Runnable timeoutTask = new PollingTask(this);

    public interface TimeoutListener {
        void onTimeout();

        void onComplete(String message);
    }

    public TimeoutGuard(int timeoutMs, TimeoutListener listener) {
        this.timeoutMs = timeoutMs;
        this.listener = listener;
    }

    public void startTimer() {
        try {
            handler.removeCallbacks(timeoutTask);
            handler.post(timeoutTask);
        } catch (Exception e) {
        }
    }

    public void complete(String  message) {
        try {
            handler.removeCallbacks(timeoutTask);
            if (listener != null) {
                listener.onComplete(message);
            }
        } catch (Exception e) {
        }
    }
}
