/*
 * Clickable topic span that reuses the user span's color-without-underline drawing and on click
 * reports its TopicModel to a TopicClickListener.
 */
package com.quatatec.lib_component_common.textUtilsLib.span;

import android.content.Context;
import android.view.View;

import com.quatatec.lib_component_common.textUtilsLib.listener.TopicClickListener;
import com.quatatec.lib_component_common.textUtilsLib.model.TopicModel;

public class TopicClickableSpan extends UserClickableSpan {

    private TopicModel topic;
    private TopicClickListener listener2;

    public TopicClickableSpan(Context context, TopicModel topicModel, int color, TopicClickListener listener) {
        // A null user and listener make the inherited onClick do nothing, so only the topic
        // listener fires.
        super(context, null, color,null);
        this.topic = topicModel;
        this.listener2 = listener;
    }

    @Override
    public void onClick(View widget) {
        super.onClick(widget);
        if (listener2 != null) {
            listener2.onTopicClick(widget,topic);
        }
    }
}
