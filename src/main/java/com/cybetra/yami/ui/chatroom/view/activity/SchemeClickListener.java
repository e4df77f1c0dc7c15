package com.cybetra.yami.ui.chatroom.view.activity;

import android.view.View;

import com.cybetra.yami.router.AppRouter;
import com.cybetra.yami.router.config.ApiUrls;
import com.cybetra.yami.router.config.IntentKeys;

/**
 * The agreement link of the create-room form opens the user agreement page.
 */
public class SchemeClickListener implements View.OnClickListener {
    public static final SchemeClickListener INSTANCE = new SchemeClickListener();

    @Override
    public void onClick(View v) {
        AppRouter.route(v.getContext(), IntentKeys.scheme + "://" + IntentKeys.hostName + "/jump?url=" + ApiUrls.userAgreementWebUrl);
    }
}
