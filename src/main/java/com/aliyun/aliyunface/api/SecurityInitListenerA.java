/*
 * Logs the outcome of a security component's initialization. It first logs the milliseconds
 * elapsed since the start time given at construction. It then logs a success event when the code
 * equals 10000, or a failure event carrying the code otherwise. Both outcome events are logged at
 * error level.
 */
package com.aliyun.aliyunface.api;

import com.aliyun.aliyunface.log.AliyunLogger;
import com.aliyun.aliyunface.log.RecordLevel;

import net.dorvevan.device.api.SecurityInitListener;

final class SecurityInitListenerA implements SecurityInitListener {

    final long startTime;

    SecurityInitListenerA(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public final void onInitFinish(int code) {
        long cost = System.currentTimeMillis() - startTime;
        AliyunLogger.getInstance().log(RecordLevel.LOG_INFO, "AliyunDeviceInitCost", "cost", String.valueOf(cost));

        if (10000 == code) {
            AliyunLogger.getInstance().log(RecordLevel.LOG_ERROR, "deviceTokenInitSuccess", "status", "true");
        } else {
            AliyunLogger.getInstance().log(RecordLevel.LOG_ERROR, "deviceTokenInitFail", "status", "true",
                    "errCode", String.valueOf(code));
        }
    }

}
