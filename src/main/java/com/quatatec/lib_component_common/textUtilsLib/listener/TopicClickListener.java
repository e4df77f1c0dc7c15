/*
 * Callback for a tap on a topic span, given the tapped view and that span's TopicModel.
 */
package com.quatatec.lib_component_common.textUtilsLib.listener;

import android.view.View;

import com.quatatec.lib_component_common.textUtilsLib.model.TopicModel;

/**
 * Click on a topic span.
 */
public interface TopicClickListener {
    void onTopicClick(View view, TopicModel topic);
}
