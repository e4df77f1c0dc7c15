// Stand-in for the device-security SDK (net.dorvevan.device.api.SecuritySession): code 10000
// means a valid session.
package net.dorvevan.device.api;

public class SecuritySession {
    public int code;
    public String session;

    public SecuritySession(int code, String session) {
        this.code = code;
        this.session = session;
    }
}
