/*
 * Fills a guide-to-call message from a GuideCallEntity. The title comes from content, the voice
 * option from voiceContent, and the video option from videoContent.
 */
package com.cybetra.yami.ui.msg.adapter.binder;

import android.widget.TextView;

import com.garrolia.pick.core.adapter.ItemViewHolder;
import com.garrolia.pick.im.model.privatechat.GuideCallEntity;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

/**
 * 引导通话消息
 */
public class GuideCallBinder {
    public static void bindGuideCall(ItemViewHolder holder, ConversationMessage data) {
        // The cast assumes only guide-call messages reach this binder.
        GuideCallEntity entity = (GuideCallEntity) data.getEntity().getMsgContent();
        TextView title = (TextView) holder.getView(R.id.tv_guide_call_title);
        title.setText(entity.content);

        TextView audio = (TextView) holder.getView(R.id.tv_guide_call_audio);
        audio.setText(entity.voiceContent);

        TextView video = (TextView) holder.getView(R.id.tv_guide_call_video);
        video.setText(entity.videoContent);
    }
}
