// Stand-in for the Aliyun real-person face verification SDK (ZIM): upload of the scan's files (com.aliyun.aliyunface.network.OssUploader). There is no storage
// server here: every file reports an upload error.
package com.aliyun.aliyunface.network;

import java.util.List;

public class OssUploader {
    public interface UploadCallback {
        boolean onFileUploaded(int index, String requestId, String fileName);

        boolean onFileError(int index, String requestId, String fileName, String errMsg);

        void onUploadProgress(int uploaded, int total);
    }

    public static void upload(List<String> fileNames, String requestId, UploadCallback callback) {
        for (int i = 0; i < fileNames.size(); i++) {
            if (!callback.onFileError(i, requestId, fileNames.get(i), "no storage server")) return;
        }
    }
}
