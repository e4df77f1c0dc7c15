package com.cybetra.yami.common.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.cybetra.yami.common.utils.LogUtils;

import java.io.File;

/**
 * Where the update APK is downloaded (a temp file, renamed when complete) and how it is installed.
 */
public class UpdateFiles {

    private static File dir(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "update");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String apkPath(Context context) {
        return new File(dir(context), "update.apk").getAbsolutePath();
    }

    public static File targetFile(Context context) {
        return new File(apkPath(context));
    }

    public static String tempPath(Context context) {
        return apkPath(context) + ".tmp";
    }

    /**
     * Opens the system installer for the APK; it reads the file through the app's
     * ".updatefileprovider" FileProvider from Android 7 on.
     */
    public static void installApk(Context context, File apk, boolean force) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        } else {
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".updatefileprovider", apk);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void log(String msg) {
        LogUtils.error("UpdateAgent", msg);
    }
}
