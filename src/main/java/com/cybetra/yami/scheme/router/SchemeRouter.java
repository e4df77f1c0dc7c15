/*
 * Routes an incoming deep-link Intent to a screen inside the app. handleIntent requires a URI with
 * a non-empty path that SchemeNavigator.isSchemeUrl accepts, parses its query with UrlParser, then
 * picks a branch by exact path. "/jump" opens the in-app browser with user data appended to the
 * url parameter. "/native", "/native_no_params" and "/taskCenter" find a class through the shared
 * static routeClasses table and start it with query parameters as String extras, and "/isInstall"
 * runs a page callback. In the launching branches, need_login=1 with no logged-in user opens the
 * login screen instead.
 */
package com.cybetra.yami.scheme.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.garrolia.pick.im.model.chatroom.FamilyMembersListEntity;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.chat.message.ChatNavigator;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.scheme.util.SchemeNavigator;
import com.cybetra.yami.scheme.util.UrlParams;
import com.cybetra.yami.scheme.util.UrlParser;
import com.cybetra.yami.ui.user.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Scheme路由管理
 */

public class SchemeRouter {
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static SchemeRouter instance = new SchemeRouter();

    private SchemeRouter() {

    }

    /**
     * 调用方式 SchemeRouter.getInstance()...
     */
    public static SchemeRouter getInstance() {
        return instance;
    }
    /**
     * Created lazily from the application context on the first "/isInstall" request and reused by
     * later ones, since the field is static.
     */
    private static WebView webView;
    /**
     * 路由表
     *
     */
    public static Map<String, Class<?>> routeClasses = new HashMap<>();

    /**
     * Returns true only after a branch has started a screen, a chat or the login screen. Unknown
     * paths, unregistered names, an empty customerId, the "treasure" name, load failures and every
     * "/isInstall" request end in false.
     */
    public boolean handleIntent(Activity activity, Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }

        String uriString = uri.toString();
        if (TextUtils.isEmpty(uriString)) {
            return false;
        }

        String path = uri.getPath();

        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // Both the scheme and the host must match IntentKeys; the path checks above have already
        // run.
        if (!SchemeNavigator.isSchemeUrl(uriString)) {
            return false;
        }

        UrlParams params = UrlParser.parseParams(uriString);
        Set<String> keys = params.getKeys();
        // Only the exact value "1" demands login; a missing parameter reads as "" and so needs
        // none.
        boolean needLogin = TextUtils.equals("1", params.getValue("need_login"));

        if (TextUtils.equals("/jump", path)) {
            String url = params.getValue("url");
            // The browser receives the url rewritten to carry an xn_data parameter with user and
            // device data, plus the whole deep link under jump_uri.
            String urlWithUserParams = SchemeNavigator.appendUserParams(activity, params, url);
            Bundle bundle = new Bundle();
            bundle.putString("url", urlWithUserParams);
            bundle.putString("jump_uri", uriString);

            if (needLogin) {
                if (UserSession.isLoggedIn()) {
                    SchemeNavigator.startBrowser(activity, bundle);
                } else {
                    openLogin(activity);
                }
            } else {
                SchemeNavigator.startBrowser(activity, bundle);
            }
            return true;

        } else if (TextUtils.equals("/native", path)) {
            String name = params.getValue("name");
            LogUtils.log("fu_fu",name);
            // "treasure" is recognised but starts nothing, so control falls through to the final
            // return false.
            if ("treasure".equals(name)){
                // treasure 在此不做处理
            }else if ("chatGiftPopup".equals(name)){
               String customerId = params.getValue("customerId");
                // getValue returns "" rather than null for a missing key, so an absent customerId
                // skips the chat and ends in false.
                if (!customerId.isEmpty()){
                    ChatNavigator.openConversationAutoGift(activity, "nickName",customerId,
                            "http://images.example/voice/user/headPortrait/avatar.jpg",true,
                            "my_defend");

                    // Posted after the conversation is opened; the event carries an empty entity
                    // and only the event name tells subscribers what to show.
                    EventBusUtils.postEventWithObject("SHOW_P2P_CHAT_GIFT_PANEL",new FamilyMembersListEntity());
                    return true;
                }

            }else {

                Bundle bundle = new Bundle();
                Class tagetClass = routeClasses.get(name);
                if (tagetClass == null) {
                    return false;
                }
                if (keys != null) {
                    for (String key : keys) {
                        // Every query parameter except "name" becomes an extra. For example,
                        // ?name=profile&id=7&need_login=1 gives extras id=7 and need_login=1.
                        if (!key.equals("name")) {
                            bundle.putString(key, params.getValue(key));
                        }
                    }
                }

                if (needLogin) {
                    if (UserSession.isLoggedIn()) {
                        SchemeNavigator.startActivityOfClass(activity, tagetClass, bundle);
                    } else {
                        openLogin(activity);
                    }
                } else {
                    SchemeNavigator.startActivityOfClass(activity, tagetClass, bundle);
                }
                return true;
            }

        } else if (TextUtils.equals("/native_no_params", path)) {
            String name = params.getValue("a_name");
            try {
                // The a_name value is appended to a fixed package prefix and loaded by reflection.
                // A missing class throws, is logged, and the method ends in false; a class that
                // loads but is not a routeClasses value also gives false.
                Class tagetClass = Class.forName("com.cybetra.yami.ui." + name);
                if (!routeClasses.containsValue(tagetClass)) {
                    return false;
                }
                Bundle bundle = new Bundle();
                if (keys != null) {
                    for (String key : keys) {
                        // Unlike "/native", no key is skipped here, so a_name itself is forwarded
                        // as an extra.
                        bundle.putString(key, params.getValue(key));
                    }
                }
                if (needLogin) {
                    if (UserSession.isLoggedIn()) {
                        SchemeNavigator.startActivityOfClass(activity, tagetClass, bundle);
                    } else {
                        openLogin(activity);
                    }
                } else {
                    SchemeNavigator.startActivityOfClass(activity, tagetClass, bundle);
                }
                return true;
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
        } else if (TextUtils.equals("/isInstall", path)) {
            // 以参数1调用页面传入的回调
            String callback = params.getValue("callback");
            // 只接受函数名形式的回调，防止注入脚本
            if (callback.matches("[\\w$.]+")) {
                // With callback "app.onInstalled" this builds javascript:(function()
                // {app.onInstalled(1)})(). The pattern above needs at least one word character,
                // '$' or '.', so an absent callback ("") runs nothing.
                String mCallback = "javascript:(function() {"
                        + callback
                        + "(1)})()";

                try {
                    if (webView==null){
                        webView = new WebView(activity.getApplicationContext());
                    }
                    webView.loadUrl(mCallback);

                } catch (Exception e) {
                    LogUtils.error(e.getMessage());
                }
            }
        } else if (TextUtils.equals("/taskCenter", path)) {
            String name = params.getValue("taskName");
            Bundle bundle = new Bundle();
            // The lookup key is taskName, but the copy loop below skips only "name", so taskName
            // itself is forwarded as an extra.
            Class tagetClass = routeClasses.get(name);
            if (tagetClass == null) {
                return false;
            }
            if (keys != null) {
                for (String key : keys) {
                    if (!key.equals("name")) {
                        bundle.putString(key, params.getValue(key));
                    }
                }
            }
            if (needLogin) {
                if (UserSession.isLoggedIn()) {
                    SchemeNavigator.startActivityOfClass(activity, tagetClass, bundle);
                } else {
                    openLogin(activity);
                }
            } else {
                SchemeNavigator.startActivityOfClass(activity, tagetClass, bundle);
            }
            return true;
        }

        return false;

    }
    /**
     * Only the activity is passed, so the requested destination is not handed to the login screen.
     */
    private void openLogin(Activity activity) {
        LoginActivity.Companion.start(activity);
    }

}
