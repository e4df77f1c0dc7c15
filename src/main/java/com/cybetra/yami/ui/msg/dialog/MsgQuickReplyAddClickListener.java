package com.cybetra.yami.ui.msg.dialog;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cybetra.yami.R;
import com.cybetra.yami.ui.msg.activity.CommonWordsEditActivity;
import com.cybetra.yami.ui.msg.activity.EditQuickReplyVoiceActivity;

/**
 * "Add" on the quick-reply sheet: a new phrase on the phrases tab, my voices on the voice tab.
 */
class MsgQuickReplyAddClickListener implements View.OnClickListener {
    private final MsgQuickReplyDialog dialog;

    MsgQuickReplyAddClickListener(MsgQuickReplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ViewPager pager = dialog.requireView().findViewById(R.id.vp_contain);
        Class<?> target = pager.getCurrentItem() == 0 ? CommonWordsEditActivity.class : EditQuickReplyVoiceActivity.class;
        dialog.startActivity(new Intent(dialog.requireContext(), target));
    }
}
