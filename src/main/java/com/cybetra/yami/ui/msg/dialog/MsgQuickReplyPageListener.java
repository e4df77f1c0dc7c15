/*
 * Sends a click statistic each time the quick-reply sheet changes page. Page 0 reports the
 * common-phrases tab and any other page reports the quick-voice tab, both under the
 * common_words_popup names.
 */
package com.cybetra.yami.ui.msg.dialog;

import androidx.viewpager.widget.ViewPager;

import com.cybetra.yami.common.utils.StatisticsUtils;

/**
 * Page switches of the quick-reply sheet are tracked like its exposure.
 */
class MsgQuickReplyPageListener extends ViewPager.SimpleOnPageChangeListener {
    private final MsgQuickReplyDialog dialog;

    MsgQuickReplyPageListener(MsgQuickReplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        StatisticsUtils.trackClick(position == 0 ? "common_words_tab_click" : "fast_voice_tab_click",
                position == 0 ? "常用语点击" : "快捷语音点击", "common_words_popup", "common_words_popup");
    }
}
