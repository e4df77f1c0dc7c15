/*
 * Launches screens for scheme URLs, explicit classes and the in-app browser, and builds the
 * xn_data payload for web URLs. isSchemeUrl checks scheme and host for SchemeRouter. openUrl,
 * openSchemeWithFragment and openSchemeForActivity turn a scheme URL into an ACTION_VIEW Intent
 * limited to this app's package, starting it only when ActivityStack reports it resolvable.
 * startActivityOfClass and startBrowser start an explicit class and use REQUEST_CODE_BROWSER for
 * results. appendUserParams packs user, device and category data into Base64 JSON and sets it as
 * the single xn_data parameter.
 */
package com.cybetra.yami.scheme.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import com.ishumei.smantifraud.SmAntiFraud;
import com.cybetra.yami.common.utils.DeviceUtils;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.xh5.XBrowserActivity;
import com.cybetra.yami.router.config.IntentKeys;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.user.bean.User;

import org.json.JSONObject;

/**
 * 页面跳转调度类
 */
public class SchemeNavigator {



    /**
     * Either IntentKeys.scheme or IntentKeys.channelName passes as the scheme, but the host must
     * equal IntentKeys.hostName in both cases.
     */
    public static boolean isSchemeUrl(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }

        Uri _uri = Uri.parse(uri);
        String scheme = _uri.getScheme();
        String host = _uri.getHost();

        return (TextUtils.equals(IntentKeys.scheme, scheme)
                || TextUtils.equals(IntentKeys.channelName, scheme))
                && TextUtils.equals(IntentKeys.hostName, host);
    }

    /**
     * 打开URL
     */
    public static boolean openUrl(Context context, String uri) {
        // A request code of -1 selects a plain startActivity with no fragment and no extras.
        return openSchemeWithFragment(context, null, uri, null, -1);
    }


    public static boolean openSchemeForActivity(Activity activity, String uri, Bundle bundle, int requestCode) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }

        Uri _uri = Uri.parse(uri);
        String scheme = _uri.getScheme();

        // Only IntentKeys.scheme is accepted here, not channelName, so some URLs that isSchemeUrl
        // accepts are refused.
        if (!IntentKeys.scheme.equals(scheme)) {
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(_uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Limiting the Intent to this app's package keeps other apps from being offered the URL.
        intent.setPackage(activity.getPackageName());

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        if (ActivityStack.isIntentResolvable(activity, intent)) {
            // Any request code of 0 or above starts for a result; negative values start normally.
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            return true;
        }

        return false;
    }

    /**
     * 打开Scheme URL
     *
     * @param context     Android context
     * @param fragment    Android Fragment
     * @param uri         scheme url
     * @param requestCode the request code if should get future result
     */
    public static boolean openSchemeWithFragment(Context context, Fragment fragment, String uri, Bundle bundle,
                                                 int requestCode) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }

        Uri _uri = Uri.parse(uri);
        String scheme = _uri.getScheme();

        if (!IntentKeys.scheme.equals(scheme)) {
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(_uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // As in openSchemeForActivity, resolution is limited to this app and the method returns
        // false when no activity matches.
        intent.setPackage(context.getPackageName());

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        if (ActivityStack.isIntentResolvable(context, intent)) {
            if (requestCode >= 0) {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    }
                }
            } else {
                context.startActivity(intent);
            }

            return true;
        }

        return false;
    }

    /**
     * 打开指定Activity
     */
    public static void startActivityOfClass(Context context, Class<?> clazz, Bundle bundle) {
        try {
            Intent intent = new Intent(context, clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // With CLEAR_TOP, if the target already runs in the task, the activities above it are
            // finished and the Intent goes to that instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // When the caller is the in-app browser, the target is started for a result with
            // REQUEST_CODE_BROWSER; any other context gets a plain start.
            if (context instanceof XBrowserActivity) {
                ((XBrowserActivity) context).startActivityForResult(intent, ActivityStack.REQUEST_CODE_BROWSER);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Launch failures, such as an unregistered activity, are only logged and the caller
            // gets no return value.
            LogUtils.error(e.getMessage());
        }
    }

    /**
     * The context must be an Activity: otherwise the cast throws, the catch logs it, and no
     * browser opens.
     */
    public static void startBrowser(Context context, Bundle bundle) {
        try {
            Intent intent = new Intent(context, XBrowserActivity.class);
            intent.setPackage(context.getPackageName());
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent, ActivityStack.REQUEST_CODE_BROWSER);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

    /**
     * 为URL添加用户参数
     */
    public static String appendUserParams(Activity activity, UrlParams params, String url) {
        // A null or empty url comes back unchanged, with no payload added.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            JSONObject jsonObject = new JSONObject();
           User user =  UserSession.getCurrentUser();
           // Without a current user the identity keys are still written as empty strings, so the
           // JSON has the same keys either way.
           if (user != null){
               jsonObject.put("viewCustomerId", user.appId);
               jsonObject.put("loginCustomerId", user.customerId);
               jsonObject.put("uid", user.uid);
               jsonObject.put("phone_number", user.phone);
           }else {
               jsonObject.put("uid", "");
               jsonObject.put("viewCustomerId", "");
               jsonObject.put("loginCustomerId", "");
               jsonObject.put("phone_number", "");
           }
            jsonObject.put("haveLiuhai", NotchUtils.hasNotch(activity));
            String category_id = "";
            String category_name = "";
            if (params != null) {
                category_id = params.getValue("category_id");
                category_name = params.getValue("category_name");
            }
            jsonObject.put("category_id", category_id);
            jsonObject.put("category_name", category_name);
            jsonObject.put("appversion", "1.6.1");
            jsonObject.put("appFrom", "100");
            jsonObject.put("sdk-version", Build.VERSION.RELEASE);
            jsonObject.put("phone-model", DeviceUtils.getModel());
            jsonObject.put("market", DeviceUtils.getChannel(App.getInstance()));
            jsonObject.put("device-id", DeviceUtils.getDeviceId(App.getInstance()));
            jsonObject.put("os-version", "0");
            jsonObject.put("access-token",UserSession.getLoginSessionId());
            jsonObject.put("sm-device-id", SmAntiFraud.getDeviceId());
            if (url.contains("xn_data=")) {
                String[] split = url.split("xn_data=");
                if (!TextUtils.isEmpty(split[0])) {
                    String base = split[0];
                    // The search starts where xn_data= began, so the first '&' found ends the old
                    // value; with none, nothing follows it.
                    int end = url.indexOf('&', base.length());
                    String rest = end >= 0 ? url.substring(end + 1) : "";
                    try {
                        String subString = base.substring(base.length() - 1, base.length());
                        // Dropping the separator that preceded xn_data= stops the rejoin below
                        // from doubling it.
                        if (TextUtils.equals("?",subString) || TextUtils.equals("&",subString)){
                            base = base.substring(0, base.length() - 1);
                        }
                    } catch (Exception e) {
                    }
                    if (!TextUtils.isEmpty(rest)) {
                        base = base + (base.contains("?") ? "&" : "?") + rest;
                    }
                    url = base;
                }
            }
            if (url.contains("?")) {
                // The existing '?' decides whether xn_data is joined with '&' or starts the query.
                // NO_WRAP asks the encoder for output without line breaks.
                url = url + "&xn_data=" + Base64Utils.encode(jsonObject.toString().getBytes(), Base64.NO_WRAP);
            } else {
                url = url + "?xn_data=" + Base64Utils.encode(jsonObject.toString().getBytes(), Base64.NO_WRAP);
            }

        } catch (Exception ex) {

        }

        // Any failure above is swallowed and the url is returned as it stood at that point, which
        // may lack xn_data.
        return url;
    }
}
