// Stand-in for the Aliyun face verification SDK (com.aliyun.aliyunface.api.ZIMFacade). There is
// no camera scan and no verification server here: install initialises the device tokens (their
// services answer "unavailable"), getMetaInfos describes this device, and verify answers "not
// verified" (user cancelled, code ResultCode.CODE_USER_CANCEL). Only a test may make the next
// verify answer another code with setVerifyCodeForTest (1000 = passed).
package com.aliyun.aliyunface.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.deviceid.DeviceTokenClient;
import com.aliyun.aliyunface.DeviceTokenHolder;

import net.dorvevan.device.api.SecurityDevice;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ZIMFacade {
    public static final int CODE_PASSED = 1000;
    private static volatile Integer testCode;
    /** Certify ids whose verify answered passed; the server stand-in asks passed(certifyId). */
    private static final java.util.Set<String> PASSED_IDS = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private final Context context;
    private ZIMCallback callback;

    ZIMFacade(Context context) {
        this.context = context;
    }

    /** Test hook: the next verify answers this code once. */
    public static void setVerifyCodeForTest(int code) {
        testCode = code;
    }

    public static void install(Context context) {
        long start = System.currentTimeMillis();
        DeviceTokenClient.getInstance(context).initToken("zim", "", new DeviceTokenInitListenerA(start));
        SecurityDevice.getInstance().init(context, "", new SecurityInitListenerA(start));
    }

    public static String getApDidToken(Context context) {
        return DeviceTokenHolder.getInstance().getToken();
    }

    /** JSON describing the device, for the server that issues the certify id. */
    public static String getMetaInfos(Context context) {
        DeviceInfo info = new DefaultDeviceInfo();
        JSONObject json = new JSONObject();
        try {
            json.put("apdidToken", info.getApDidToken(context));
            json.put("appName", info.getPackageName(context));
            json.put("appVersion", info.getVersionName(context));
            json.put("deviceType", info.getPlatform());
            json.put("deviceModel", info.getModel());
            json.put("osVersion", info.getOsVersion());
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> extParams, ZIMCallback callback) {
        this.callback = callback;
        final long start = System.currentTimeMillis();
        Integer code = testCode;
        testCode = null;
        if (code != null && code == CODE_PASSED) PASSED_IDS.add(certifyId);
        final JSONObject json = new JSONObject();
        try {
            json.put("code", code != null ? code : ResultCode.CODE_USER_CANCEL);
            json.put("reason", code != null && code == CODE_PASSED ? "passed" : "not verified");
            json.put("certifyId", certifyId);
        } catch (JSONException ignored) {
        }
        new Handler(Looper.getMainLooper()).post(() -> new VerifyCostCallback(this, start).onResponse(json.toString()));
    }

    /** Whether the face check of this certify id passed (what the verification server would report). */
    public static boolean passed(String certifyId) {
        return certifyId != null && PASSED_IDS.contains(certifyId);
    }

    void sendResponse(String json) {
        ZIMResponse response = new ZIMResponse();
        try {
            JSONObject o = new JSONObject(json);
            response.code = o.optInt("code", ResultCode.CODE_FAILED);
            response.reason = o.optString("reason");
            response.msg = response.reason;
        } catch (JSONException e) {
            response.code = ResultCode.CODE_FAILED;
        }
        if (callback != null) callback.response(response);
    }
}
