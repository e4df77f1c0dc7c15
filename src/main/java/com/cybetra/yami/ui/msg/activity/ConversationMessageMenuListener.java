/*
 * Handles one long-press menu for a message and the adapter position captured at construction;
 * each callback goes to the activity's presenter, the system clipboard, the event bus or a shared
 * voice-playback setting.
 */
package com.cybetra.yami.ui.msg.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.gift.svga.VoicePlayTypeManager;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.msg.dialog.MenuDialog;

import org.simple.eventbus.EventBus;

/**
 * Long-press menu of one private-chat message: copy its text, delete it, resend it, or switch
 * voice playback between earpiece and speaker.
 */
class ConversationMessageMenuListener implements MenuDialog.MenuClickListener {
    final ConversationActivity activity;
    final ConversationMessage message;
    final int position;

    ConversationMessageMenuListener(ConversationActivity activity, ConversationMessage message, int position) {
        this.activity = activity;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onCopyClick() {
        // A message without an entity has no text to copy, so nothing happens and no toast shows.
        if (message.getEntity() == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", message.getEntity().getContent()));
        ToastUtils.showToast("已复制");
    }

    @Override
    public void onDeleteClick() {
        // The presenter is called without a null check, so it must exist while the menu is shown.
        activity.presenter.fetchHistory(position, message.getMessageId());
    }

    @Override
    public void onResendClick() {
        activity.presenter.dispatchMessage(message);
        // After the message is handed back to the presenter, a "resend_message" event is posted
        // under the "PluginClick" tag.
        EventBus.getDefault().post("resend_message", "PluginClick");
    }

    @Override
    public void onVoicePlayClick() {
        VoicePlayTypeManager manager = VoicePlayTypeManager.INSTANCE;
        // If the current type is the default it becomes the alternate; any other value goes back
        // to the default.
        manager.setPlayType(manager.getPlayType() == manager.getDefaultType() ? manager.getAltType() : manager.getDefaultType());
    }
}
