/*
 * Callback with separate no-argument notifications for success and for error.
 */
package com.aliyun.aliyunface.api;

public interface ResultCallback {
     void onSuccess();
     void onError();
}
