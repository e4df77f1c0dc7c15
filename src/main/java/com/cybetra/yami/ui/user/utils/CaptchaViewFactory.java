/*
 * Builds a slide-mode captcha web view for a given width, centred in a FrameLayout and set up with
 * fixed options plus the device IMEI. The listener passed in is handed to the view's
 * initialisation to receive the result.
 */
package com.cybetra.yami.ui.user.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.ishumei.sdk.captcha.SmCaptchaWebView;
import com.cybetra.yami.common.utils.DeviceUtils;

/**
 * 滑动验证码视图
 */
public class CaptchaViewFactory {

    public static SmCaptchaWebView createCaptchaView(Context context, int captchaWidth, SmCaptchaWebView.ResultListener listener) {
        SmCaptchaWebView captcha = new SmCaptchaWebView(context);
        // Height keeps a 300:234 ratio using integer math, so a width of 350 gives a height of
        // 273.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(captchaWidth, captchaWidth * 234 / 300);
        layoutParams.gravity = Gravity.CENTER;
        captcha.setLayoutParams(layoutParams);
        SmCaptchaWebView.SmOption option = new SmCaptchaWebView.SmOption();
        option.setOrganization("YOUR_SM_ORGANIZATION");
        option.setAppId("default");
        option.setMode("slide");
        option.setTipMessage("向右滑动滑块填充拼图");
        //添加设备指纹
        option.setDeviceId(DeviceUtils.getImei(context));
        // Runs after every option is set, since the option object and the listener are passed in
        // together here.
        captcha.initWithOption(option, listener);
        return captcha;
    }


}
