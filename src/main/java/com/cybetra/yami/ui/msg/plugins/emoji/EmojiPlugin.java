/*
 * Plugin for the emoji panel of the input bar. It supplies the normal and selected icons, creates
 * an EmojiFragment for the panel, and leaves the choice of whether it shows to the hosting screen.
 */
package com.cybetra.yami.ui.msg.plugins.emoji;

import androidx.fragment.app.Fragment;

import com.garrolia.pick.im.plugin.Plugin;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.msg.plugins.ChatPluginHost;

/**
 * Input-bar emoji panel; the host activity (a ChatPluginHost) decides whether it may open.
 */
public class EmojiPlugin extends Plugin {

    @Override
    public int getIconRes() {
        return R.drawable.msg_emoji_normal;
    }

    @Override
    public int getSelectedIconRes() {
        return R.drawable.msg_emoji_selected;
    }

    @Override
    public Fragment createFragment() {
        return new EmojiFragment();
    }

    @Override
    public boolean canShow() {
        // The cast is unchecked, so the plugin's activity must implement ChatPluginHost or this
        // call throws.
        return ((ChatPluginHost) activity).canShowPlugin(this);
    }
}
