/*
 * Binds quick-reply voice entries to rows built from item_quick_reply_voice. Each row shows the
 * name (empty when null), the duration with a trailing quote mark (5 shows as 5"), and a play
 * button that passes the entry's userData to the shared AudioPlayer. setMode controls whether the
 * delete tick is shown, and releasePlayer frees that same player singleton.
 */
package com.cybetra.yami.ui.msg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.audio.AudioPlayer;
import com.cybetra.yami.ui.msg.bean.QuickReplyVoiceBean;

/**
 * Rows of my quick-reply voices: name, length, play button; mode 3 shows the delete tick.
 */
public class QuickReplyByVoiceAdapter extends BaseQuickAdapter<QuickReplyVoiceBean, BaseViewHolder> {
    /**
     * Starts at 1; convert only checks whether it equals 3, which shows the delete tick.
     */
    private int mode = 1;

    public QuickReplyByVoiceAdapter() {
        super(R.layout.item_quick_reply_voice);
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Rebinds every row so that the tick visibility follows the new mode.
        notifyDataSetChanged();
    }

    public void releasePlayer() {
        AudioPlayer.getInstance().release();
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickReplyVoiceBean item) {
        helper.setText(R.id.tv_name, item.voiceName == null ? "" : item.voiceName);
        helper.setText(R.id.tv_duration, item.voiceReplyDuration + "\"");
        helper.setGone(R.id.iv_delete_tag, mode == 3);
        helper.getView(R.id.iv_delete_tag).setSelected(item.isDeleteSelect);
        helper.addOnClickListener(R.id.iv_delete_tag);
        helper.setOnClickListener(R.id.iv_play, v -> AudioPlayer.getInstance().play(item.userData, null));
    }
}
