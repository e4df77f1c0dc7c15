/*
 * Reacts to taps on child views of chat-square message rows. Taps are throttled and then routed by
 * the tapped view's id. The avatar opens either the user's own home page or an action menu for
 * another sender. The failed-send icon dispatches the message again through the presenter and
 * posts a resend event. Any other child acts by message type: pictures open a preview, voice
 * messages play with their bubble animation, and gifts go to onGiftClick. The animation of the
 * last tapped voice bubble is kept in a field so the next tap can stop it first.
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
import com.garrolia.pick.im.model.chatroom.ChatRoomMessageEntity;
import com.garrolia.pick.im.model.chatroom.ChatRoomMessageType;
import com.garrolia.pick.im.model.privatechat.MsgImageEntity;
import com.garrolia.pick.im.model.privatechat.MsgVoiceEntity;
import com.quatatec.lib_component_common.util.ClickThrottle;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.gift.svga.VoicePlayTypeManager;
import com.cybetra.yami.common.utils.DeviceUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.utils.audio.AudioPlayer;
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity;
import com.cybetra.yami.ui.msg.activity.PreviewImageActivity;
import com.cybetra.yami.ui.msg.adapter.ChatRoomMessageAdapter;
import com.cybetra.yami.ui.msg.bean.ChatRoomMessage;
import com.cybetra.yami.ui.msg.bean.Image;
import com.cybetra.yami.ui.msg.widget.SquareOperaPopup;

import io.rong.imlib.model.Message;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

class ChatItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final ChatSquarePresenter presenter;
    /**
     * Animation of the voice bubble tapped last. It is reset to its first frame before another
     * voice starts, and it is set to null when the new bubble has no animation.
     */
    private AnimationDrawable playingDrawable;

    ChatItemClickListener(ChatSquarePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The sender id comes from the embedded send-user object when there is one, and otherwise from
     * the entity's plain sender id. A message without an entity does nothing.
     */
    private void showSenderProfile(View v, ChatRoomMessage message) {
        Context context = presenter.view.getMessageListContainer().getContext();
        ChatRoomMessageEntity entity = message.getEntity();
        String userId;
        if (entity == null) {
            return;
        }
        if (entity.getSendUser() != null) {
            userId = entity.getSendUser().getUserId();
        } else {
            userId = entity.getSenderId();
        }
        // ObjectsCompat.equals treats two nulls as equal, so a null sender id together with a null
        // customer id also opens the own home page.
        if (ObjectsCompat.equals(userId, UserSession.getCustomerId())) {
            PersonalHomePageActivity.Companion.start(context, userId, 2);
        } else {
            // For any other user, the popup menu is anchored at the tapped avatar, and
            // UserActionMenuListener handles the chosen entry with the captured entity and user
            // id.
            SquareOperaPopup actionPopup = new SquareOperaPopup(context, new UserActionMenuListener(this, entity, context, userId));
            actionPopup.showNearAnchor(v);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Fast repeated taps are dropped before the item is even looked up.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        ChatRoomMessage item = (ChatRoomMessage) adapter.getItem(position);
        if (item == null) {
            return;
        }
        int id = view.getId();
        // Avatar taps go to the profile and failed-send icon taps resend. Every other child id
        // falls through to the per-type handling below.
        if (id != R.id.main_iv_conversation_avatar) {
            if (id == R.id.msg_iv_send_fail) {
                // The failed message is handed back to the presenter for dispatch, and a
                // resend_message event is posted under the PluginClick tag.
                presenter.dispatchMessage(item);
                EventBus.getDefault().post("resend_message", "PluginClick");
                return;
            }
        } else {
            showSenderProfile(view, item);
            return;
        }
        // Message types other than picture, voice and gift fall through with no action.
        int type = item.getEntity().getType();
        if (type == ChatRoomMessageType.TYPE_PIC.getValue()) {
            previewImage(item.getEntity());
        } else if (type == ChatRoomMessageType.TYPE_VOICE.getValue()) {
            // The tapped view is cast to a ViewGroup whose first child is taken as the TextView
            // that holds the voice animation drawable.
            playVoice(adapter, (TextView) ((ViewGroup) view).getChildAt(0), item);
        } else if (type == ChatRoomMessageType.TYPE_GIFT.getValue()) {
            onGiftClick(item);
        }
    }

    /**
     * Does nothing during a phone call. Otherwise it stops the previous bubble animation, starts
     * this one, plays the voice file and marks the message as listened.
     */
    private void playVoice(BaseQuickAdapter adapter, TextView voiceView, ChatRoomMessage message) {
        AnimationDrawable animationDrawable;
        if (DeviceUtils.isInCall()) {
            return;
        }
        // Only one bubble animates at a time, so the previous one is stopped and reset to frame 0
        // before this one starts.
        AnimationDrawable animationDrawable2 = this.playingDrawable;
        if (animationDrawable2 != null && animationDrawable2.isRunning()) {
            animationDrawable2.stop();
            animationDrawable2.selectDrawable(0);
        }
        // getCompoundDrawables returns left, top, right and bottom in that order, so index 2 is
        // the right drawable and index 0 is the left one.
        Drawable[] compoundDrawables = voiceView.getCompoundDrawables();
        // Sent bubbles carry the animation on the right, received ones on the left
        Drawable drawable = message.getMessageDirection() == Message.MessageDirection.SEND ? compoundDrawables[2] : compoundDrawables[0];
        if (drawable instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.start();
        } else {
            animationDrawable = null;
        }
        MsgVoiceEntity msgVoiceEntity = (MsgVoiceEntity) message.getEntity().getMsgContent();
        // Playback needs a voice path. Without one, the animation started above is stopped again.
        if (msgVoiceEntity != null && !TextUtils.isEmpty(msgVoiceEntity.getVoicePath())) {
            // playingMessageId is a static field read by the adapter to mark the message being
            // played. It is reset to -1 when playback completes.
            ChatRoomMessageAdapter.playingMessageId = message.getMessageId();
            // A mute event for the stream voice is posted before playback starts. Speakerphone is
            // chosen only when the current play type equals the default type.
            EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", true);
            AudioPlayer.getInstance().setSpeakerphone(VoicePlayTypeManager.INSTANCE.getPlayType() == VoicePlayTypeManager.INSTANCE.getDefaultType());
            // Copied to an effectively final local so that the completion lambda can capture it.
            AnimationDrawable finalAnimation = animationDrawable;
            // The completion callback clears the playing id, redraws the whole list through the
            // view's adapter when there is one, and resets this bubble's animation to frame 0.
            AudioPlayer.getInstance().play(msgVoiceEntity.getVoicePath(), () -> {
                ChatRoomMessageAdapter.playingMessageId = -1;
                RecyclerView.Adapter adapter1 = presenter.view.getAdapter();
                if (adapter1 != null) {
                    adapter1.notifyDataSetChanged();
                }
                if (finalAnimation != null) {
                    finalAnimation.stop();
                    finalAnimation.selectDrawable(0);
                }
            });
        } else if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }
        // Stored even when null, so the next tap only stops an animation that this tap started.
        this.playingDrawable = animationDrawable;
        // Listened status is set only once. The flag is changed locally, the list is redrawn, and
        // the status is then written back through RongImHelper with no callback. Messages without
        // a received status are left alone.
        if (message.getReceivedStatus() != null && !message.getReceivedStatus().isListened()) {
            message.getReceivedStatus().setListened();
            adapter.notifyDataSetChanged();
            RongImHelper.setMessageReceivedStatus(message, message.getReceivedStatus(), null);
        }
    }

    /**
     * Opens the image preview at position 0 with a one-item list that holds this message's remote
     * image URI and local URI.
     */
    private void previewImage(ChatRoomMessageEntity entity) {
        Context context = presenter.view.getMessageListContainer().getContext();
        Intent intent = new Intent(context, PreviewImageActivity.class);
        ArrayList<Image> imageList = new ArrayList<>();
        Image image = new Image();
        MsgImageEntity msgImageEntity = (MsgImageEntity) entity.getMsgContent();
        image.setPath(msgImageEntity.getImageUri());
        image.setLocalPath(msgImageEntity.getLocalUri());
        imageList.add(image);
        intent.putExtra("preview_image_position", 0);
        intent.putParcelableArrayListExtra("preview_image_data", imageList);
        presenter.view.getMessageListContainer().getContext().startActivity(intent);
    }

    private void onGiftClick(ChatRoomMessage message) {
    }
}
