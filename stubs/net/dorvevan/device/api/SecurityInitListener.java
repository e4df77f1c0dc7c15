// Stand-in for the device-security SDK (net.dorvevan.device.api.SecurityInitListener).
package net.dorvevan.device.api;

public interface SecurityInitListener {
    void onInitFinish(int code);
}
