// Stand-in for QQ Connect (com.tencent.tauth.Tencent). No QQ client or QQ server exists here:
// login reports a cancel (not signed in) and a Qzone share reports an error; no session is kept.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    /** Login: nobody signs in here, so the listener gets a cancel. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        if (listener != null) {
            HANDLER.post(listener::onCancel);
        }
        return 0;
    }

    public void publishToQzone(Activity activity, Bundle params, final IUiListener listener) {
        if (listener != null) {
            HANDLER.post(() -> listener.onError(new UiError(-1, "QQ is not available", "stand-in")));
        }
    }

    /** Results of QQ's own activity: there are none here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean isSessionValid() {
        return false;
    }

    public String getOpenId() {
        return null;
    }

    public void logout(Context context) {
    }
}
