// Stand-in for China UMS unified pay (com.chinaums.pppay.unify.UnifyPayPlugin). No payment app or
// payment server exists here: every request is answered unpaid (cancelled). Only a test may set
// the next answer with setResultForTest (e.g. "0000" = paid).
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnifyPayPlugin {
    public static final String CODE_CANCELLED = "1000";
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static String testCode;
    private static String testInfo;

    private d_2 listener;
    /** The last request sent: channel and data. */
    public String lastPayChannel;
    public String lastPayData;

    protected UnifyPayPlugin() {
    }

    public static UnifyPayPlugin getInstance(Context context) {
        return new UnifyPayPlugin();
    }

    /** Test hook: the next request is answered with this code and info, once. */
    public static void setResultForTest(String code, String info) {
        testCode = code;
        testInfo = info;
    }

    public void setListener(d_2 listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        send(request == null ? null : request.payChannel, request == null ? null : request.payData);
    }

    void send(String channel, String data) {
        lastPayChannel = channel;
        lastPayData = data;
        final String code = testCode != null ? testCode : CODE_CANCELLED;
        final String info = testCode != null ? testInfo : "pay cancelled";
        testCode = null;
        testInfo = null;
        final d_2 l = listener;
        if (l != null) {
            HANDLER.post(() -> l.a(code, info));
        }
    }
}
