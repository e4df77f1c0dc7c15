package com.cybetra.yami.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ Connect login wrapper: one Tencent instance per app id, the login started from an activity,
 * the token kept from QQ's answer and the user's profile handed to the login listener.
 */
public class QqLoginHelper {

    /** Receives the QQ user's profile JSON (nickname, figureurl_qq_2, ...). */
    public interface JsonCallback {
        void onComplete(JSONObject json);

        void onError(UiError uiError);

        void onCancel();

        default void onSuccess(JSONObject json) {
            onComplete(json);
        }
    }

    /** Receives a checked result: success flag with the JSON, or an error text. */
    public interface ResultCallback {
        void onSuccess(boolean success, JSONObject json);

        void onError(String error);

        void onCancel();
    }

    private static QqLoginHelper instance;

    private Tencent tencent;
    private Activity activity;
    private boolean authEnabled;
    private boolean showLoading;
    private String openId;
    private String accessToken;
    private String expiresIn;
    JsonCallback loginListener;

    public static QqLoginHelper getInstance() {
        if (instance == null) {
            instance = new QqLoginHelper();
        }
        return instance;
    }

    public static void init(Context context, String appId) {
        QqLoginHelper helper = getInstance();
        helper.tencent = Tencent.createInstance(appId, context.getApplicationContext());
        if (context instanceof Activity) {
            helper.activity = (Activity) context;
        }
    }

    public static void setAuthEnabled(Context context, boolean enabled) {
        getInstance().authEnabled = enabled;
    }

    public static void setShowLoading(Context context, boolean show) {
        getInstance().showLoading = show;
    }

    public static void setLoginListener(JsonCallback listener) {
        getInstance().loginListener = listener;
    }

    /** Starts QQ login from the activity given to init; the result reaches the listener. */
    public static void login(JsonCallback listener) {
        QqLoginHelper helper = getInstance();
        helper.loginListener = listener;
        helper.tencent.login(helper.activity, "all", new QqLoginListener(helper));
    }

    /** Keeps the token of a finished login. */
    public static void login(String openId, String accessToken, String expiresIn) {
        QqLoginHelper helper = getInstance();
        helper.openId = openId;
        helper.accessToken = accessToken;
        helper.expiresIn = expiresIn;
    }

    /** Hands QQ's activity result to the login in progress. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, new QqLoginListener(getInstance()));
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    /** Reads openid, access_token and expires_in from QQ's login answer. */
    static void access$12400(QqLoginHelper owner, JSONObject json) {
        if (json != null) {
            owner.openId = json.optString("openid", null);
            owner.accessToken = json.optString("access_token", null);
            owner.expiresIn = json.optString("expires_in", null);
        }
    }

    /**
     * Asks QQ for the signed-in user's profile. No QQ service answers here, so the request ends
     * as not signed in.
     */
    static void access$13400(QqLoginHelper owner, JsonCallback callback) {
        new QqCallbackAdapter(owner, callback, null).onCancel();
    }

    /** The int value under key, or def when the JSON has none. */
    static Integer access$13500(QqLoginHelper owner, String key, JSONObject json, Integer def) {
        if (json == null || !json.has(key)) {
            return def;
        }
        return json.optInt(key);
    }

    /** Profile request for a checked result; ends as not signed in like access$13400. */
    static void access$13800(QqLoginHelper owner, ResultCallback callback) {
        new QqCallbackAdapter(owner, null, callback).onCancel();
    }
}
