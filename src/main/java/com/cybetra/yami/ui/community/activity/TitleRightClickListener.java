package com.cybetra.yami.ui.community.activity;

import android.view.View;

import com.cybetra.yami.ui.community.bean.CommunifyItemBean;

/** Title bar right icon: on one's own dynamic the interaction messages, on others' follow / unfollow the author. */
class TitleRightClickListener implements View.OnClickListener {
    private final DynamicDetailActivity activity;

    TitleRightClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommunifyItemBean item = activity.getItemBean();
        if (Boolean.TRUE.equals(activity.isMyself())) {
            InteractiveMessageToMeActivity.start(activity);
        } else if (item != null && activity.presenter != null) {
            activity.presenter.attention(item.customerId, item.attention != null && item.attention == 1 ? 0 : 1);
        }
    }
}
