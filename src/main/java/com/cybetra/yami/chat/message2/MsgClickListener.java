/*
 * Handles taps on child views of group-chat rows for GroupChatPresenter: resend, avatar, image
 * preview and voice playback. An avatar tap on another member first asks checkFamilyMember, using
 * the family held in presenter.family, and GroupPermissionObserver handles the answer. Voice
 * playback marks the playing row in ConversationAdapter's static playingMessageId and keeps the
 * last animation in playingDrawable, so the next tap can stop it.
 */
package com.cybetra.yami.chat.message2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.ObjectsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolia.pick.im.model.privatechat.MessageEntity;
import com.garrolia.pick.im.model.privatechat.MessageType;
import com.garrolia.pick.im.model.privatechat.MsgImageEntity;
import com.garrolia.pick.im.model.privatechat.MsgVoiceEntity;
import com.quatatec.lib_component_common.util.ClickThrottle;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.gift.svga.VoicePlayTypeManager;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.utils.DeviceUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.utils.audio.AudioPlayer;
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity;
import com.cybetra.yami.ui.msg.activity.MsgPreviewImageActivity;
import com.cybetra.yami.ui.msg.adapter.ConversationAdapter;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.msg.bean.Image;

import io.rong.imlib.model.Message;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

class MsgClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Icon animation from the last playVoice call; null when that row's icon was not animated.
     */
    private AnimationDrawable playingDrawable;

    final GroupChatPresenter presenter;

    MsgClickListener(GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        ConversationMessage message = (ConversationMessage) adapter.getItem(position);
        if (message == null) {
            return;
        }
        int viewId = view.getId();

        // Resend returns at once, so a failed row never reaches the type handling below.
        if (viewId == R.id.msg_iv_send_fail) {
            presenter.dispatchMessage(message);
            EventBus.getDefault().post("resend_message", "PluginClick");
            return;
        }

        if (viewId == R.id.main_iv_conversation_avatar) {
            onAvatarClick(view, message);
        } else {
            // Any other child id is handled by message type. The entity must not be null here, and
            // other types are ignored.
            int type = message.getEntity().getType();
            if (type == MessageType.TYPE_PIC.getValue()) {
                previewImage(message.getEntity());
            } else if (type == MessageType.TYPE_VOICE.getValue()) {
                playVoice(adapter, (TextView) ((ViewGroup) view).getChildAt(0), message);
            } else if (type == MessageType.TYPE_GIFT.getValue()) {
                onGiftClick(message);
            }
        }
    }

    private void onGiftClick(ConversationMessage message) {
    }

    /**
     * Like the private-chat preview, but the target id is presenter.groupId and a conversation
     * type extra of 1 is added. The content must be an MsgImageEntity.
     */
    private void previewImage(MessageEntity entity) {
        Intent intent = new Intent(presenter.view.getMessageListContainer().getContext(), MsgPreviewImageActivity.class);
        Image image = new Image();
        MsgImageEntity msgContent = (MsgImageEntity) entity.getMsgContent();
        image.setPath(msgContent.getImageUri());
        image.setLocalPath(msgContent.getLocalUri());
        intent.putExtra("preview_image_by_rc_default", image);
        intent.putExtra("preview_image_by_rc_target_id", presenter.groupId);
        intent.putExtra("preview_image_by_rc_conversation_type", 1);

        presenter.view.getMessageListContainer().getContext().startActivity(intent);
    }

    /**
     * Your own avatar opens your profile at once. Another member's avatar waits for the membership
     * check, and nothing happens while presenter.family is null or the entity is null.
     */
    private void onAvatarClick(View view, ConversationMessage message) {
        // The click throttle was already checked in onItemChildClick.
        Context context = presenter.view.getMessageListContainer().getContext();
        MessageEntity entity = message.getEntity();
        if (entity == null) {
            return;
        }
        // With a sendUser, its name and userId are used. Without one, the name is null and the id
        // falls back to the entity's senderId.
        String sendName = entity.getSendUser() == null ? null : entity.getSendUser().getName();
        String sendId = entity.getSendUser() == null ? entity.getSenderId() : entity.getSendUser().getUserId();
        // ObjectsCompat.equals treats two nulls as equal, so a null sender id matches a null
        // session id and opens the profile.
        if (ObjectsCompat.equals(sendId, UserSession.getCustomerId())) {
            PersonalHomePageActivity.Companion.start(context, sendId, 2);
        } else {
            if (presenter.family == null) {
                return;
            }
            HashMap<String, String> param = new HashMap<>();
            param.put("familyId", presenter.family.getFamilyId());
            param.put("targetCustomerId", sendId);
            presenter.subscribe2(ApiClient.getOrderApi().checkFamilyMember(ApiClient.createStringJsonBody(param)),
                    new GroupPermissionObserver(this, context, entity, sendId, sendName, view));
        }
    }

    /**
     * Unlike the private-chat version, the animation starts only once a path is found. Only
     * MsgVoiceEntity content yields a path, so rows with other content play nothing.
     */
    private void playVoice(BaseQuickAdapter adapter, TextView textView, ConversationMessage message) {
        if (DeviceUtils.isInCall()) {
            return;
        }
        if (playingDrawable != null && playingDrawable.isRunning()) { //停止之前的
            playingDrawable.stop();
            playingDrawable.selectDrawable(0);
        }
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        Drawable voiceDrawable;
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            voiceDrawable = compoundDrawables[2];
        } else {
            voiceDrawable = compoundDrawables[0];
        }
        // One-element array so the completion lambda can reach the animation; it stays null for an
        // icon that is not animated.
        final AnimationDrawable[] drawable = new AnimationDrawable[1];
        if (voiceDrawable instanceof AnimationDrawable) {
            drawable[0] = (AnimationDrawable) voiceDrawable;
        }
        //开始播放声音
        String voicePath = null;
        if (message.getEntity().getMsgContent() instanceof MsgVoiceEntity) {
            MsgVoiceEntity msgContent = (MsgVoiceEntity) message.getEntity().getMsgContent();
            voicePath = msgContent == null ? "" : msgContent.getVoicePath();
        }
        if (!TextUtils.isEmpty(voicePath)) {
            // Sets ConversationAdapter's static playing id to this row; the completion lambda sets
            // it back to -1.
            ConversationAdapter.playingMessageId = message.getMessageId();
            if (drawable[0] != null) {
                drawable[0].start();
            }
            EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", true);
            AudioPlayer.getInstance().setSpeakerphone(VoicePlayTypeManager.INSTANCE.getPlayType() == VoicePlayTypeManager.INSTANCE.getDefaultType());
            // On completion, the list is redrawn through the view's adapter when there is one, and
            // the animation goes back to frame 0.
            AudioPlayer.getInstance().play(voicePath, () -> {
                ConversationAdapter.playingMessageId = -1;
                RecyclerView.Adapter c = presenter.view.getAdapter();
                if (c != null) {
                    c.notifyDataSetChanged();
                }
                if (drawable[0 ] != null) {
                    drawable[0].stop();
                    drawable[0].selectDrawable(0);
                }
            });
        }
        // Stored even when null, so the next tap stops only an animation this call started.
        playingDrawable = drawable[0];

        //更新已读状态
        if (message.getReceivedStatus() != null && !message.getReceivedStatus().isListened()) {
            message.getReceivedStatus().setListened();
            adapter.notifyDataSetChanged();
            RongImHelper.setMessageReceivedStatus(message, message.getReceivedStatus(), null);
        }
    }
}
