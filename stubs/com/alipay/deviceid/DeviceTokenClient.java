// Stand-in for Alipay's device-id client (com.alipay.deviceid.DeviceTokenClient). No device-id
// server exists here: token initialisation reports an error and no token.
package com.alipay.deviceid;

import android.content.Context;

public class DeviceTokenClient {
    public interface InitResultListener {
        void onResult(String token, int errorCode);
    }

    public static final int ERROR_NO_SERVER = -1;
    private static final DeviceTokenClient INSTANCE = new DeviceTokenClient();

    public static DeviceTokenClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initToken(String appName, String appKey, InitResultListener listener) {
        if (listener != null) listener.onResult("", ERROR_NO_SERVER);
    }
}
