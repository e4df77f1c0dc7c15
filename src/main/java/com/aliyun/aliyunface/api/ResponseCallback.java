/*
 * Single-method callback that receives a response string, such as the verification JSON.
 */
package com.aliyun.aliyunface.api;

public interface ResponseCallback {
    void onResponse(String s);
}
