/*
 * Handles one-key and WeChat login for the login screen. onLoginResult clears the session and
 * sends the token from the one-key result through loginWithToken, and UserLoginCallback then
 * updates the view, DataPlus and reportLoginResult. loginWithWechatCode sends a WeChat code
 * separately and hands the reply to WxLoginCallback.
 */
package com.cybetra.yami.presenter;

import com.quatatec.niudataplus.DataPlusManager;
import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.utils.DeviceUtils;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.user.contract.OneKeyLoginContract;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.user.bean.OneKeyLoginResult;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginPresenter extends BasePresenter<OneKeyLoginContract.OneKeyLoginView> implements OneKeyLoginContract.OneKeyLoginPresenter {

    @Override
    public void onDestroy() {
        // References are dropped after the base cleanup, so callbacks that arrive later find view,
        // context and activity null.
        super.onDestroy();
        this.view = null;
        this.context = null;
        this.activity = null;
    }

    @Override
    public void onLoginResult(OneKeyLoginResult data) {
        // The previous session is cleared before the new login, and this path always uses type "4"
        // with an empty secret.
        UserSession.logout();
        loginWithToken("4", data.getToken(), "");
    }

    /**
     * Uses the same body shape as a code login, but phone and verifyCode are empty, the secret
     * travels as multiportUnionId and the token as token. loginType is kept in the callback for
     * reporting.
     */
    public void loginWithToken(String loginType, String accessToken, String accessSecret) {

        HashMap<String, String> params = new HashMap<>();
        params.put("loginType", loginType);
        params.put("phone", "");
        params.put("verifyCode", "");
        params.put("multiportUnionId", accessSecret);
        params.put("nsUuid", "");
        params.put("nsUuidPlus", DataPlusManager.getInstance().getUuid());
        params.put("token", accessToken);

        params.put("imei", DeviceUtils.getRawImei(App.getInstance()));
        params.put("androidId", DeviceUtils.getAndroidId(App.getInstance()));
        params.put("installtionId", DeviceUtils.getInstallationId(App.getInstance()));
        params.put("oaid", DeviceUtils.getProcessName(App.getInstance()));

        RequestBody body = ApiClient.createStringJsonBody(params);
        LogUtils.log("body="+body);
        subscribe2(ApiClient.getOrderApi().login(body), new UserLoginCallback(this, loginType));
    }

    public void loginWithWechatCode(String accessToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_WECHAT_APP_ID");
        params.put("code", accessToken);
        RequestBody body = ApiClient.createStringJsonBody(params);
        subscribe2(ApiClient.getOrderApi().loginWx(body), new WxLoginCallback(this));
    }

    /**
     * For example, a successful one-key login ("4") tracks one_key_oauth_click with
     * {"login_result":"login_success"} on startup_page and oauth_page. Here "5" maps to
     * login_phone_auth_code_click. Other types leave the name and label null, and a null type
     * throws at the switch.
     */
    final void reportLoginResult(String loginType, boolean isSucc) {
        String sensorValue = null;
        JSONObject jo = new JSONObject();
        try {
            // put with a fixed key and a String value does not fail in practice, so the empty
            // catch only satisfies JSONException being a checked exception.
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
            case "4":
                eventName = "one_key_oauth_click";
                sensorValue = "点击手机号一键登录";
                break;
            case "5":
                eventName = "login_phone_auth_code_click";
                sensorValue = "点击手机号验证码登录";
                break;
        }
        EventTracker.trackClick(eventName,sensorValue,"startup_page","oauth_page",jo);
    }

}
