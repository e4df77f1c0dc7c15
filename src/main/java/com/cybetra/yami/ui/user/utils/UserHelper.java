/*
 * Small user-screen helpers: a prompt dialog whose contact-support and close buttons call a
 * profile callback, a text colour and a chat background chosen by a flag, and a login-session
 * check. checkLoginSession logs out at once when the stored user has no session id. Otherwise it
 * asks the server and leaves SessionCheckCallback to log out if the token is rejected.
 */
package com.cybetra.yami.ui.user.utils;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;

import com.cybetra.yami.R;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.LifecycleSubscriber;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.widget.dialog.PromptDialog;
import com.cybetra.yami.ui.user.contract.ProfileContract;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.user.bean.User;

public class UserHelper {

    /**
     * The dialog can be cancelled, and the callback may be null. The close button dismisses the
     * dialog first and then calls cancel; the contact button only calls call.
     */
    public static void showContactDialog(Context context, Spanned content, ProfileContract.ProfileDialogCallback callback) {
        PromptDialog.builder(context).setCancelable(true).setContent(content, R.color.color_262626, R.dimen.dimen_15sp)
                .setContentPadding(R.dimen.dimen_16dp, R.dimen.dimen_15dp, R.dimen.dimen_16dp, R.dimen.dimen_16dp)
                .setContentGravity(3)
                .setPositiveButtonStyle(R.dimen.dimen_16sp, R.color.color_fe635b, R.color.white)
                .setPositiveButton("联系客服", (dialog, which) -> {
                    if (callback != null)
                        callback.call();
                })
                .setNegativeButtonStyle(R.dimen.dimen_16sp, R.color.color_AEB0B3, R.color.color_FFFFFF)
                .setNegativeButton("关闭", (dialog, which) -> {
                    dialog.dismiss();
                    if (callback != null)
                        callback.cancel();
                })
                .create().show();
    }


    public static int getThemeColor(boolean isBackgroundDark) {
        // Resolved through the application's resources, so no activity context is needed.
        return App.getInstance().getResources().getColor(isBackgroundDark ? R.color.color_FFFFFF : R.color.color_282828);
    }


    public static void checkLoginSession() {
        try {
            User user = UserSession.getCurrentUser();
            // With no current user nothing happens.
            if (user != null) {
                // A user with an empty session id is logged out locally, without a server call.
                if (!TextUtils.isEmpty(user.loginSessionId)) {
                    // Runs the server check asynchronously; SessionCheckCallback handles the
                    // reply.
                    new LifecycleSubscriber().bindUntilDestroy(ApiClient.getOrderApi().checkSession(),
                            new SessionCheckCallback());
                } else {
                    UserSession.logout();
                }
            }
        } catch (Exception e) {
            // 忽略异常
        }
    }

    public static int getHotChatBackground(boolean isRegisterTime) {
        return isRegisterTime ? R.drawable.shape_hot_chat_bg_0_right : R.drawable.shape_hot_chat_bg_0_left;
    }
}
