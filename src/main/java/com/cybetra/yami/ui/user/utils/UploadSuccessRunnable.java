/*
 * Posted to the UI thread to give the manager's listener the non-empty upload URLs once the
 * batch's completion count has reached its size.
 */
package com.cybetra.yami.ui.user.utils;

class UploadSuccessRunnable implements Runnable {

    final ItemUploadCallback outer;

    UploadSuccessRunnable(ItemUploadCallback callback) {
        outer = callback;
    }

    @Override
    public void run() {
        outer.owner.outer.listener.onSuccess(outer.owner.outer.filterNonEmpty(outer.owner.uploadSlots));
    }
}
