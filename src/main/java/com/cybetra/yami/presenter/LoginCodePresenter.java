/*
 * Drives phone-code and third-party login for the login screen. loginWithCode and
 * loginByThirdParty each build a JSON body from a string map and subscribe the matching order-API
 * call with a callback bound to this presenter. requestAuthCode instead queues a PublicIpFetcher
 * on SerialExecutor, and reportLoginResult turns a login outcome into one tracked click event.
 */
package com.cybetra.yami.presenter;

import com.quatatec.niudataplus.DataPlusManager;
import com.cybetra.yami.risk.config.SerialExecutor;
import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.utils.DeviceUtils;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.ui.user.contract.LoginContract;
import com.cybetra.yami.ui.app.App;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCodePresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {

    private String phone;


    private static final String TAG = "LoginCodePresenter";

    public void requestAuthCode() {
        // Nothing is sent from here; the fetcher, holding this presenter, runs on the shared
        // SerialExecutor instance.
        SerialExecutor.getInstance().execute(new PublicIpFetcher(this));
    }

    @Override
    public void loginByThirdParty(String accessToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_WECHAT_APP_ID");
        params.put("code", accessToken);
        RequestBody body = ApiClient.createStringJsonBody(params);
        // The body carries the app id and the returned code, and LoginWxCallback handles the
        // reply.
        subscribe2(ApiClient.getOrderApi().loginWx(body), new LoginWxCallback(this));
    }

    @Override
    public void loginWithCode(String phone, String code, String type, String unionId) {
        HashMap<String, String> params = new HashMap<>();

        params.put("loginType", type);
        params.put("phone", phone);
        params.put("verifyCode", code);
        params.put("multiportUnionId", unionId);
        params.put("nsUuid", "");
        params.put("nsUuidPlus", DataPlusManager.getInstance().getUuid());

        params.put("imei", DeviceUtils.getRawImei(App.getInstance()));
        params.put("androidId", DeviceUtils.getAndroidId(App.getInstance()));
        params.put("installtionId", DeviceUtils.getInstallationId(App.getInstance()));
        params.put("oaid", DeviceUtils.getProcessName(App.getInstance()));

        RequestBody requestBody = ApiClient.createStringJsonBody(params);
        LogUtils.log("body="+requestBody.toString());
        subscribe2(ApiClient.getOrderApi().login(requestBody), new UserInfoCallback(this, type));
    }

    /**
     * Maps a login type to an event name and label. For example, "2" with isSucc false tracks
     * login_wechat_auth_code_click with {"login_result":"login_failed"} on startup_page and
     * phone_auth_code_page. Types other than "1", "2" and "5" leave both values null, and a null
     * type throws NullPointerException at the string switch.
     */
    final void reportLoginResult(String loginType, boolean isSucc) {
        String sensorValue = null;
        JSONObject jo = new JSONObject();
        try {
            jo.put("login_result", isSucc ? "login_success" : "login_failed");
        } catch (JSONException e) {
        }

        String eventName=null;
        switch (loginType) {
            case "1":
                eventName = "login_qq_auth_code_click";
                sensorValue = "点击QQ登录按钮";
                break;
            case "2":
                eventName = "login_wechat_auth_code_click";
                sensorValue = "点击微信登录按钮";
                break;
            case "5":
                eventName = "enter_auth_code_click";
                sensorValue = "确认登录按钮点击";
                break;
        }
        EventTracker.trackClick(eventName,sensorValue,"startup_page","phone_auth_code_page",jo);
    }
}
