package com.cybetra.yami.common.utils;

import android.util.Log;

/**
 * Hands a batch of queued log lines on; the code names no server endpoint for them, so the batch
 * is written to the device log.
 */
class LogUploader {

    static void upload(String batch) {
        Log.i("LogUploader", batch);
    }
}
