/*
 * Uploads one file through UploadManager: the path goes in as a one-item list. Both outcomes end
 * in onUploadSuccess, where null means no URL.
 */
package com.cybetra.yami.ui.user.utils;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Uploads one file through UploadManager and hands back its URL (null when the upload failed).
 */
public class FileUploader {

    public interface UploadListener {
        void onUploadSuccess(String fileUrl);
    }

    public static void upload(File file, String fileType, UploadListener listener) {
        UploadManager manager = UploadManager.create();
        manager.setListener(new UploadManager.UploadListener() {
            @Override
            public void onSuccess(List<String> urls) {
                // Only the first URL is used. A null or empty list is treated like a failure and
                // gives null.
                listener.onUploadSuccess(urls == null || urls.isEmpty() ? null : urls.get(0));
            }

            @Override
            public void onFailure() {
                // A failed upload is reported through the same method as a success, with null.
                listener.onUploadSuccess(null);
            }
        });
        manager.uploadImages(Collections.singletonList(file.getPath()), fileType);
    }
}
