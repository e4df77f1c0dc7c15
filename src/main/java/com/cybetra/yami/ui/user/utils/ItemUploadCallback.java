/*
 * Handles the result of uploading one file to one server-given URL within a batch started by
 * UploadManager. On success it strips any query string from that URL, stores the result at its
 * index in the shared slot array and raises the manager's completedCount. When the count reaches
 * the batch size, the non-empty slots are reported. Both success and failure are delivered on the
 * top activity's UI thread when that activity exists and is not finishing, and otherwise directly
 * on the calling thread.
 */
package com.cybetra.yami.ui.user.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.cybetra.yami.log.YamiLog;
import com.cybetra.yami.ui.app.App;

import java.util.List;

class ItemUploadCallback implements ImageUploader.UploadResultListener {

    final UploadTokenCallback owner;
    final List items;
    /**
     * Position of this file in the URL list and in the slot array.
     */
    final int index;

    ItemUploadCallback(UploadTokenCallback uploadTokenCallback, List list, int i) {
        owner = uploadTokenCallback;
        items = list;
        index = i;
    }

    @Override
    public void onFailure(String error) {
        Activity currentActivity;
        // With no listener set, a failure is dropped.
        if (owner.outer.listener != null) {
            if (App.getInstance().getActivityLifecycle() != null) {
                currentActivity = App.getInstance().getActivityLifecycle().getActivityStack().getTopActivity();
                // If there is no top activity, or it is finishing, the listener is called on the
                // current thread instead.
                if (currentActivity != null && !currentActivity.isFinishing()) {
                    currentActivity.runOnUiThread(new UploadFailureRunnable(this));
                } else {
                    owner.outer.listener.onFailure();
                }
            } else {
                owner.outer.listener.onFailure();
            }
        }
    }

    @Override
    public void onSuccess(String action) {
        String url = (String) items.get(index);
        // An empty URL neither fills its slot nor raises completedCount.
        if (!TextUtils.isEmpty(url)) {
            // Keeps only the text before the first ?, so "a/b.jpg?x=1" is stored as "a/b.jpg".
            if (url.indexOf("?") != -1) {
                owner.uploadSlots[index] = url.substring(0, url.indexOf("?"));
            } else {
                owner.uploadSlots[index] = url;
            }
            // This counter lives on UploadManager and is shared by every item callback of the
            // batch; uploadImages sets it to 0 before the batch starts.
            owner.outer.completedCount++;
            // Compared against the URL list size, so with three URLs the listener fires when the
            // third success arrives, whatever order the uploads finish in.
            if (owner.outer.completedCount == items.size()) {
                if (owner.outer.listener != null) {
                    YamiLog.info(owner.uploadSlots.toString());
                    Activity currentActivity;
                    if (App.getInstance().getActivityLifecycle() != null) {
                        currentActivity = App.getInstance().getActivityLifecycle().getActivityStack().getTopActivity();
                        if (currentActivity != null && !currentActivity.isFinishing()) {
                            currentActivity.runOnUiThread(new UploadSuccessRunnable(this));
                        } else {
                            owner.outer.listener.onSuccess(owner.outer.filterNonEmpty(owner.uploadSlots));
                        }
                    } else {
                        owner.outer.listener.onSuccess(owner.outer.filterNonEmpty(owner.uploadSlots));
                    }
                }
            }
        }
    }
}
