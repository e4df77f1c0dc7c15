/*
 * Finds a channel name in the installed APK and keeps it in a static field. getChannelOrDefault
 * returns the field when it is non-empty. Otherwise it scans the APK zip for the first entry whose
 * name starts with META-INF/ plus the key, keeps the text after that name's second underscore, and
 * falls back to the caller's default. saveChannel and loadSavedChannel store the channel in
 * default SharedPreferences together with the app's version code, so a value read back after a
 * version change comes out empty.
 */
package com.cybetra.yami.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 获取渠道
 */
public class ChannelUtils {

    private static final String KEY_CHANNEL = "channel_sy";
    /**
     * Shared by all callers for the life of the process; an empty value counts as unset, so a
     * failed read is tried again on the next call.
     */
    private static String channel;

    /**
     * 读取渠道号，带缓存，默认渠道为空串
     */
    public static String getChannel(Context context) {
        return getChannelOrDefault(context, "");

    }

    /**
     * 从Apk中读channel字段
     *
     * @param channelPrefix 字段的前缀
     */
    private static String readChannelFromApk(Context context, String channelPrefix) {
        String key = "META-INF/" + channelPrefix;
        String ret = "";
        ZipFile zipfile = null;
        try {
            String sourceDir = context.getApplicationInfo().sourceDir;
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(key)) {
                    ret = entryName;
                    break;
                }

            }

        } catch (IOException e) {
            // An unreadable APK leaves ret empty, which ends in the "" return below.
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Example: "META-INF/channel_sy_abc" splits into "META-INF/channel", "sy" and "abc", so
        // the substring starts at 16 + 2 + 2 = 20 and returns "abc".
        String[] split = ret.split("_");
        // An empty ret splits into one empty part, so no match also gives "".
        if (split != null && split.length >= 2) {
            return ret.substring(split[0].length() + split[1].length() + 2);
        } else {
            return "";
        }
    }

    private static void saveChannel(Context context, String channel) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(KEY_CHANNEL, channel);
        // The version code is stored with the channel so loadSavedChannel can reject values saved
        // by a different version.
        edit.putInt(KEY_CHANNEL_VERSION, getVersionCode(context));
        edit.commit();

    }   /**
     * 读取渠道号，带缓存和默认渠道
     */
    public static String getChannelOrDefault(Context context, String defaultChannel) {
        if (!TextUtils.isEmpty(channel)) {
            // 如果有缓存直接返回渠道号
            return channel;
        }

        // Even an empty result overwrites the static field; only a non-empty value makes later
        // calls skip the APK scan.
        channel = readChannelFromApk(context, KEY_CHANNEL);
        if (!TextUtils.isEmpty(channel)) {
            // 如果Apk中存在渠道号就返回
            return channel;
        }

        return defaultChannel;
    }
    private static final String KEY_CHANNEL_VERSION = "channel_version";

    private static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A return of -1 means the package lookup failed, and loadSavedChannel then treats the
        // saved channel as unusable.
        return -1;
    }

    /**
     * 读取保存的渠道号,保存时的版本号与当前版本号不一致时返回空串
     */
    private static String loadSavedChannel(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int currentVersionCode = getVersionCode(context);
        if (currentVersionCode == -1) {
            return "";
        }

        // No saved version, no current version or a mismatch each return ""; for example, saved 12
        // against current 13 gives "".
        int saveVersionCode = sp.getInt(KEY_CHANNEL_VERSION, -1);
        if (saveVersionCode == -1) {
            return "";
        }

        if (currentVersionCode != saveVersionCode) {
            return "";
        }
        return sp.getString(KEY_CHANNEL, "");
    }
}
