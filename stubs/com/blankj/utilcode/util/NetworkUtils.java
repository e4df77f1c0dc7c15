// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.NetworkUtils): getNetworkType() (obfuscated also
// as g()) reads the active network from ConnectivityManager: none, Wi-Fi, Ethernet or another kind.
package com.blankj.utilcode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    @SuppressWarnings("deprecation")
    public static NetworkType getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) sb.a().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            // Mobile connections land here as unknown in this stub; the library's NetworkUtils
            // reports them as 2G, 3G, 4G or 5G instead.
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    public static NetworkType g() {
        return getNetworkType();
    }
}
