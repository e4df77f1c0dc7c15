/*
 * Turns link strings into screen navigation. A static table registers route names from IntentKeys
 * against activity classes in SchemeRouter. route() passes links that SchemeNavigator recognises
 * straight to it. For an Android intent URI that contains the app's scheme and host, it rebuilds a
 * scheme link from the intent's extras, and it opens everything else in the in-app browser
 * activity. routeNative() builds a link from a route name and feeds it to route(), and
 * routeActivityIntent() hands an incoming intent to SchemeRouter.
 */
package com.cybetra.yami.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jess.arms.integration.d_2;
import com.cybetra.yami.router.config.IntentKeys;
import com.cybetra.yami.scheme.router.SchemeRouter;
import com.cybetra.yami.scheme.util.SchemeNavigator;
import com.cybetra.yami.common.xh5.XBrowserActivity;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.family.activity.FamilyInviteActivity;
import com.cybetra.yami.ui.family.activity.FamilyMainActivity;
import com.cybetra.yami.ui.family.activity.FamilySettingActivity;
import com.cybetra.yami.ui.family.activity.FamilyVerificationRequestActivity;
import com.cybetra.yami.ui.home.activity.FollowFansActivity;
import com.cybetra.yami.ui.home.activity.LivingCertificationActivity;
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity;
import com.cybetra.yami.ui.msg.activity.BlackListActivity;
import com.cybetra.yami.ui.msg.activity.ChatGroupActivity;
import com.cybetra.yami.ui.msg.activity.ConversationActivity;
import com.cybetra.yami.ui.msg.activity.SystemMessageActivity;
import com.cybetra.yami.ui.user.activity.BindPhoneActivity;
import com.cybetra.yami.ui.user.activity.ChatChargeSettingActivity;
import com.cybetra.yami.ui.user.activity.EditUserInfoActivity;
import com.cybetra.yami.ui.user.activity.MyEarningsActivity;
import com.cybetra.yami.ui.user.activity.RealNameActivity;
import com.cybetra.yami.ui.user.activity.RechargeActivity;
import com.cybetra.yami.ui.user.activity.ReportActivity;
import com.cybetra.yami.ui.user.activity.VerifyPhoneActivity;
import com.cybetra.yami.ui.user.activity.VoiceInfoEditActivity;

/**
 * 项目路由分发类
 */
public class AppRouter {

    static {
        // Runs once, when AppRouter is first initialized, so these entries are in
        // SchemeRouter.routeClasses only after some static member of AppRouter has been used.
        // Several names share a target: home, chatUpBeauty, privateChat and homePage open
        // MainActivity, and edit_user_info and perfectData open EditUserInfoActivity.
        SchemeRouter.routeClasses.put(IntentKeys.homeRoute, MainActivity.class);// 首页
        SchemeRouter.routeClasses.put(IntentKeys.personHomeRoute, PersonalHomePageActivity.class);// 个人主页
        SchemeRouter.routeClasses.put(IntentKeys.conversationRoute, ConversationActivity.class);// 会话
        SchemeRouter.routeClasses.put(IntentKeys.systemMessageRoute, SystemMessageActivity.class);// 系统消息
        SchemeRouter.routeClasses.put(IntentKeys.rechargeRoute, RechargeActivity.class);// 充值
        SchemeRouter.routeClasses.put(IntentKeys.editUserInfoRoute, EditUserInfoActivity.class);// 编辑个人资料
        SchemeRouter.routeClasses.put(IntentKeys.perfectDataRoute, EditUserInfoActivity.class);// 完善资料
        SchemeRouter.routeClasses.put(IntentKeys.editVoiceSignInfoRoute, VoiceInfoEditActivity.class);// 编辑语音签名
        SchemeRouter.routeClasses.put(IntentKeys.followAndFansRoute, FollowFansActivity.class);// 关注与粉丝
        SchemeRouter.routeClasses.put(IntentKeys.blackListRoute, BlackListActivity.class);// 黑名单
        SchemeRouter.routeClasses.put(IntentKeys.realPersonAuthRoute, LivingCertificationActivity.class);//活体认证
        SchemeRouter.routeClasses.put(IntentKeys.chatUpBeautyRoute, MainActivity.class);//聊美认证
        SchemeRouter.routeClasses.put(IntentKeys.privateChatRoute, MainActivity.class);//私信聊天密友
        SchemeRouter.routeClasses.put(IntentKeys.homePageRoute, MainActivity.class);//密友浏览聊美的个人主页
        SchemeRouter.routeClasses.put(IntentKeys.realNameRoute, RealNameActivity.class);//实名认证
        SchemeRouter.routeClasses.put(IntentKeys.bindPhoneRoute, BindPhoneActivity.class);//绑定手机
        SchemeRouter.routeClasses.put(IntentKeys.verifyPhoneRoute, VerifyPhoneActivity.class);//验证手机
        SchemeRouter.routeClasses.put(IntentKeys.setAnswerVoiceRoute, ChatChargeSettingActivity.class);//设置答聊时的语音
        SchemeRouter.routeClasses.put(IntentKeys.checkMyEarningRoute, MyEarningsActivity.class);//查看我的收益
        SchemeRouter.routeClasses.put(IntentKeys.familyGroupChatRoute, ChatGroupActivity.class);//家族聊天室
        SchemeRouter.routeClasses.put(IntentKeys.familyListRoute, FamilyMainActivity.class);//家族列表
        SchemeRouter.routeClasses.put(IntentKeys.familySettingRoute, FamilySettingActivity.class);//家族设置
        SchemeRouter.routeClasses.put(IntentKeys.applyCheckRoute, FamilyVerificationRequestActivity.class);//家族审核申请列表
        SchemeRouter.routeClasses.put(IntentKeys.familyReportRoute, ReportActivity.class);//家族举报
        SchemeRouter.routeClasses.put(IntentKeys.familyMemberInviteRoute, FamilyInviteActivity.class);//家族成员邀请
    }

    /**
     * 根据链接路由到不同的页面
     */
    public static void route(Context context, String url) {
        // Null or empty links are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (SchemeNavigator.isSchemeUrl(url)) {
            SchemeNavigator.openUrl(context, url);
        } else if (url.contains(IntentKeys.scheme) && url.contains(IntentKeys.hostName)) {
            // The test guarding this branch is a plain substring check for the scheme and host
            // text anywhere in the link. parseUri with URI_INTENT_SCHEME reads intent-style URIs,
            // and a parse failure is swallowed. That leaves intent null, so the raw link goes to
            // the browser.
            Intent intent = null;
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (Exception e) {
            }
            if (intent != null) {
                try {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        String schemeUrl;
                        // Joins every extra except jumpType as key=value&. An extra that is not a
                        // String makes getString return null, which append writes as the text
                        // null.
                        StringBuilder stringBuilder = new StringBuilder();
                        for (String key : extras.keySet()) {
                            if (!TextUtils.equals(IntentKeys.jumpTypeKey, key)) {
                                stringBuilder.append(key)
                                        .append("=")
                                        .append(extras.getString(key))
                                        .append("&");
                            }
                        }
                        // Drops the trailing ampersand. If jumpType was the only extra, the
                        // rebuilt link ends in a bare question mark.
                        if (!TextUtils.isEmpty(stringBuilder.toString())) {
                            stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
                        }
                        String type = intent.getStringExtra(IntentKeys.jumpTypeKey);
                        if (TextUtils.isEmpty(type)) {
                            schemeUrl = IntentKeys.scheme + "://" + IntentKeys.hostName + IntentKeys.nativePath + "?" + stringBuilder;
                        } else {
                            schemeUrl = IntentKeys.scheme + "://" + IntentKeys.hostName + "/" + type + "?" + stringBuilder;
                        }

                        SchemeNavigator.openUrl(context, schemeUrl);
                    } else {
                        // An intent URI without extras cannot be rebuilt, so the original link is
                        // shown in the browser.
                        openFallbackBrowser(context, url);
                    }
                } catch (Exception e) {
                    // Any failure during rebuilding also falls back to the original link.
                    openFallbackBrowser(context, url);
                }
            } else {
                openFallbackBrowser(context, url);
            }

        } else {
            openFallbackBrowser(context, url);
        }
    }

    /**
     * Opens the browser activity on the link as given, without the user parameters that
     * openFallbackBrowser adds.
     */
    public static void openBrowser(Context context, String url) {
        context.startActivity(new Intent(context, XBrowserActivity.class).putExtra("url", url));
    }

    private static void openFallbackBrowser(Context context, String url) {
        String finalUrl = url;
        // When the application instance and its configuration both exist, the link is passed
        // through SchemeNavigator.appendUserParams; otherwise the browser gets it unchanged.
        d_2 configuration = App.getInstance() != null ? App.getInstance().getAppComponent().a() : null;
        if (configuration != null) {
            finalUrl = SchemeNavigator.appendUserParams(configuration.e(), null, url);
        }
        context.startActivity(new Intent(context, XBrowserActivity.class).putExtra("url", finalUrl));
    }

    public static void routeActivityIntent(Activity activity, Intent intent) {
        if (activity == null || intent == null) return;
        // Set first so the activity's getIntent() returns this intent from now on; then
        // SchemeRouter dispatches it.
        activity.setIntent(intent);
        SchemeRouter.getInstance().handleIntent(activity, intent);
    }

    /**
     * @param name 路由码的方式路由
     */
    public static void routeNative(Context context, boolean needLogin, String name, String paramStr) {
        String parseUrl;
        if (needLogin) {
            parseUrl = IntentKeys.scheme + "://" + IntentKeys.hostName + IntentKeys.nativePath + "?" + IntentKeys.nameKey + "=" + name + paramStr;
        } else {
            parseUrl = IntentKeys.scheme + "://" + IntentKeys.hostName + "/native_new" + "?" + IntentKeys.nativeNameKey + "=" + name + paramStr;
        }

        // route() then chooses the scheme, intent or browser branch, as it does for any other
        // link.
        AppRouter.route(context, parseUrl);
    }
}
