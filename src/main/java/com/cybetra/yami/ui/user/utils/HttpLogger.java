/*
 * Passes each line logged by an OkHttp logging interceptor to Logger, under the http tag and at
 * error level.
 */
package com.cybetra.yami.ui.user.utils;

import com.orhanobut.logger.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

class HttpLogger implements HttpLoggingInterceptor.Logger {
    final ImageUploader outer;

    HttpLogger(ImageUploader imageUploader) {
        outer = imageUploader;
    }

    @Override
    public void log(String message) {
        Logger.t("http").e(message);
    }
}
