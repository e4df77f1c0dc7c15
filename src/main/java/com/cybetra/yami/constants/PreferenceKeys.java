package com.cybetra.yami.constants;

import android.os.Environment;

import java.io.File;

/**
 * Storage places of the app.
 */
public class PreferenceKeys {

    /**
     * 图片保存目录: the shared Pictures folder's "yami" directory.
     */
    public static final String imageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .getAbsolutePath() + File.separator + "yami";
}
