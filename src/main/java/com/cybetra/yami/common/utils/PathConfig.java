package com.cybetra.yami.common.utils;

import java.io.File;

/**
 * Folder of downloaded chat resources (gift effects), ending with "/".
 */
public class PathConfig {

    public static String resourceDir = StorageUtils.getSvgaDir();

    /**
     * Makes sure dir exists (sub names the resource kind it holds).
     */
    public static void ensureDir(String dir, String sub) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }
}
