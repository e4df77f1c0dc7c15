package com.cybetra.yami.ui.msg.plugins.emoji;

import com.garrolia.pick.im.emoji.Emoji;
import com.cybetra.yami.ui.msg.plugins.ChatPluginHost;

/**
 * A tapped emoji goes into the host's input box; the delete key removes the last one.
 */
class EmojiSelectListener implements EmojiFragmentAdapter.OnEmojiSelectListener {
    final EmojiFragment fragment;

    EmojiSelectListener(EmojiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmojiSelected(Emoji emoji) {
        if (fragment.getActivity() instanceof ChatPluginHost) {
            ((ChatPluginHost) fragment.getActivity()).insertEmoji(emoji);
        }
    }

    @Override
    public void onDeleteClick() {
        if (fragment.getActivity() instanceof ChatPluginHost) {
            ((ChatPluginHost) fragment.getActivity()).deleteEmoji();
        }
    }
}
