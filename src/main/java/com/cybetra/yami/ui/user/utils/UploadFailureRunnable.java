/*
 * Posted to the UI thread to call the upload manager listener's onFailure after an item upload
 * fails.
 */
package com.cybetra.yami.ui.user.utils;

class UploadFailureRunnable implements Runnable {
    final ItemUploadCallback outer;

    UploadFailureRunnable(ItemUploadCallback callback) {
        outer = callback;
    }

    @Override
    public void run() {
        outer.owner.outer.listener.onFailure();
    }
}
