// Stand-in for the NiuData SDK's device id provider (com.quatatec.niudataplus.DeviceIdProvider).
// No OAID service exists here, so the OAID is empty.
package com.quatatec.niudataplus;

public class DeviceIdProvider {
    private static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

    public static DeviceIdProvider getInstance() {
        return INSTANCE;
    }

    public String getOaid() {
        return "";
    }
}
