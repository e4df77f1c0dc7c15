/*
 * Supplies the DeviceInfo values from Android's Build constants, the context's package manager and
 * ZIMFacade's device token, with the platform fixed to "android".
 */
package com.aliyun.aliyunface.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alipay.zoloz.toyger.ToygerLog;

final class DefaultDeviceInfo implements DeviceInfo {

    @Override
    public String getModel() {
        return android.os.Build.MODEL;
    }

    @Override
    public String getApDidToken(Context context) {
        return ZIMFacade.getApDidToken(context);
    }

    @Override
    public String getPackageName(Context context) {
        // A null context yields an empty name rather than a failure.
        if (context == null) {
            return "";
        } else {
            return context.getPackageName();
        }
    }

    @Override
    public String getVersionName(Context context) {
        // Stays empty when the package lookup fails. The context itself is not checked here, so a
        // null context throws.
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // The package's versionName can be null, and then null is returned.
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ToygerLog.w(e);
        }
        return versionName;
    }

    @Override
    public String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    @Override
    public String getPlatform() {
        return "android";
    }
}
