package com.cybetra.yami.ui.msg.plugins;

import com.garrolia.pick.im.emoji.Emoji;
import com.garrolia.pick.im.plugin.Plugin;

/**
 * What an input-bar plugin asks of the chat screen that hosts it. The screen decides whether a
 * plugin may open (checkPluginAllowed); showing and using a plugin go through that same check.
 */
public interface ChatPluginHost {

    boolean checkPluginAllowed(Plugin plugin);

    void insertEmoji(Emoji emoji);

    void deleteEmoji();

    /**
     * A recorded voice file and its length in seconds.
     */
    void onPluginAction(String key, int value);

    /**
     * The call plugin asks the host to start a call.
     */
    void startCall();

    default boolean canShowPlugin(Plugin plugin) {
        return checkPluginAllowed(plugin);
    }

    default boolean canUsePlugin(Plugin plugin) {
        return checkPluginAllowed(plugin);
    }

    default void onVoiceRecorded(String path, int seconds) {
        onPluginAction(path, seconds);
    }
}
