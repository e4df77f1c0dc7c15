// Stand-in for Shumei's device fingerprint SDK (com.ishumei.smantifraud.SmAntiFraud). No Shumei
// server exists here: the device id is made locally, once per process.
package com.ishumei.smantifraud;

import java.util.UUID;

public class SmAntiFraud {
    private static final String DEVICE_ID = UUID.randomUUID().toString().replace("-", "");

    public static String getDeviceId() {
        return DEVICE_ID;
    }
}
