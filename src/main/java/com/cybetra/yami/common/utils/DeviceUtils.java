/*
 * Static helpers that read device identity, network, memory and call state, plus a few formatting
 * and preference lookups. Identity comes in layers: getImei and getDeviceUniqueId fall back to
 * getAndroidId or getFallbackDeviceId. getDeviceId and getFallbackDeviceId walk a stored
 * preference, the telephony ID, the Android ID and a UUID kept in an INSTALLATION file, all
 * through the static deviceIdCache that isValidDeviceId checks and may pad. imeiCache,
 * channelCache and modelCache keep the first usable result for later calls, with no locking. The
 * IP lookup is asynchronous: getIpAddress2 returns the last stored value and lets IpFetchTask
 * refresh that preference in the background.
 */
package com.cybetra.yami.common.utils;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.da;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.quatatec.lib_component_common.util.MmkvStore;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.msg.plugins.media.callkit.MediaCallKit;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

public class DeviceUtils {

    //默认渠道号
    public static String defaultChannel = "official";
    //构建手机厂商
    public static String brand = "huawei";


    //缓存ip
    private final static String IP_ADDRESS_KEY = "sp_ip_address_key";

    /**
     * Starts at "-1" so the first getIpAddress2 call always differs from the stored preference,
     * which defaults to "", and so starts a background fetch.
     */
    public static String ipAddressCache = "-1";

    /**
     * 获取安卓ID
     */
    public static String getAndroidId(Context context) {
        // A thrown lookup, a null result and an empty string all map to "unknown", so callers
        // never get null or an empty ID.
        String androidId;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            androidId = "unknown";
        }
        if (androidId == null || androidId.length() == 0) {
            androidId = "unknown";
        }
        return androidId;
    }

    /**
     * Last result of getImei; it is reused only when non-null and not "unknown", so a placeholder
     * Android ID is looked up again on the next call.
     */
    private static String imeiCache;

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        if (imeiCache != null && !"unknown".equals(imeiCache)) {
            return imeiCache;
        }
        String androidId;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The telephony call depends on the OS level: getImei from O, slot-0 getDeviceId from
            // M, the slotless getDeviceId before that. Any exception, such as a missing
            // phone-state permission or a null TelephonyManager, goes to the catch branch and its
            // Android ID fallback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imeiCache = tm.getImei();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imeiCache = tm.getDeviceId(0);
            } else {
                imeiCache = tm.getDeviceId();
            }
            // A null or whitespace-only IMEI is replaced by the Android ID, which may itself be
            // "unknown"; that value is cached but retried next time by the check at the top.
            if (isBlank(imeiCache)) {
                androidId = getAndroidId(context);
                imeiCache = androidId;
            }
            androidId = imeiCache;
        } catch (Exception ignored) {
            androidId = getAndroidId(context);
            imeiCache = androidId;
        }
        return androidId;
    }

    @SuppressLint("MissingPermission")
    public static String getRawImei(Context context) {
        // Same version-dependent telephony calls as getImei, but with no cache and no Android ID
        // fallback: the raw value, possibly null, is returned, and any exception yields "".
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return tm.getImei();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return tm.getDeviceId(0);
            } else {
                return tm.getDeviceId();
            }
        } catch (Exception ignored) {
            return "";
        }
    }

    public static boolean isBlank(String string) {
        // Whitespace-only strings count as blank, e.g. "  " gives true, unlike TextUtils.isEmpty.
        return string == null || string.trim().length() == 0;
    }

    /**
     * Filled by getChannel; if ChannelUtils returns an empty string the cache stays empty and
     * ChannelUtils is asked again on the next call.
     */
    static String channelCache = "";


    /**
     * 获取渠道
     */
    public static String getChannel(Context context) {
        if (TextUtils.isEmpty(channelCache)) {
            channelCache = ChannelUtils.getChannelOrDefault(context, defaultChannel);
        }
        return channelCache;
    }

    /**
     * 获取渠道号，直接使用
     */
    public static String getChannelDirect(Context context) {
        // Skips channelCache and asks ChannelUtils on every call, with defaultChannel as the
        // fallback.
        return ChannelUtils.getChannelOrDefault(context, defaultChannel);
    }


    /**
     * 得到网络类型。
     */
    public static String getNetworkType(Context context) {
        // Classifies the connection as "wifi", "2G", "3G" or "4G". "wifi" is also returned for
        // every undecided case: no ConnectivityManager, no available active network, a mobile
        // network that is not connected or connecting, a null state, an unmatched subtype, or any
        // exception.
        try {
            // 返回APN类型
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return "wifi";
            }
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                return "wifi";
            }
            // Wi-Fi is checked first, so a connected or connecting Wi-Fi wins even when mobile
            // data is also up.
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                State state = networkInfo.getState();
                if (state != null) {
                    if (state == State.CONNECTED || state == State.CONNECTING) {
                        return "wifi";
                    }
                }
            }
            networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null) {
                State state = networkInfo.getState();
                String netMode = networkInfo.getSubtypeName();
                if (state == null) {
                    return "wifi";
                }
                if (state != State.CONNECTED && state != State.CONNECTING) {
                    return "wifi";
                }
                // The generation comes from the active network's subtype code, while netMode is
                // the subtype name of the mobile network info and is used only in the default
                // branch.
                int subType = activeNetworkInfo.getSubtype();
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4G";
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return "2G";
                    default:
                        // Any subtype code not listed above falls back to matching the subtype
                        // name, e.g. "WCDMA" gives "3G"; any other name returns "wifi".
                        if (netMode.equalsIgnoreCase("TD-SCDMA")) {
                            return "3G";
                        } else if (netMode.equalsIgnoreCase("WCDMA")) {
                            return "3G";
                        } else if (netMode.equalsIgnoreCase("CDMA2000")) {
                            return "3G";
                        }
                        return "wifi";
                }
            }
        } catch (Exception e) {
            return "wifi";
        }
        return "wifi";
    }

    /**
     * Returns a fixed string; it is not read from the installed package info.
     */
    public static String getVersionName() {
        return "1.6.1";
    }

    public static int getDataVersion() {
        return 10;
    }

    /**
     * Working value shared by getDeviceId, getFallbackDeviceId, loadOrCreateInstallationId and
     * isValidDeviceId; each step of the fallback chain overwrites it, and isValidDeviceId may
     * left-pad it with zeros.
     */
    private static String deviceIdCache = "";

    @SuppressLint("MissingPermission")
    public static String getProcessName(Context context) {
        // Returns App.getOaid2() on Q and later; on earlier versions, or if that call throws, the
        // result is "".
        String pid = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                pid = App.getOaid2();
            }
            return pid;
        } catch (Exception ignored) {
        }
        return pid;
    }

    public static String getPackageName(Context context) {
        // A null context yields "unknown" rather than throwing.
        if (context == null) {
            return "unknown";
        }
        return context.getPackageName();
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceUniqueId(Context context) {
        // Chooses the source by OS level: App.getOaid2() from Q, slot-0 getDeviceId from M,
        // slotless getDeviceId before that. An empty result goes through getFallbackDeviceId; if a
        // step throws, the value assigned so far is returned, which is "" when the telephony call
        // itself fails.
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imei = App.getOaid2();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imei = telephonyManager.getDeviceId(0);
            } else {
                imei = telephonyManager.getDeviceId();
            }
            if (TextUtils.isEmpty(imei)) {
                imei = getFallbackDeviceId(context);
            }
        } catch (Exception ignored) {
        }
        return imei;
    }

    /**
     * 获得设备整体内存
     *
     * @return 返回值：byte
     */
    public static long getTotalMemory(Context context) {
        // Parses only the first line of /proc/meminfo, expected as "MemTotal: <number> kB".
        // Splitting on whitespace puts the kB count at index 1, which is multiplied by 1024, e.g.
        // 4000000 kB becomes 4096000000 bytes. An IOException leaves the result at 0, which
        // getPerformanceLevel treats as unknown.
        long mTotal = 0L;
        // 在源码中获取是不需要root权限的
        String path = "/proc/meminfo";
        String content;
        int count;
        String[] mTotals;
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(fileReader, 8192);
            content = br.readLine();
            mTotals = content.split("\\s+");
            for (String num : mTotals) {
                Log.i(content, num + "\t");
            }
            // 截取内存数字
            count = Integer.valueOf(mTotals[1]);
            // Multiplying by 1024L is done in long arithmetic, so totals above 2 GiB don't
            // overflow int.
            mTotal = new Long(count * 1024L);
            br.close();
        } catch (IOException e) {
        }
        da.b("getTotalMemory: " + mTotal);
        return mTotal;
    }

    @Deprecated
    public static String getFallbackDeviceId(Context context) {
        if (!isValidDeviceId()) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context); //缓存硬件ID
            // Sources are tried in order: the "UserDeviceId" preference, the telephony device ID
            // if READ_PHONE_STATE is granted, the Android ID, then the UUID in the INSTALLATION
            // file. Each later source is used only while the previous result fails
            // isValidDeviceId.
            deviceIdCache = preferences.getString("UserDeviceId", "");
            if (!isValidDeviceId()) {
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        // Concatenating "" with a null ID gives the string "null", which
                        // isValidDeviceId rejects, so a null device ID moves on to the next
                        // source.
                        deviceIdCache = "" + tm.getDeviceId();
                    }
                } catch (Exception ignored) {
                    deviceIdCache = "";
                }
                if (!isValidDeviceId()) {
                    if (!isValidDeviceId()) {
                        try {
                            deviceIdCache = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        } catch (Exception ignored) {
                            deviceIdCache = "";
                        }
                        if (!isValidDeviceId()) {
                            loadOrCreateInstallationId(context);
                        }
                    }
                }
                // 存储结果
                if (isValidDeviceId()) {
                    // Only a value that passes isValidDeviceId is stored; commit writes
                    // synchronously, and that preference is the first source tried on later calls
                    // that start with an invalid cache.
                    SharedPreferences.Editor preEditor = preferences.edit();
                    preEditor.putString("UserDeviceId", deviceIdCache);
                    preEditor.commit();
                }
            }
        }
        if (TextUtils.isEmpty(deviceIdCache) || TextUtils.equals("0", deviceIdCache)) {
            // Last resort when every source left the value empty or "0": "35" followed by 13
            // digits, each the length mod 10 of one Build field, e.g. a BRAND of "google" (6
            // chars) adds the digit 6. This value is neither validated nor stored in preferences.
            deviceIdCache = "35" + (Build.BOARD.length()
                    % 10) + (Build.BRAND.length()
                    % 10) + (Build.CPU_ABI.length()
                    % 10) + (Build.DEVICE.length()
                    % 10) + (Build.DISPLAY.length()
                    % 10) + (Build.HOST.length()
                    % 10) + (Build.ID.length()
                    % 10) + (Build.MANUFACTURER.length()
                    % 10) + (Build.MODEL.length()
                    % 10) + (Build.PRODUCT.length()
                    % 10) + (Build.TAGS.length()
                    % 10) + (Build.TYPE.length()
                    % 10) + (Build.USER.length()
                    % 10);
        }
        return deviceIdCache;
    }

    @Deprecated
    public static String getDeviceId(Context context) {
        // A non-empty cached value is returned without being validated again; otherwise the same
        // chain and Build-derived fallback as in getFallbackDeviceId run.
        if (!TextUtils.isEmpty(deviceIdCache)) {
            return deviceIdCache;
        }
        if (!isValidDeviceId()) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context); //缓存硬件ID
            deviceIdCache = preferences.getString("UserDeviceId", "");
            if (!isValidDeviceId()) {
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        deviceIdCache = "" + tm.getDeviceId();
                    }
                } catch (Exception ignored) {
                    deviceIdCache = "";
                }
                if (!isValidDeviceId()) {
                    if (!isValidDeviceId()) {
                        try {
                            deviceIdCache = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        } catch (Exception ignored) {
                            deviceIdCache = "";
                        }
                        if (!isValidDeviceId()) {
                            loadOrCreateInstallationId(context);
                        }
                    }
                }
                // 存储结果
                if (isValidDeviceId()) {
                    SharedPreferences.Editor preEditor = preferences.edit();
                    preEditor.putString("UserDeviceId", deviceIdCache);
                    preEditor.commit();
                }
            }
        }

        if (TextUtils.isEmpty(deviceIdCache) || TextUtils.equals("0", deviceIdCache)) {
            // Build fields don't change while the app runs, so this fallback gives the same string
            // on every call on one device.
            deviceIdCache = "35" + (Build.BOARD.length()
                    % 10) + (Build.BRAND.length()
                    % 10) + (Build.CPU_ABI.length()
                    % 10) + (Build.DEVICE.length()
                    % 10) + (Build.DISPLAY.length()
                    % 10) + (Build.HOST.length()
                    % 10) + (Build.ID.length()
                    % 10) + (Build.MANUFACTURER.length()
                    % 10) + (Build.MODEL.length()
                    % 10) + (Build.PRODUCT.length()
                    % 10) + (Build.TAGS.length()
                    % 10) + (Build.TYPE.length()
                    % 10) + (Build.USER.length()
                    % 10);
        }
        return deviceIdCache;
    }

    private synchronized static void loadOrCreateInstallationId(Context context) {

        // static synchronized shares the class lock with getInstallationId, so two threads can't
        // both find the file missing and write different UUIDs. The file is created on first use,
        // then read into deviceIdCache, which becomes "" on any failure.
        File installation = new File(context.getFilesDir(), "INSTALLATION");
        try {
            if (!installation.exists()) {
                writeInstallationFile(installation);
            }
            deviceIdCache = readFile(installation);
        } catch (Exception ignored) {
            deviceIdCache = "";
        }
    }

    private static String readFile(File installation) throws IOException {
        RandomAccessFile f = null;
        byte[] bytes = new byte[0];
        try {
            f = new RandomAccessFile(installation, "r");
            // If opening the file fails, bytes is still empty and "" is returned; read errors are
            // swallowed, and only close() can pass an IOException to the caller.
            bytes = new byte[(int) f.length()];
            f.readFully(bytes);
        } catch (Exception ignored) {
        } finally {
            if (f != null) {
                f.close();
            }
        }
        return new String(bytes);
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(installation);
            // The file holds the 36-character text form of a random UUID with no newline, which is
            // long enough that isValidDeviceId adds no padding.
            String id = UUID.randomUUID().toString();
            out.write(id.getBytes());
        } catch (Exception ignored) {
        } finally {
            if (out != null) {
                out.close();
            }
        }

    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Close failures are logged as warnings and swallowed; a null argument is ignored.
                closeable.close();
            } catch (Exception e) {
                Log.w("class in AndroidUtils", "Failed to close resource", e);
            }
        }
    }

    /**
     * 判断设备ID是否可用
     */
    private static boolean isValidDeviceId() {
        // Rejects null, "", "null", "NULL", any value that parses as integer zero, and one fixed
        // string. As a side effect, an accepted value shorter than 10 characters is left-padded
        // with zeros in deviceIdCache, e.g. "12345" becomes "0000012345", so later checks and
        // storage see the padded form.
        if (deviceIdCache == null || "".equals(deviceIdCache) || "null".equals(deviceIdCache) || "NULL".equals(deviceIdCache) || isZeroDeviceId() || "9774d56d682e549c".equals(deviceIdCache)) {
            return false;
        }
        int idLength = 10 - deviceIdCache.length();
        for (int i = 0; i < idLength; i++) {
            deviceIdCache = "0" + deviceIdCache;
        }
        //到这里表示ID是可用的
        return true;
    }

    /**
     * 判断设备ID是否为0
     */
    private static boolean isZeroDeviceId() {
        boolean flag = false;
        try {
            // Non-numeric values and values outside int range throw and count as non-zero, e.g.
            // "000" is zero and so invalid, while "abc" gives false here.
            flag = Integer.parseInt(deviceIdCache) == 0;
        } catch (Exception ignored) {
        }
        return flag;
    }


    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Checks whether any installed activity resolves a VIEW intent for the URI above; nothing
        // is launched.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 是否一键登录
     *
     * @param context
     */
    public static boolean isOneKeyLoginOpen(Context context) {
        // Read from MMKV, defaulting to false when the key is absent.
        return MmkvStore.getBooleanOr("a_key_login_open", false);
    }

    /**
     * 是否多渠道登录
     *
     * @param context
     */
    public static boolean isChannelEnabled(Context context) {
        // Read from MMKV, defaulting to true when the key is absent.
        return MmkvStore.getBooleanOr("sp_channel_key", true);
    }

    public static void setDurationText(int duration, TextView videoTimeTv) {
        int min = 0;
        // Formats a seconds count as zero-padded mm:ss, e.g. 125 gives min 2 and 5 seconds, so
        // "02:05". Minutes wrap modulo 60 only above 60: 3600 prints "60:00", while 3665 (61 min)
        // prints "01:05".
        if (duration >= 60) {
            min = duration / 60;
            duration %= 60;
        }
        if (min > 60) {
            min %= 60;
        }
        videoTimeTv.setText((min < 10 ? "0" + min : "" + min) + ":" + (duration < 10 ? "0" + duration : "" + duration));
    }

    public static int getPerformanceLevel() {
        long memory = DeviceUtils.getTotalMemory(App.getInstance());
        // Returns 0 below Android N or when total memory was read and is under 2048 MiB; otherwise
        // 1, including when memory could not be read (0). E.g. 4096000000 / 1024 / 1024 = 3906 MiB
        // gives 1.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) return 0;
        if (memory != 0 && memory / 1024 / 1024 < 2 * 1024/*2G*/) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * True while a one-to-one call is active (no toast, unlike isInCall).
     */
    public static boolean isCallInProgress() {
        return MediaCallKit.isCallActive();
    }

    /**
     * True while the media engine streams this device's audio, as on a chat-room mic.
     */
    public static boolean isAudioInUse() {
        com.quatatec.mediaEngine.MediaEngine engine = com.quatatec.mediaEngine.MediaEngine.getInstance();
        return engine != null && engine.getMediaInfo() != null && engine.getMediaInfo().isOpenStream();
    }

    public static boolean isInCall() {
        // A toast is shown every time this returns true.
        if (MediaCallKit.isCallActive()) {
            ToastUtils.show("正在通话中");
            return true;
        }
        return false;
    }


    public static synchronized String getInstallationId(Context context) {
        // Same file logic as loadOrCreateInstallationId, but the ID is returned without touching
        // deviceIdCache; any failure gives "".
        File installation = new File(context.getFilesDir(), "INSTALLATION");
        try {
            if (!installation.exists()) {
                writeInstallationFile(installation);
            }
            return readFile(installation);
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String intToIp(int i) {
        // Reads the int as four bytes, least significant first, e.g. 0x0100A8C0 gives 192.168.0.1.
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * Looks up the local IP off the main thread, then stores it under IP_ADDRESS_KEY in
     * onPostExecute on the main thread; only the preference changes, not ipAddressCache.
     */
    static class IpFetchTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            return DeviceUtils.getLocalIp(App.getInstance());
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            PrefUtils.putString(App.getInstance(), IP_ADDRESS_KEY, s);
        }
    }

    public static String getIpAddress2(Context pContext) {
        String ipCache = PrefUtils.getString(pContext, IP_ADDRESS_KEY, "");
        if (!TextUtils.equals(ipAddressCache, ipCache)) {
            ipAddressCache = ipCache;
            new IpFetchTask().execute();
        }
        return ipAddressCache;
    }

    public static String getLocalIp(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo tNetworkInfo = connectivityManager.getActiveNetworkInfo();
        String tIpAddress = "";
        // Returns "" unless the active network is connected and is mobile or Wi-Fi; on Wi-Fi the
        // int address from WifiInfo is converted with intToIp.
        if (tNetworkInfo != null && tNetworkInfo.isConnected()) {
            if (tNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    String lastAddress = "";
                    for (Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces(); networkInterfaceEnumeration.hasMoreElements(); ) {
                        NetworkInterface networkInterface = networkInterfaceEnumeration.nextElement();
                        for (Enumeration<InetAddress> enumIpAddress = networkInterface.getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                            InetAddress netAddress = enumIpAddress.nextElement();
                            if (!netAddress.isLoopbackAddress() && netAddress instanceof Inet4Address) {
                                // Each match overwrites the previous one, so with several IPv4
                                // interfaces the last in enumeration order is returned.
                                lastAddress = netAddress.getHostAddress();
                            }
                        }
                    }
                    tIpAddress = lastAddress;
                } catch (Exception ignored) {
                }
            } else if (tNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                tIpAddress = intToIp(ipAddress);
            }
        }
        return tIpAddress;


    }

    /**
     * 获取手机型号
     */
    public static String getBuildModel() {
        return Build.MODEL;
    }

    public static String getModel() {
        // Keeps Build.MODEL in modelCache after the first call; getBuildModel reads Build.MODEL
        // directly each time.
        if (TextUtils.isEmpty(modelCache)) {
            modelCache = Build.MODEL;
        }
        return modelCache;
    }

    static String modelCache = "";

    public static void vibrate2(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates once for the given number of milliseconds through the system Vibrator service.
        vibrator.vibrate(milliseconds);
    }
}
