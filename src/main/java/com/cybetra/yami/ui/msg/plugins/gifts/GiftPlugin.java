/*
 * Registers the gift panel as a chat plugin: it creates a ChatGiftFragment for its panel, uses the
 * same gift icon whether selected or not, and asks the host activity whether it may be shown.
 */
package com.cybetra.yami.ui.msg.plugins.gifts;

import androidx.fragment.app.Fragment;

import com.garrolia.pick.im.plugin.Plugin;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.msg.plugins.ChatPluginHost;

public class GiftPlugin extends Plugin {

    public GiftPlugin() {
    }

    @Override
    public Fragment createFragment() {
        return new ChatGiftFragment();
    }

    @Override
    public boolean canShow() {
        // The host activity must implement ChatPluginHost, or this cast throws.
        return ((ChatPluginHost) activity).canShowPlugin(this);
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_chat_gift;
    }

    @Override
    public int getSelectedIconRes() {
        return R.drawable.icon_chat_gift;
    }
}
