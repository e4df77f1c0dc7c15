/*
 * Receives the device-token initialization result. It logs the milliseconds elapsed since the
 * start time given at construction, then the code and token. It stores the token in the shared
 * DeviceTokenHolder when the code is 0, and an empty string otherwise, so later readers see an
 * empty token after a failure.
 */
package com.aliyun.aliyunface.api;

import com.alipay.deviceid.DeviceTokenClient;
import com.aliyun.aliyunface.DeviceTokenHolder;
import com.aliyun.aliyunface.log.AliyunLogger;
import com.aliyun.aliyunface.log.RecordLevel;

final class DeviceTokenInitListenerB implements DeviceTokenClient.InitResultListener {

    final long startTime;

    DeviceTokenInitListenerB(long time) {
        this.startTime = time;
    }

    @Override
    public void onResult(String token, int errorCode) {
        long cost = System.currentTimeMillis() - startTime;
        AliyunLogger.getInstance().log(RecordLevel.LOG_INFO, "AlipayDeviceInitCost", "cost", String.valueOf(cost));
        // Concatenating with "" turns a null token into the text "null" in the log.
        AliyunLogger.getInstance().log(RecordLevel.LOG_INFO, "AlipayDevice",
                "code", errorCode + "", "token", token + "");
        if (errorCode == 0) {
            DeviceTokenHolder.getInstance().setToken(token);
        } else {
            DeviceTokenHolder.getInstance().setToken("");
        }
    }

}
