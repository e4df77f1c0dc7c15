/*
 * Adapts an OkHttp call result to an upload listener. A 2xx response passes its body text to
 * onSuccess; a network error or any other status reports the same fixed failure message.
 */
package com.cybetra.yami.ui.user.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class UploadCallback implements Callback {
    final ImageUploader outer;
    final ImageUploader.UploadResultListener callback;

    UploadCallback(ImageUploader imageUploader, ImageUploader.UploadResultListener uploadResultListener) {
        outer = imageUploader;
        callback = uploadResultListener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onFailure("上传失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // Reading the body with string() also closes it, and the raw body text is what
            // onSuccess receives.
            String string = response.body().string();
            callback.onSuccess(string);
        } else {
            // Closed explicitly because this branch does not read the body.
            response.close();
            callback.onFailure("上传失败");
        }
    }
}
