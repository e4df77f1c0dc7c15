/*
 * Handles taps on child views of private-chat rows by routing them to the presenter. The routes
 * are resend, the sender's profile, family invites, call guides, and per-type actions for images,
 * voice, calls and gifts. Family join requests go through presenter.subscribe2 with
 * JoinFamilyCallback or FamilyApplyCallback. Voice playback marks the playing row in
 * PrivateChatAdapter's static playingMessageId and keeps the last icon animation in
 * playingDrawable, so the next tap can stop it.
 */
package com.cybetra.yami.chat.message2;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolia.pick.im.model.privatechat.MessageEntity;
import com.garrolia.pick.im.model.privatechat.MessageType;
import com.garrolia.pick.im.model.privatechat.MsgAudioCallEntity;
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity;
import com.garrolia.pick.im.model.privatechat.MsgImageEntity;
import com.garrolia.pick.im.model.privatechat.MsgInviteAddToFamilyEntity;
import com.garrolia.pick.im.model.privatechat.MsgVideoCallEntity;
import com.garrolia.pick.im.model.privatechat.MsgVoiceEntity;
import com.quatatec.lib_component_common.util.ClickThrottle;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.chat.contract.FamilyInviteContract;
import com.cybetra.yami.gift.svga.VoicePlayTypeManager;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.utils.DeviceUtils;
import com.cybetra.yami.common.utils.audio.AudioPlayer;
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity;
import com.cybetra.yami.ui.msg.activity.MsgPreviewImageActivity;
import com.cybetra.yami.ui.msg.adapter.PrivateChatAdapter;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.msg.bean.Image;

import io.rong.imlib.model.Message;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

class GroupMsgClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Icon animation from the last playVoice call, or null if that row's icon was not animated.
     */
    private AnimationDrawable playingDrawable;
    final PrivateChatPresenter presenter;

    GroupMsgClickListener(PrivateChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // When the throttle reports a fast click, the tap is dropped before any lookup, so a quick
        // double tap cannot resend or start playback twice.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        ConversationMessage share = (ConversationMessage) adapter.getItem(position);
        if (share == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.msg_iv_send_fail:
                // Resends the same row through the presenter, then posts the event
                // "resend_message" with tag "PluginClick" on the simple EventBus.
                presenter.dispatchMessage(share);
                EventBus.getDefault().post("resend_message", "PluginClick");
                break;
            case R.id.main_iv_conversation_avatar:
                // Prefers the sender id on the message entity. If the entity is null or its sender
                // id is empty, it falls back to the row's sender user id.
                if (share.getEntity() != null && !TextUtils.isEmpty(share.getEntity().getSenderId())) {
                    PersonalHomePageActivity.Companion.start(view.getContext(), share.getEntity().getSenderId(), 2);
                } else {
                    PersonalHomePageActivity.Companion.start(view.getContext(), share.getSenderUserId(), 2);
                }
                break;
            case R.id.tv_invite_add_to_family_opera:
                onInviteToFamilyClick(share);
                break;
            case R.id.tv_guide_call_audio:
                // Code 1 is the same value onAudioCallClick passes, and code 2 below matches
                // onVideoCallClick.
                presenter.checkGiftStatus(1);
                break;
            case R.id.tv_guide_call_video:
                presenter.checkGiftStatus(2);
                break;
            default:
                // Any other child id is handled by message type. The entity must not be null here,
                // and types not listed are ignored.
                int type = share.getEntity().getType();
                if (type == MessageType.TYPE_PIC.getValue()) {
                    previewImage(share.getEntity());
                } else if (type == MessageType.TYPE_VOICE.getValue()) {
                    // The tapped view must be a ViewGroup whose first child is the TextView
                    // carrying the voice icon.
                    playVoice(adapter, (TextView) ((ViewGroup) view).getChildAt(0), share);
                } else if (type == MessageType.TYPE_AUDIO_CALL.getValue()) {
                    onAudioCallClick(adapter, share);
                } else if (type == MessageType.TYPE_VIDEO_CALL.getValue()) {
                    onVideoCallClick(adapter, share);
                } else if (type == MessageType.TYPE_GIFT.getValue()) {
                    onGiftClick(share);
                }
                break;
        }
    }

    /**
     * Runs the audio-call check with code 1. The red dot is cleared only when the call content
     * shows one and the row is not yet listened: it marks the row listened, redraws the list, then
     * stores the status through RongImHelper. The content must be an MsgAudioCallEntity, or the
     * cast fails.
     */
    private void onAudioCallClick(BaseQuickAdapter adapter, ConversationMessage message) {
        MsgAudioCallEntity callEntity = (MsgAudioCallEntity) message.getEntity().getMsgContent();
        presenter.checkGiftStatus(1);
        //清除未读红点
        if (callEntity.isShowRedFlag() && !message.getReceivedStatus().isListened()) {
            message.getReceivedStatus().setListened();
            adapter.notifyDataSetChanged();
            RongImHelper.setMessageReceivedStatus(message, message.getReceivedStatus(), null);
        }
    }

    /**
     * Works the same way as onAudioCallClick, but with code 2 and MsgVideoCallEntity content.
     */
    private void onVideoCallClick(BaseQuickAdapter adapter, ConversationMessage message) {
        MsgVideoCallEntity callEntity = (MsgVideoCallEntity) message.getEntity().getMsgContent();
        presenter.checkGiftStatus(2);
        //清除未读红点
        if (callEntity.isShowRedFlag() && !message.getReceivedStatus().isListened()) {
            message.getReceivedStatus().setListened();
            adapter.notifyDataSetChanged();
            RongImHelper.setMessageReceivedStatus(message, message.getReceivedStatus(), null);
        }
    }

    /**
     * Opens the image preview with both the remote URI and the local URI, plus presenter.targetId
     * as an extra. The content must be an MsgImageEntity.
     */
    private void previewImage(MessageEntity messageEntity) {
        Intent intent = new Intent(presenter.view.getChatContainer().getContext(), MsgPreviewImageActivity.class);
        Image image = new Image();
        MsgImageEntity msgContent = (MsgImageEntity) messageEntity.getMsgContent();
        image.setPath(msgContent.getImageUri());
        image.setLocalPath(msgContent.getLocalUri());
        intent.putExtra("preview_image_by_rc_default", image);
        intent.putExtra("preview_image_by_rc_target_id", presenter.targetId);
        presenter.view.getChatContainer().getContext().startActivity(intent);
    }

    /**
     * A sent gift is passed to sendGiftMessage only when its content is not null. A received
     * gift's content goes to requestGiftInfo even when null.
     */
    private void onGiftClick(ConversationMessage share) {
        MsgGiftEntity gift = (MsgGiftEntity) share.getEntity().getMsgContent();
        Message.MessageDirection sendReceive = share.getMessageDirection();
        if (sendReceive == Message.MessageDirection.SEND) {
            if (gift != null) {
                presenter.sendGiftMessage(gift);
            }
        } else {
            presenter.requestGiftInfo(gift);
        }
    }

    /**
     * Does nothing unless the row is an invite-to-family message whose content really is an
     * MsgInviteAddToFamilyEntity.
     */
    private void onInviteToFamilyClick(ConversationMessage share) {
        if (share.getEntity().getType() != MessageType.TYPE_INVITE_ADD_TO_FAMILY.getValue()
                || !(share.getEntity().getMsgContent() instanceof MsgInviteAddToFamilyEntity)) {
            return;
        }
        //加入家族请求
        MsgInviteAddToFamilyEntity entity = (MsgInviteAddToFamilyEntity) share.getEntity().getMsgContent();
        // Status 1 joins directly, sending the family id and leader id to joinFamily. Any other
        // status sends only the family id to applyJoinFamily.
        if (entity.inviteStatus == 1) {//加入家族
            HashMap<String, String> param = new HashMap<>();
            param.put("familyId", entity.familyId);
            param.put("leaderCustomerId", entity.familyLeaderId);
            RequestBody body = ApiClient.createStringJsonBody(param);
            presenter.subscribe2(ApiClient.getOrderApi().joinFamily(body), new JoinFamilyCallback(this, share));
        } else {//申请加入家族
            HashMap<String, String> param = new HashMap<>();
            param.put("familyId", entity.familyId);
            RequestBody body = ApiClient.createStringJsonBody(param);
            presenter.subscribe2(ApiClient.getOrderApi().applyJoinFamily(body), new FamilyApplyCallback(this));
        }
    }

    /**
     * Plays one voice row. It stops the previous animation, starts this row's icon animation, then
     * plays the path. When playback ends it clears the playing id, redraws the chat list and
     * resets the animation. Last, the row is marked listened.
     */
    private void playVoice(BaseQuickAdapter adapter, TextView textView, ConversationMessage message) {
        // During a phone call the tap does nothing at all, not even marking the message listened.
        if (DeviceUtils.isInCall()) {
            return;
        }
        if (playingDrawable != null && playingDrawable.isRunning()) { //停止之前的
            playingDrawable.stop();
            playingDrawable.selectDrawable(0);
        }
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        Drawable voiceDrawable;
        // getCompoundDrawables returns left, top, right, bottom. Sent rows use the right icon
        // (index 2) and received rows the left one (index 0).
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            voiceDrawable = compoundDrawables[2];
        } else {
            voiceDrawable = compoundDrawables[0];
        }
        // One-element array so the completion lambda can reach the animation. It stays null when
        // the icon is not an AnimationDrawable.
        final AnimationDrawable[] drawable = new AnimationDrawable[1];
        if (voiceDrawable instanceof AnimationDrawable) {
            drawable[0] = (AnimationDrawable) voiceDrawable;
            drawable[0].start();
        }
        //开始播放声音
        String voicePath = null;
        // Voice content gives its voicePath. Any other content falls back to the entity's text
        // content as the path.
        if (message.getEntity().getMsgContent() instanceof MsgVoiceEntity) {
            MsgVoiceEntity msgContent = (MsgVoiceEntity) message.getEntity().getMsgContent();
            voicePath = msgContent == null ? "" : msgContent.getVoicePath();
        } else {
            voicePath = message.getEntity().getContent();
        }
        if (!TextUtils.isEmpty(voicePath)) {
            // This static id marks the playing row for PrivateChatAdapter. It is reset to -1
            // when playback ends.
            PrivateChatAdapter.playingMessageId = message.getMessageId();
            // Posts ON_MUTE_STREAM_VOICE with true before playing. Speakerphone is on only when
            // the stored play type equals the default type.
            EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", true);
            AudioPlayer.getInstance().setSpeakerphone(VoicePlayTypeManager.INSTANCE.getPlayType() == VoicePlayTypeManager.INSTANCE.getDefaultType());
            // Runs when playback ends. By then the view or its adapter may be gone, so a null
            // value of either is skipped.
            AudioPlayer.getInstance().play(voicePath, () -> {
                PrivateChatAdapter.playingMessageId = -1;
                FamilyInviteContract.FamilyInviteView v = presenter.view;
                RecyclerView.Adapter c = v == null ? null : v.getChatAdapter();
                if (c != null) {
                    c.notifyDataSetChanged();
                }
                if (drawable[0 ] != null) {
                    drawable[0].stop();
                    drawable[0].selectDrawable(0);
                }
            });
        } else if (drawable[0] != null) {
            drawable[0].stop();
            drawable[0].selectDrawable(0);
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
