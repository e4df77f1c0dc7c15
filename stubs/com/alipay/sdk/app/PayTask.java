// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask). No Alipay app or server
// exists here: payV2 answers unpaid (resultStatus "6001", user cancelled). Only a test may set the
// next status with setResultStatusForTest (e.g. "9000" = paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String testStatus;

    public PayTask(Activity activity) {
    }

    public static void setResultStatusForTest(String status) {
        testStatus = status;
    }

    /** Keys: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = testStatus != null ? testStatus : "6001";
        testStatus = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "pay cancelled");
        return result;
    }
}
