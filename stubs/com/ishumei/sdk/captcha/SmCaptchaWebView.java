// Stand-in for Shumei's slide captcha view (com.ishumei.sdk.captcha.SmCaptchaWebView). The captcha
// page comes from Shumei's server, which is not reachable here: initWithOption reports an error
// to the listener and nothing is verified.
package com.ishumei.sdk.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public class SmCaptchaWebView extends WebView {
    public static final int SMCAPTCHA_NETWORK_ERROR = 1002;

    public interface ResultListener {
        void onSuccess(CharSequence rid, boolean pass);

        void onError(int code);
    }

    public static class SmOption {
        private String organization;
        private String appId;
        private String mode;
        private String tipMessage;
        private String deviceId;

        public void setOrganization(String organization) { this.organization = organization; }
        public void setAppId(String appId) { this.appId = appId; }
        public void setMode(String mode) { this.mode = mode; }
        public void setTipMessage(String tipMessage) { this.tipMessage = tipMessage; }
        public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
        public String getOrganization() { return organization; }
        public String getAppId() { return appId; }
        public String getMode() { return mode; }
        public String getTipMessage() { return tipMessage; }
        public String getDeviceId() { return deviceId; }
    }

    public SmCaptchaWebView(Context context) {
        super(context);
    }

    public int initWithOption(SmOption option, final ResultListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(SMCAPTCHA_NETWORK_ERROR));
        }
        return SMCAPTCHA_NETWORK_ERROR;
    }
}
