/*
 * Central message dispatcher for ToygerActivity: each known message.what code calls one activity
 * method, and some codes read arg1, arg2 or obj. FaceScanRetryCallback posts 910 to restart the
 * scan. Unknown codes are dropped.
 */
package com.aliyun.aliyunface.ui;

import android.os.Handler;
import android.os.Message;

class ToygerMessageHandler implements Handler.Callback {
    final ToygerActivity activity;

    @Override
    public boolean handleMessage(Message message) {
        // Codes 903 and 907 expect a String in obj; 901 passes both arg1 and arg2, 904 passes
        // arg1, and 912 hands over the whole Message.
        switch (message.what) {
            case 901: {
                this.activity.onMessage901(message.arg1, message.arg2);
                break;
            }
            case 913: {
                this.activity.onMessage913();
                break;
            }
            case 905: {
                this.activity.onMessage905();
                break;
            }
            case 911: {
                this.activity.onMessage911();
                break;
            }
            case 906: {
                this.activity.onMessage906();
                break;
            }
            case 903: {
                ToygerActivity.access$15700(this.activity, (String) message.obj);
                break;
            }
            case 907: {
                ToygerActivity.access$15600(this.activity, (String) message.obj);
                break;
            }
            case 904: {
                ToygerActivity.access$16300(this.activity, message.arg1);
                break;
            }
            case 912: {
                ToygerActivity.access$15200(this.activity, message);
                break;
            }
            case 908: {
                this.activity.onMessage908();
                break;
            }
            case 910: {
                this.activity.restartFaceScan();
                break;
            }
            case 902: {
                this.activity.onMessage902();
                break;
            }
        }
        // Returning true marks every message, unknown codes included, as handled, so the Handler's
        // own handleMessage is not called. The OCR and loading handlers return false instead.
        return true;
    }

    ToygerMessageHandler(ToygerActivity activity) {
        this.activity = activity;
    }
}
