/*
 * Sends payment requests to the WeChat app through its open SDK. A single instance, created by the
 * first getInstance call, registers the app id with the SDK. pay copies the server-issued order
 * fields into a PayReq and hands it to the SDK.
 */
package com.cybetra.yami.ui.user.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cybetra.yami.ui.user.bean.PayWxInfo;

/**
 * 微信支付
 */
public class WxPayManager {


    /**
     * Mirror the WeChat SDK's result codes for success, general error and user cancel.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_ERROR = -1;
    public static final int RESULT_CANCEL = -2;
    private Context context;
    private IWXAPI api;
    String appId = "YOUR_WECHAT_APP_ID";

    private static WxPayManager instance;

    private WxPayManager(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(this.context, null);
        api.registerApp(appId);
    }

    /**
     * Keeps the Context from the first call; later calls with another Context get back the same
     * instance.
     */
    public static WxPayManager getInstance(Context context) {
        if (instance == null) {
            instance = new WxPayManager(context);
        }
        return instance;
    }


    public void pay(PayWxInfo payInfo) {
        PayReq req = new PayReq();
        // The request takes its appId from the order info, not from the appId field registered
        // with the SDK in the constructor.
        req.appId = payInfo.getAppId();
        req.partnerId = payInfo.getMchid();
        req.prepayId = payInfo.getPrepayId();
        // Fixed packageValue that the WeChat app-payment request expects.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = payInfo.getNonceStr();
        req.timeStamp = payInfo.getTimeStamp();
        req.sign = payInfo.getPaySign();
        api.sendReq(req);
    }
}
