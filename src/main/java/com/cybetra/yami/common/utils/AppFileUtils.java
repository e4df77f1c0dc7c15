/*
 * Gives the app's disk cache folder; StorageUtils decides which folder that is.
 */
package com.cybetra.yami.common.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's disk cache folder.
 */
public class AppFileUtils {

    public static File getDiskCacheDir(Context context) {
        return StorageUtils.getCacheDir(context);
    }
}
