/*
 * Declares queries for model, OS version, platform, package name, version name and device token.
 * Methods that take a Context read app state.
 */
package com.aliyun.aliyunface.api;

import android.content.Context;

public interface DeviceInfo {

    String getModel();
    String getApDidToken(Context context);
    String getPackageName(Context context);
    String getVersionName(Context context);
    String getOsVersion();
    String getPlatform();
    
}
