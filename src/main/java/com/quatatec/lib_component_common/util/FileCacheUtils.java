/*
 * Maps remote resource URLs to local files and builds the folders they live in. getCachedFilePath
 * looks in an external-storage emoji folder and, on a miss, starts a download into that folder
 * through HttpDownloader, but only when hasStoragePermission passes. findLocalFile and
 * findLocalFileUri look only in a gift folder under the app cache and never download. Each
 * directory getter creates its folder on every call before returning the path.
 */
package com.quatatec.lib_component_common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;

public class FileCacheUtils {

    public static void downloadFile(Context context, String url) {
        if (!FileCacheUtils.hasStoragePermission(context)) {
            return;
        }
        // The name keeps its leading slash, so getSvgaEmojiDir() + name gives a full path. The url
        // must contain '/', because lastIndexOf would return -1 and substring(-1) throws;
        // getCachedFilePath checks this before calling.
        String name = url.substring(url.lastIndexOf("/"), url.length());
        HttpDownloader.getInstance().download(url, getSvgaEmojiDir(), name, new NoOpDownloadCallback());
    }

    public static String getCachedFilePath(Context context,String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.contains("/")) {
            return "";
        }
        // Same slash-keeping name as downloadFile, so the file checked here has the name passed to
        // the download.
        String name = url.substring(url.lastIndexOf("/"), url.length());
        String localPath = FileCacheUtils.getSvgaEmojiDir() + name;
        File file = new File(localPath);
        if (file.exists()) {
            return localPath;
        } else {
            downloadFile(context,url);
        }
        // A miss returns "" even after the download has started, so a caller sees the file only on
        // a later call.
        return "";
    }

    /**
     * 寻找本地资源文件
     */
    public static String findLocalFile(Context context, String url){
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.contains("/")) {
            return "";
        }
        String name = url.substring(url.lastIndexOf("/")+1, url.length());
        String localPath = FileCacheUtils.getSvgaGiftDir(context) + name;
        File file = new File(localPath);
        if (file.exists()) {
            return localPath;
        }
        return "";
    }

    /***
     * 寻找本地资源文件uri
     */
    public static String findLocalFileUri(Context context, String url){
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.contains("/")) {
            return "";
        }
        String name = url.substring(url.lastIndexOf("/")+1, url.length());
        String localPath = FileCacheUtils.getSvgaGiftDir(context) + name;
        File file = new File(localPath);
        if (file.exists()) {
            return "file://"+localPath;
        }
        return "";
    }

    public static String getSvgaEmojiDir() {

        String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "com.example.app/svagEmoji";
        File folder = new File(cacheDir);
        // mkdirs also creates missing parent folders. The path comes back whether the folder was
        // just made, already existed or could not be created.
        if(folder.mkdirs()){

        }
        return cacheDir;
    }

    public static String getSvgaGiftDir(Context context) {

        String cacheDir = context.getCacheDir()+File.separator+"svgaGift/";
        File folder = new File(cacheDir);
        if(folder.mkdirs()){

        }
        return cacheDir;
    }

    /**
     * 是否有存储权限
     */
    public static boolean hasStoragePermission(Context context) {
        // Both the read and the write permission must be granted; either one alone gives false.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public static String getRecordDir(){
        try {
            String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator + "com.example.app/record";
            File folder = new File(cacheDir);
            if(folder.mkdirs()){

            }
            return cacheDir;
        } catch (Exception e) {
            return "";
        }

    }
}
