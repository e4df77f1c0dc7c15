/*
 * Clickable span in the privacy dialog text that opens the privacy policy through AppRouter. It
 * uses the web address from ApiUrls when a network connection is reported, and otherwise the copy
 * bundled in the app's assets.
 */
package com.cybetra.yami.ui.user.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;


import com.quatatec.lib_component_common.util.ConnectivityUtils;
import com.cybetra.yami.router.AppRouter;
import com.cybetra.yami.router.config.ApiUrls;

import androidx.annotation.NonNull;

class PrivacyPolicySpan extends ClickableSpan {

    final PrivacyDialog dialog;

    final Context context;

    PrivacyPolicySpan(PrivacyDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(@NonNull View view) {
        if (ConnectivityUtils.isConnected(context)) {
//          隐私政策
            AppRouter.route(context, ApiUrls.privacyWebUrl);
        } else {
            AppRouter.route(context, "file:///android_asset/protocol/privacy_xy.html");
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super is not called, so ClickableSpan's link colour is not applied and the run keeps the
        // colour set on it. Only the underline is turned off.
        ds.setUnderlineText(false);
    }
}
