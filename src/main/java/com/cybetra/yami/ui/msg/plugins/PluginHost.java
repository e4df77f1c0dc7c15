package com.cybetra.yami.ui.msg.plugins;

import com.cybetra.yami.ui.msg.adapter.PrivateChatAdapter;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.garrolia.pick.im.emoji.Emoji;
import com.garrolia.pick.im.plugin.Plugin;

/**
 * A screen hosting the chat input (plugins, emoji, microphone) over a message list.
 */
public interface PluginHost {
    /** False blocks a plugin's action (e.g. while the account is banned). */
    boolean checkGlobalBan(Plugin plugin);

    boolean isMicEnabled();

    void setMicEnabled(boolean enabled, String... args);

    void moveToLast();

    ConversationMessage getLastMessage();

    void onInputChanged(String content);

    void onKeyboardHide();

    PrivateChatAdapter getAdapter();

    void onEmojiSelected(Emoji emoji);
}
