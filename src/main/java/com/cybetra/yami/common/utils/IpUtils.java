/*
 * Walks the device's network interfaces and returns the first non-loopback IPv4 address in the
 * order they are listed.
 */
package com.cybetra.yami.common.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's IPv4 address as its network interfaces report it; "" when it has none.
 */
public class IpUtils {

    public static String getPublicIp() {
        try {
            // An interface with only IPv6 or loopback addresses is skipped. Any exception while
            // listing is logged and ends with the same "" result as finding nothing.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error("IpUtils", e.getMessage());
        }
        return "";
    }
}
