/*
 * Passes the detail page's item to the presenter's setGoodDynamic; while the presenter is null,
 * nothing happens.
 */
package com.cybetra.yami.ui.community.activity;

import android.view.View;

/** Like / unlike the dynamic. */
class ThumbsUpClickListener implements View.OnClickListener {
    private final DynamicDetailActivity activity;

    ThumbsUpClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.presenter != null) {
            // No like state is read here; the presenter gets the whole item.
            activity.presenter.setGoodDynamic(activity.getItemBean());
        }
    }
}
