/*
 * Click listener that simply finishes the matched-chat activity it was built with.
 */
package com.cybetra.yami.ui.msg.activity;

import android.view.View;

import com.cybetra.yami.ui.home.bean.MakeOrderBean;

/**
 * The finish card's button closes the matched chat.
 */
class MatchFinishClickListener implements View.OnClickListener {
    private final MatchConversationActivity activity;
    private final MakeOrderBean order;

    MatchFinishClickListener(MatchConversationActivity activity, MakeOrderBean order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // Finishing the activity is the whole action; nothing is sent or saved first.
        activity.finish();
    }
}
