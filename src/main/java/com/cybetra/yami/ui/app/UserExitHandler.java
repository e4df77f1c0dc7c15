/*
 * Reacts to events chosen by message.what. Codes 1 and 2 log the user out and show a blocking
 * dialog whose only button reopens MainActivity with extra_jump_tab_home set to "0" and starts the
 * login screen. Code 3 offers a way into system settings, code 6 does the same logout and
 * navigation without any dialog, and other codes are ignored. Every screen used here comes from
 * the d_2 object passed in, so the handler keeps no state of its own.
 */
package com.cybetra.yami.ui.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.f_2;
import com.jess.arms.integration.d_2;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.PrefUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.widget.dialog.PromptDialog;
import com.cybetra.yami.ui.user.activity.LoginActivity;

public class UserExitHandler implements d_2.a_2 {

    private void showReloginDialog(d_2 appManager, String content) {
        // The user is logged out and ON_USER_EXIT_ROOM is posted before the dialog is built, so
        // the session ends even if the dialog never appears.
        UserSession.fetchCustomerCenter();
        UserSession.logout();
        EventBusUtils.postEventWithObject("ON_USER_EXIT_ROOM", true);

        // Back, outside taps and auto-dismiss are all turned off, so the single button is the only
        // way to close the dialog.
        PromptDialog.with(appManager.c())
                .setCancelable(false).setCanceledOnTouchOutside(false).setAutoDismiss(false)
                .setTitle("提示", R.color.color_111111,
                        R.dimen.dimen_18sp)
                .setContent(content, R.color.color_262626,
                        R.dimen.dimen_16sp)
                .setSingleButtonStyle(R.dimen.dimen_16sp, R.color.color_fe635b, R.color.color_FFFFFF)
                .setSingleButton("重新登录", (dialog, which) -> {
                    dialog.dismiss();
                    // Read before appManager.a(intent) runs; this same activity then starts the
                    // login screen.
                    Activity activity = appManager.e();
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_jump_tab_home", "0");
                    EventBusUtils.postEventWithObject("login_out_refresh", "login_out");
                    Intent intent = new Intent(appManager.e(), MainActivity.class);
                    intent.putExtras(bundle);
                    appManager.a(intent);
                    LoginActivity.Companion.start(activity);
                }).create().show();
    }

    @Override
    public void a(d_2 appManager, Message message) {
        switch (message.what) {
            case 1:
                // The support number comes from SP_KEFU_MOBILE; when none is stored, an empty
                // string is spliced into the sentence.
                showReloginDialog(appManager, "您的设备存在异常，无法登录，如有疑问请拨打客服电话："
                        + PrefUtils.getString(appManager.c(),
                        "SP_KEFU_MOBILE", "") + "进行咨询。");
                break;
            case 2:
                showReloginDialog(appManager, "当前用户在其他设备上登录，请确保信息安全");
                break;
            case 3:
                // message.obj must be a String or the cast throws; null is accepted and leads to
                // the app-details branch.
                final String text = (String) message.obj;
                showSettingsDialog(appManager, text);
                break;
            case 6:
                // Unlike codes 1 and 2, no dialog appears and ON_USER_EXIT_ROOM is not posted.
                UserSession.fetchCustomerCenter();
                logoutToMain(appManager);
                break;
            default:
                break;
        }
    }

    private void showSettingsDialog(d_2 appManager, String text) {
        Activity compatActivity;
        appManager.c(appManager.b(UtilsTransActivity.class));
        // The result of e() is used only if it is an Activity; anything else, including null, ends
        // the method without a dialog.
        if (appManager.e() instanceof AppCompatActivity) {
            compatActivity = (AppCompatActivity) appManager.e();
        } else if (appManager.e() instanceof Activity){
            compatActivity = appManager.e();
        } else {
            compatActivity = null;
        }
        if (compatActivity == null) {
            return;
        }
        Activity act = compatActivity;
        PromptDialog.with(compatActivity)
                .setTitle("提示", R.color.color_111111, R.dimen.dimen_18sp)
                .setContent(text, R.color.color_262626, R.dimen.dimen_15sp)
                .setContentPadding(R.dimen.dimen_16dp, R.dimen.dimen_16dp, R.dimen.dimen_16dp, R.dimen.dimen_16dp)
                .setContentGravity(Gravity.CENTER)
                .setPositiveButtonStyle(R.dimen.dimen_16sp, R.color.color_fe635b, R.color.white)
                .setPositiveButton("去设置", (dialog1, which) -> {
                    dialog1.dismiss();
                    // Text that mentions the overlay permission opens the overlay permission
                    // screen for this package, and a failure there is ignored; any other text, or
                    // none, opens the app details page.
                    if (!TextUtils.isEmpty(text) && text.contains("悬浮窗权限")) {
                        try {
                            act.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + act.getPackageName())));
                        } catch (Exception ignored) {
                        }
                    } else {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + f_2.f()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The details page opens only if some activity can handle the intent;
                        // otherwise the button just closes the dialog.
                        if (intent.resolveActivity(act.getPackageManager()) != null) {
                            act.startActivity(intent);
                        }
                    }
                })
                .setNegativeButtonStyle(R.dimen.dimen_16sp, R.color.color_AEB0B3, R.color.color_FFFFFF)
                .setNegativeButton("取消", (dialog12, which) -> dialog12.dismiss()).create().show();
    }

    private void logoutToMain(d_2 appManager) {
        // Same order as the relogin button, with the activity read before appManager.a(intent) and
        // login started from it, but the logout here comes without any prompt.
        Activity activity = appManager.e();
        UserSession.logout();
        Bundle bundle = new Bundle();
        bundle.putString("extra_jump_tab_home", "0");
        EventBusUtils.postEventWithObject("login_out_refresh", "login_out");
        Intent intent = new Intent(appManager.e(), MainActivity.class);
        intent.putExtras(bundle);
        appManager.a(intent);
        LoginActivity.Companion.start(activity);
    }
}
