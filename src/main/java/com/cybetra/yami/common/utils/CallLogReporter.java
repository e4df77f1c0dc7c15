package com.cybetra.yami.common.utils;

/**
 * Call events worth keeping (disconnects, network loss, errors), queued with the app's log upload.
 */
public class CallLogReporter {

    public static void report(int code, String detail, String event, String userId) {
        LogUtils.infoAndUpload("call", event + " code=" + code + " detail=" + detail + " user=" + userId);
    }
}
