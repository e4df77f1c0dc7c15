/*
 * Maps SVGA resource URLs to local files: emoji files live in a folder on external storage and
 * gift files in a folder under the app's internal files directory. The local file name is the text
 * after the URL's last "/". getEmojiPath returns a cached path, or starts a background download
 * and returns an empty string. The gift lookups only report files that already exist. The emoji
 * download is skipped unless both storage permissions are granted.
 */
package com.cybetra.yami.ui.home.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.quatatec.lib_component_common.util.HttpDownloader;
import com.cybetra.yami.ui.app.App;

import java.io.File;

public class SvgaFileUtils {
    public static void downloadSvga(Context context, String str) {
        if (!hasStoragePermission(context)) {
            return;
        }

        // Keeps the leading "/" (for "a/b.svga" this gives "/b.svga"), because getEmojiDir returns
        // a path without a trailing separator.
        String str2 = str.substring(str.lastIndexOf("/"), str.length());

        HttpDownloader.getInstance()
                .download(str, getEmojiDir(), str2, new NoOpDownloadCallback());
    }

    public static String getEmojiPath(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else if (!str.contains("/")) {
            return "";
        } else {
            // Checking for "/" above guarantees lastIndexOf finds a match here.
            String path = getEmojiDir() + str.substring(str.lastIndexOf("/"), str.length());
            if (new File(path).exists()) {
                return path;
            } else {
                // The download runs asynchronously with a no-op listener, so this call returns ""
                // and a later call finds the file once the download has finished.
                downloadSvga(context, str);
                return "";
            }
        }
    }

    public static String getGiftPath(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else if (!str.contains("/")) {
            return "";
        } else {
            // The +1 drops the "/" because getGiftDir already ends with "svgaGift/" ("a/b.svga"
            // becomes ".../svgaGift/b.svga").
            String path = getGiftDir() + str.substring(str.lastIndexOf("/") + 1, str.length());
            if (new File(path).exists()) {
                return path;
            }
            return "";
        }
    }

    public static boolean hasStoragePermission(Context context) {
        // Both write and read permission must be granted; if either is missing the result is
        // false.
        return (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
                && (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED);
    }

    public static String getGiftDir() {
        String str = App.getInstance().getFilesDir() + File.separator + "svgaGift/";
        // mkdirs returns false when the folder already exists, so its result is ignored and the
        // path is always returned.
        if (new File(str).mkdirs()) {
        }
        return str;
    }

    public static String getRecordDir() {
        try {
            String str =
                    Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.cybetra.yami" + "/record";
            new File(str).mkdirs();
            return str;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getEmojiDir() {
        String str =
                Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.cybetra.yami" + "/svagEmoji";
        if (new File(str).mkdirs()) {
        }
        return str;
    }

    public static String getGiftFileUri(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else if (!str.contains("/")) {
            return "";
        } else {
            String path = getGiftDir() + str.substring(str.lastIndexOf("/") + 1, str.length());
            if (new File(path).exists()) {
                return "file://" + path;
            }
            return "";
        }
    }
}
