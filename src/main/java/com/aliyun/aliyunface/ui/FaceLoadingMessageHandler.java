/*
 * Handler callback for FaceLoadingActivity that routes two message codes: 903 passes the String in
 * obj to access$12400, and 909 calls onMessage909. All other codes are ignored.
 */
package com.aliyun.aliyunface.ui;

import android.os.Handler;
import android.os.Message;

class FaceLoadingMessageHandler implements Handler.Callback {
    final FaceLoadingActivity activity;

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 903: {
                FaceLoadingActivity.access$12400(this.activity, (String) message.obj);
                break;
            }
            case 909: {
                this.activity.onMessage909();
                break;
            }
        }
        // Returning false lets the Handler's own handleMessage run as well, for every message.
        return false;
    }

    FaceLoadingMessageHandler(FaceLoadingActivity activity) {
        this.activity = activity;
    }
}
