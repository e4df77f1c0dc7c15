// Stand-in for RongCloud IMLib (io.rong.common.FileUtils): file helpers as called by the app.
package io.rong.common;

import java.io.File;

public class FileUtils {
    /** Size of the file in bytes; 0 when it does not exist. */
    public static long getFileSize(File file) {
        return file != null && file.exists() ? file.length() : 0L;
    }
}
