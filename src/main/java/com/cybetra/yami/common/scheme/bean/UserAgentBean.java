/*
 * Gathers the client description sent with requests: OS, app version, device model and ID,
 * channel, IP, push ID, user ID and session, plus a device ID from SmAntiFraud. The four-argument
 * constructor also builds sign. It sorts the request parameters by key and joins them with the
 * URL, session token, fixed app fields, timestamp and an environment flag, then hashes the text
 * with Md5Utils. Both constructors read the current user from UserSession and leave uid and
 * sessionId empty when nobody is logged in.
 */
package com.cybetra.yami.common.scheme.bean;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.hb;
import com.ishumei.smantifraud.SmAntiFraud;
import com.quatatec.lib_component_common.util.MmkvStore;
import com.cybetra.yami.common.base.BaseBean;
import com.cybetra.yami.common.update.Md5Utils;
import com.cybetra.yami.common.utils.DeviceUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.utils.push.PushIdProvider;
import com.cybetra.yami.debug.env.EnvironmentSwitcher;

import java.util.Set;
import java.util.TreeMap;

/**
 * user-agent
 */
public class UserAgentBean extends BaseBean {
    public String appFrom;
    public String deviceId;
    public String os;
    public String appVersion;
    public String phoneVersion;
    public String phoneType;
    public String channel;
    public String Ip; // ip
    public String gtId; // ID
    public String talkVersion;
    public String sign;// 签名
    public String uid; // user-id
    public String sessionId;
    public String imei;
    public long timestamp;
    public String smDeviceid;

    /**
     * Takes its timestamp from hb.b() and leaves sign unset.
     */
    public UserAgentBean(Context context) {
        os = "android";
        appVersion = "1.6.1";
        timestamp = hb.b();
        phoneVersion = "Android" + Build.VERSION.RELEASE;
        this.phoneType = DeviceUtils.getModel();
        this.deviceId = DeviceUtils.getDeviceId(context);

        this.uid = UserSession.getCurrentUser() == null ? "" : UserSession.getCurrentUser().uid;
        this.sessionId = UserSession.getCurrentUser() == null ? "" : UserSession.getCurrentUser().loginSessionId;
        this.channel = DeviceUtils.getChannel(context);
        this.Ip = DeviceUtils.getIpAddress2(context);
        this.gtId = PushIdProvider.getInstance().getPushId(context);
        this.talkVersion = "0";
        this.imei = DeviceUtils.getImei(context);
        appFrom = "3";
        smDeviceid = SmAntiFraud.getDeviceId();
    }

    /**
     * now is used both as the stored timestamp and inside the signed text.
     */
    public UserAgentBean(Context context, String url, String urlPath, long now) {
        os = "android";
        appVersion = "1.6.1";
        timestamp = now;
        phoneVersion = "Android" + Build.VERSION.RELEASE;
        this.phoneType = DeviceUtils.getModel();
        this.deviceId = DeviceUtils.getDeviceId(context);

        this.uid = UserSession.getCurrentUser() == null ? "" : UserSession.getCurrentUser().uid;
        this.sessionId = UserSession.getCurrentUser() == null ? "" : UserSession.getCurrentUser().loginSessionId;
        this.channel = DeviceUtils.getChannel(context);
        this.Ip = DeviceUtils.getIpAddress2(context);
        this.gtId = PushIdProvider.getInstance().getPushId(context);
        this.talkVersion = "0";


        //请求参数处理
        String envFlag = EnvironmentSwitcher.lastEnvName;
        // Falls back to the value stored under SP_DES_KEY when no environment name is set, and to
        // empty when neither exists.
        if (TextUtils.isEmpty(envFlag)) {
            envFlag = MmkvStore.getStringOr("SP_DES_KEY", "");
        }
        TreeMap<String, String> tree = new TreeMap<>();
        // An empty or {-prefixed urlPath skips the sorting and is appended unchanged.
        if (!TextUtils.isEmpty(urlPath) && !urlPath.startsWith("{")) {
            String[] arrTrem = urlPath.split("&");
            TreeMap<String, String> treeMap = new TreeMap<>();

            for (int i = 0; i < arrTrem.length; i++) {
                // Splits at the first = only, so values may contain =; pairs with no = or with an
                // empty value are dropped.
                String[] arr_2 = arrTrem[i].split("=", 2);
                if (arr_2.length == 2
                        && !TextUtils.isEmpty(arr_2[1])) {
                    // The first value of a key goes to treeMap; each later one is stored in tree
                    // keyed by its value, since treeMap can't hold the key twice.
                    if (treeMap.containsKey(arr_2[0])) {
                        tree.put(arr_2[1], arr_2[0]); // params 中出现两个相同的参数名，交换放入两个treeMap
                    } else {
                        treeMap.put(arr_2[0], arr_2[1]);
                    }
                }
            }

            int index = 0;
            urlPath = "";
            Set<String> keyList = treeMap.keySet();
            // Keys come out in sorted order. Example: a=1&c=2&c=3 gives treeMap {a=1, c=2} and
            // tree {3=c}. At c, tree gains 2=c and both entries are appended, producing
            // a=1&c=2&c=3.
            for (String key : keyList) {
                if (index == 0) {
                    urlPath = key + "=" + treeMap.get(key);
                } else {
                    // For a repeated key, every entry held in tree is appended, ordered by value
                    // rather than in the order sent.
                    if (!tree.isEmpty() && tree.containsValue(key)) {
                        tree.put(treeMap.get(key), key);
                        Set<String> keys = tree.keySet();
                        for (String key2 : keys) {
                            urlPath = urlPath + "&" + tree.get(key2) + "=" + key2; //有重复的key的参数每一个都要进行签名
                        }
                    } else {
                        urlPath = urlPath + "&" + key + "=" + treeMap.get(key);
                    }
                }
                index++;
            }
        }

        if (!TextUtils.isEmpty(url)) {
            // Folds the scheme to http, so https and http URLs sign the same.
            url = url.replace("https://", "http://");
        } else {
            url = "";
        }

        // The field order is fixed; request-model is 2 when logged in and 1 otherwise.
        String src = url + "access-token=" + UserSession.getLoginSessionId()
                + ",app-name=3,app-version=" + appVersion + ",device-id=" + deviceId + ",request-agent=1,request-model=" + (UserSession.isLoggedIn() ? 2 : 1)
                + ",timestamp=" + timestamp + envFlag
                + urlPath;
        this.sign = Md5Utils.digestString(src);

        this.imei = DeviceUtils.getImei(context);
        appFrom = "3";
        smDeviceid = SmAntiFraud.getDeviceId();
    }
}
