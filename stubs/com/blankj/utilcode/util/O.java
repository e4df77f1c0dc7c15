// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.FileUtils, obfuscated O): x(path) = file exists,
// b(dir) = create the directory if missing, c(file) = create the file anew (old one deleted, parents made),
// d(file) = delete a file or a directory tree, p(file) = size in bytes of a file or directory tree (-1 if
// missing), a(src, dest) = copy a file.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class O {
    private O() {
    }

    public static boolean x(String path) {
        return path != null && !path.trim().isEmpty() && new File(path).exists();
    }

    public static boolean b(File dir) {
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static boolean c(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists() && !file.delete()) {
            return false;
        }
        if (!b(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean d(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!d(child)) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    public static long p(File file) {
        if (file == null || !file.exists()) {
            return -1;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += child.isDirectory() ? p(child) : child.length();
            }
        }
        return size;
    }

    public static boolean a(File src, File dest) {
        if (src == null || dest == null || !src.isFile() || !b(dest.getParentFile())) {
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
