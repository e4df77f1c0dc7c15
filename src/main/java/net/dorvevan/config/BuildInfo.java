/*
 * Holds compile-time constants for a release build with debugging off; the deprecated device-name
 * field carries the same string as its replacement.
 */
package net.dorvevan.config;

public final class BuildInfo {
    public static final boolean debugEnabled = false;
    public static final String securityDeviceName = "net.dorvevan.device";
    @Deprecated
    public static final String legacySecurityDeviceName = "net.dorvevan.device";
    public static final String buildType = "release";
    public static final String suffix = "";
    public static final int versionCode = 10013;
    public static final String versionName = "1.0.0.13";
}
