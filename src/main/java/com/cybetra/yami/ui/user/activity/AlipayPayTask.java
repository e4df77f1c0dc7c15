/*
 * Runs an Alipay payment for the given order string and returns the SDK's result map to the
 * activity's handler as a message.
 */
package com.cybetra.yami.ui.user.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class AlipayPayTask implements Runnable {
    final DialogPlayActivity activity;
    final String orderInfo;

    AlipayPayTask(DialogPlayActivity activity, String str) {
        this.activity = activity;
        this.orderInfo = str;
    }

    @Override
    public void run() {
        try {
            // PayTask needs a real Activity, so it takes the dialog's activity field rather than
            // the dialog object.
            PayTask alipay = new PayTask(this.activity.activity);
            Map<String, String> result = alipay.payV2(this.orderInfo, true);
            Message message = new Message();
            message.what = 1;
            message.obj = result;
            this.activity.mHandler.sendMessage(message);
        } catch (Exception e) {

        }
    }
}
