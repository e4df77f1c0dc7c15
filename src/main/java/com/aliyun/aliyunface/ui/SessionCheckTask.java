/*
 * Runnable that fetches the current SecuritySession from SecurityDevice and stores its session in
 * DeviceTokenHolder as the device token, but only when the code is 10000. Otherwise the stored
 * token is left as it was.
 */
package com.aliyun.aliyunface.ui;

import com.aliyun.aliyunface.DeviceTokenHolder;

import net.dorvevan.device.api.SecurityDevice;
import net.dorvevan.device.api.SecuritySession;

class SessionCheckTask implements Runnable {
    final ToygerActivity activity;

    @Override
    public void run() {
        SecuritySession s = SecurityDevice.getInstance().getSession();
        if (10000 == s.code) {
            DeviceTokenHolder.getInstance().setDeviceToken(s.session);
        }
    }

    SessionCheckTask(ToygerActivity activity) {
        this.activity = activity;
    }
}
