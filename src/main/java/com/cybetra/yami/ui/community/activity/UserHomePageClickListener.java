/*
 * Opens PersonalHomePageActivity for the author of the detail page's item, passing 1 as the third
 * argument.
 */
package com.cybetra.yami.ui.community.activity;

import android.view.View;

import com.cybetra.yami.ui.community.bean.CommunifyItemBean;
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity;

/** The author's avatar, name and badges open the author's profile. */
class UserHomePageClickListener implements View.OnClickListener {
    private final DynamicDetailActivity activity;

    UserHomePageClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommunifyItemBean item = activity.getItemBean();
        // Without an item or a customerId there is no profile to open, so the tap is ignored.
        if (item != null && item.customerId != null) {
            PersonalHomePageActivity.Companion.start(activity, item.customerId, 1);
        }
    }
}
