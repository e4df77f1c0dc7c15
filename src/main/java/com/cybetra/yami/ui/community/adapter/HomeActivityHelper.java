package com.cybetra.yami.ui.community.adapter;

import android.app.Activity;

import com.cybetra.yami.ui.community.activity.DynamicDetailActivity;
import com.cybetra.yami.ui.community.bean.CommunifyItemBean;
import com.jess.arms.integration.AppManager;

/** Opens screens from list rows that hold no activity (from the activity on top). */
final class HomeActivityHelper {
    private HomeActivityHelper() {
    }

    static void startDynamicDetailActivity(CommunifyItemBean item) {
        Activity top = AppManager.instance().c();
        if (item != null && top != null) {
            DynamicDetailActivity.Companion.start(top, item.articleId, item.customerId, null);
        }
    }
}
