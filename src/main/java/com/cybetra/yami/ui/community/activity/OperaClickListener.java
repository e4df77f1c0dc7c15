package com.cybetra.yami.ui.community.activity;

import android.view.View;

/** Chat up the author (an author already chatted up opens the chat). */
class OperaClickListener implements View.OnClickListener {
    private final DynamicDetailActivity activity;

    OperaClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.presenter != null) {
            activity.presenter.chatUp(activity.getItemBean());
        }
    }
}
