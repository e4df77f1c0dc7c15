/*
 * Confirm handler for the profile-edit back dialog. Confirming opens LoginCodeActivity, finishes
 * the edit screen and then logs a click event tagged with the activity's pageTag. Cancel leaves
 * the screen as it is.
 */
package com.cybetra.yami.ui.user.activity;

import android.content.Intent;

import com.cybetra.yami.common.utils.DialogUtils;
import com.cybetra.yami.common.utils.EventTracker;

class UserEditBackCallback implements DialogUtils.ClickListener {
    final UserEditActivity activity;

    UserEditBackCallback(UserEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        Intent intent = new Intent(activity, LoginCodeActivity.class);
        activity.startActivity(intent);
        activity.finish();
        //埋点
        EventTracker.trackClick("back_register_page_click", "注册页面返回按钮点击", activity.pageTag, "register_page");
    }

    @Override
    public void cancel() {

    }
}
