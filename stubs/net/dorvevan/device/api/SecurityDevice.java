// Stand-in for the device-security SDK (net.dorvevan.device.api.SecurityDevice). No security
// server exists here: init finishes with a failure code and there is no session.
package net.dorvevan.device.api;

import android.content.Context;

public class SecurityDevice {
    public static final int CODE_SUCCESS = 10000;
    public static final int CODE_NO_SERVER = 10001;
    private static final SecurityDevice INSTANCE = new SecurityDevice();

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, SecurityInitListener listener) {
        if (listener != null) listener.onInitFinish(CODE_NO_SERVER);
    }

    public SecuritySession getSession() {
        return new SecuritySession(CODE_NO_SERVER, "");
    }
}
