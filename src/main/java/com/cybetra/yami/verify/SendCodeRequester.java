/*
 * Sends an SMS verification code request. requestCode builds a JSON body from the phone number and
 * business type and sends it through the order API's sendSmsCode call. It then hands that call to
 * the presenter's subscribe2, and the SendCodeCallback reports the outcome back to the view.
 */
package com.cybetra.yami.verify;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;

import java.util.HashMap;

import okhttp3.RequestBody;

public class SendCodeRequester {

    private BasePresenter rxManager;
    /**
     * Package-private so that SendCodeCallback can reach the view.
     */
    SendCodeView view;

    public SendCodeRequester(SendCodeView view, BasePresenter rxManager) {
        this.view = view;
        this.rxManager = rxManager;
    }

    public void requestCode(String phone, String bizType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNum", phone);
        map.put("bizType", bizType);
        RequestBody body = ApiClient.createStringJsonBody(map);
        SendCodeCallback callback = new SendCodeCallback(this);
        rxManager.subscribe2(ApiClient.getOrderApi().sendSmsCode(body), callback);
    }

    public interface SendCodeView {
        void showResult(SendCodeResult result);

        void showError(String msg, int code);
    }

    public static class SendCodeResult {
        public int interval;
    }
}
