// Stand-in for Alipay's device-id SDK (APSecurity) RPC layer (com.alipay.deviceid.module.report.ReportLogger): logcat.
package com.alipay.deviceid.module.report;

import android.util.Log;

public class ReportLogger {
    public static void log(String msg) {
        Log.i("DeviceReporter", msg);
    }
}
