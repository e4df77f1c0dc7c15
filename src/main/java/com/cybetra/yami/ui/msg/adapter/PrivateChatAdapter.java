/*
 * Renders one private conversation as chat rows. Each item type number maps either to a sent shell
 * (right side, END gravity) or a received shell (left side, START gravity) plus an inner content
 * layout, or, for tip and guide-call rows, straight to its own layout. getItemView builds the
 * shell and puts the content into msg_container as child 0. convert fills that content by type,
 * mostly through the binder classes, then bindStatus sets time, avatar, income, unread and chat-up
 * flags and send state. updateMessage, removeMessage and replaceMessage find a row by matching
 * send time, scanning from the newest row.
 */
package com.cybetra.yami.ui.msg.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.garrolia.pick.core.adapter.ItemViewHolder;
import com.garrolia.pick.im.PickMessage;
import com.garrolia.pick.im.model.privatechat.MessageEntity;
import com.garrolia.pick.im.model.privatechat.MessageType;
import com.garrolia.pick.im.model.privatechat.MsgAudioCallEntity;
import com.garrolia.pick.im.model.privatechat.MsgVideoCallEntity;
import com.garrolia.pick.im.model.privatechat.MsgVoiceEntity;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.common.utils.TextViewUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.utils.TimeFormatUtils;
import com.cybetra.yami.ui.msg.adapter.binder.AudioCallBinder;
import com.cybetra.yami.ui.msg.adapter.binder.GiftBinder;
import com.cybetra.yami.ui.msg.adapter.binder.GuideCallBinder;
import com.cybetra.yami.ui.msg.adapter.binder.ImageBinder;
import com.cybetra.yami.ui.msg.adapter.binder.InviteFamilyBinder;
import com.cybetra.yami.ui.msg.adapter.binder.TipsNotifyBinder;
import com.cybetra.yami.ui.msg.adapter.binder.VideoCallBinder;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.msg.widget.TipsClickCallback;
import com.cybetra.yami.ui.user.bean.User;
import com.cybetra.yami.ui.user.utils.UserHelper;

import io.rong.imlib.model.Message;

import pl.droidsonroids.gif.GifImageView;

/**
 * 个人聊天Recycler 适配器
 */
public class PrivateChatAdapter extends BaseMultiItemQuickAdapter<ConversationMessage, ItemViewHolder> {
    private String targetId;
    private TipsClickCallback itemListener;
    /**
     * Filled lazily by bindStatus from the first sent or received row bound, then reused for every
     * later row of that direction.
     */
    private User selfUser;
    private UserEntity peerEntity;


    /**
     * Static, so its value is shared by every adapter instance; convert starts the voice animation
     * only on the row whose message id equals it.
     */
    public static int playingMessageId; //正在播放的MessageId，默认为0
    /**
     * Used only by updateMessage to post setData onto the UI thread; while it is null,
     * updateMessage changes nothing.
     */
    private Activity activity;

    public void setItemListener(TipsClickCallback itemListener) {

        // Handed to TipsNotifyBinder when a 4660 tip row is bound.
        this.itemListener = itemListener;
    }

    public PrivateChatAdapter(String targetId) {
        super(null);
        this.targetId = targetId;
        //文本消息
        addItemType(4629, 4629);
        // Even/odd pairs share a kind: here 4628 is the sent text row and 4629 the received one.
        // Registering the type number as its own "layout" lets getItemView swap in the real shell
        // and content layouts.
        addItemType(4628, 4628);
        //提示消息
        addItemType(4660, R.layout.msg_recycler_item_conversation_tips_notify);
        //图片消息
        addItemType(4626, 4626);
        addItemType(4627, 4627);
        //语音消息
        addItemType(4631, 4631);
        addItemType(4630, 4630);
        //语音通话
        addItemType(4633, 4633);
        addItemType(4632, 4632);
        //视频通话
        addItemType(4665, 4665);
        addItemType(4664, 4664);
        //礼物消息
        addItemType(4640, 4640);
        addItemType(4641, 4641);
        //文本样式消息
        addItemType(4643, 4643);
        addItemType(4642, 4642);
        //邀请加入家族
        addItemType(4646, 4646);
        addItemType(4645, 4645);
        //引导通话
        addItemType(4663, R.layout.msg_recycler_item_guide_call_layout);
    }


    //与上一条消息在同一分钟内时隐藏时间
    private void bindTime(ItemViewHolder holder, ConversationMessage message) {
        TextViewUtils.styleText((TextView) holder.getView(R.id.main_tv_conversation_time));
        // A true second argument shows the view, as the unread-flag steps below also rely on; so
        // the time label shows only when the message is not in the same minute as the one before
        // it.
        holder.setGone(R.id.main_tv_conversation_time, !message.isSameMinuteWithBefore());
        holder.setText(R.id.main_tv_conversation_time, TimeFormatUtils.formatMessageTime(message.getSentTime()));
    }

    private void bindStatus(ItemViewHolder holder, ConversationMessage message) {
        boolean isSend;
        // SEND marks the user's own message; this choice drives which avatar, side-specific flags
        // and send-state checks apply.
        isSend = message.getMessageDirection() == Message.MessageDirection.SEND;
        bindTime(holder, message);
        // The peer is looked up only once, from the target id of the first received row bound, and
        // then serves every received row.
        if (peerEntity == null && !isSend) {
            peerEntity = RongImHelper.findUserEntity(message.getTargetId());
        }
        if (selfUser == null && isSend) {
            selfUser = UserSession.getCurrentUser();
        }
        //开始载入头像
        String url = null;
        if (!isSend && peerEntity != null) {
            url = peerEntity.getPortrait();
        } else if (isSend && selfUser != null) {
            url = selfUser.headUrl;
        }
        ((DynamicImageView) holder.getView(R.id.main_iv_conversation_avatar)).loadImage(url, R.drawable.shape_avatar_default, R.drawable.shape_avatar_default, 100);
        ((GifImageView) holder.getView(R.id.img_avatar_pendant)).setVisibility(View.GONE);
        // Received-only marks: income label, unread flag. For example, a chat cost of 5 shows
        // "+5"; a cost of 0 hides the label.
        if (!isSend) {
            TextView tvIncome = holder.getView(R.id.tv_income);
            if (message.getEntity().getChatCost() > 0) {
                if (tvIncome != null) {
                    tvIncome.setVisibility(View.VISIBLE);
                    tvIncome.setText("+" + message.getEntity().getChatCost());
                }
            } else {
                if (tvIncome != null) {
                    tvIncome.setVisibility(View.GONE);
                }
            }
            //语音未听提示
            holder.setGone(R.id.iv_listen_flag, false);
            // Voice rows show the unread flag whenever not yet listened; audio and video call rows
            // also need the call content's showRedFlag.
            if (message.getEntity().getType() == MessageType.TYPE_VOICE.getValue() && !message.getReceivedStatus().isListened()) {
                holder.setGone(R.id.iv_listen_flag, true);
            } else if (message.getEntity().getType() == MessageType.TYPE_AUDIO_CALL.getValue() && !message.getReceivedStatus().isListened()) {
                MsgAudioCallEntity content = (MsgAudioCallEntity) message.getEntity().getMsgContent();
                if (content.isShowRedFlag()) {//显示红点
                    holder.setGone(R.id.iv_listen_flag, true);
                }
            } else if (message.getEntity().getType() == MessageType.TYPE_VIDEO_CALL.getValue() && !message.getReceivedStatus().isListened()) {
                MsgVideoCallEntity content = (MsgVideoCallEntity) message.getEntity().getMsgContent();
                if (content.isShowRedFlag()) {//显示红点
                    holder.setGone(R.id.iv_listen_flag, true);
                }
            }
        }
        //搭讪消息标记
        if (message.getEntity().getType() == MessageType.TYPE_CHAT_UP.getValue() && !isSend) {
            // Set every bind, and reset in the else branch, because holders are recycled between
            // message types.
            holder.setGone(R.id.iv_flag_contain, true);
            holder.setImageResource(R.id.iv_flag_contain, R.drawable.icon_msg_chatup_flag);
        } else {
            //复位
            holder.setGone(R.id.iv_flag_contain, false);
        }

        //是否显示消息拒收标识
        holder.setViewVisible(false, R.id.tv_refuse_tip);
        //是否显示消息发送失败
        holder.setViewVisible(false, R.id.msg_iv_send_fail);
        //发送中动画
        holder.setViewVisible(false, R.id.msg_sent_progressBar);
        // Refuse tip, fail icon and progress bar were all hidden just above, so types that return
        // here keep them hidden.
        int type = message.getEntity().getType();
        // Only text, image, voice and family-invite rows carry a send state.
        if (type != MessageType.TYPE_TEXT.getValue() && type != MessageType.TYPE_PIC.getValue()
                && type != MessageType.TYPE_VOICE.getValue() && type != MessageType.TYPE_INVITE_ADD_TO_FAMILY.getValue()) {
            return;
        }
        if (isSend) {
            boolean refusFlag = false;
            //消息被拦截
            if (!TextUtils.isEmpty(message.getExtra()) && message.getExtra().equals("intercept")) {
                refusFlag = true;
            } else {
                // The send status 40 check sits inside this branch, so it counts only when the
                // content is a PickMessage.
                if (message.getContent() instanceof PickMessage) {
                    PickMessage pickMessage = (PickMessage) message.getContent();
                    if (!TextUtils.isEmpty(pickMessage.getExtra()) && pickMessage.getExtra().equals("intercept")) {
                        refusFlag = true;
                    }
                    //发送状态40视为被拦截
                    if (message.getEntity().getSendStatus() == 40) {
                        refusFlag = true;
                    }
                }
            }
            // A refused message shows the red tip instead of the fail icon, and the tip's click
            // listener is cleared.
            if (refusFlag) {
                holder.setViewVisible(true, R.id.tv_refuse_tip);
                holder.setViewVisible(false, R.id.msg_iv_send_fail);
                holder.setText(R.id.tv_refuse_tip, "消息内容违规，请修改后重发");
                holder.setTextColor(R.id.tv_refuse_tip, 0xffff0000);
                holder.itemView.findViewById(R.id.tv_refuse_tip).setOnClickListener(null);
            } else {
                holder.setViewVisible(false, R.id.tv_refuse_tip);
                // The fail icon shows when the IM send status is FAILED or the entity's send
                // status is 20.
                holder.setViewVisible(message.getSentStatus() == Message.SentStatus.FAILED || message.getEntity().getSendStatus() == 20, R.id.msg_iv_send_fail);
            }
            // The progress bar follows SENDING whether or not the message was refused.
            holder.setViewVisible(message.getSentStatus() == Message.SentStatus.SENDING, R.id.msg_sent_progressBar);
        }
    }

    /**
     * Example: 4627 picks the left shell with START gravity and the received image include; 4660
     * and 4663 are real layout ids, so both switches fall to default and the layout is inflated as
     * is, with no include.
     */
    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        int layout = layoutResId;
        int layoutInclude = 0;
        int gravity = -1;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //发送方靠右，接收方靠左，其余类型直接使用自身布局
        switch (layoutResId) {

            case 4626:
            case 4628:
            case 4630:
            case 4632:
            case 4640:
            case 4642:
            case 4645:
            case 4664:
                layout = R.layout.msg_recycle_item_right_conversation;
                gravity = Gravity.END;
                break;
            case 4627:
            case 4629:
            case 4631:
            case 4633:
            case 4641:
            case 4643:
            case 4646:
            case 4665:
                layout = R.layout.msg_recycle_item_left_conversation;
                gravity = Gravity.START;
                break;
            default:
                break;
        }

        switch (layoutResId) {

            case 4626:
                layoutInclude = R.layout.msg_include_img_msg_sent;
                break;
            case 4627:
                layoutInclude = R.layout.msg_include_img_msg_receive;
                break;
            case 4628:
            case 4642:
                layoutInclude = R.layout.msg_include_text_msg_sent;
                break;
            case 4629:
            case 4643:
                layoutInclude = R.layout.msg_include_text_msg_receive;
                break;
            case 4630:
                layoutInclude = R.layout.msg_include_voice_msg_sent;
                break;
            case 4631:
                layoutInclude = R.layout.msg_include_voice_msg_receive;
                break;
            case 4632:
                layoutInclude = R.layout.msg_include_audio_call_msg_sent;
                break;
            case 4633:
                layoutInclude = R.layout.msg_include_audio_call_msg_receive;
                break;
            case 4664:
                layoutInclude = R.layout.msg_include_video_call_msg_sent;
                break;
            case 4665:
                layoutInclude = R.layout.msg_include_video_call_msg_receive;
                break;
            case 4640:
                layoutInclude = R.layout.msg_include_gift_msg_sent;
                break;
            case 4641:
                layoutInclude = R.layout.msg_include_gift_msg_receive;
                break;
            case 4645:
                layoutInclude = R.layout.msg_include_invite_add_to_family_sent;
                break;
            case 4646:
                layoutInclude = R.layout.msg_include_invite_add_to_family_receive;
                break;
            default:
                break;
        }

        // Gravity goes on the content's params, so sent content sits at the end of msg_container
        // and received content at the start.
        if (gravity != -1) {
            params.gravity = gravity;
        }
        View view = super.getItemView(layout, parent);
        if (layoutInclude != 0) {
            inflateContent(view, layoutInclude, params);
        }
        return view;
    }

    public void setActivity(Activity activity) {
        // A null argument is ignored, so once set the activity is kept.
        if (activity != null) {
            this.activity = activity;
        }
    }

    /**
     * msg_container is sized to wrap its content but capped at 240 dp.
     */
    private void inflateContent(View parentView, int layout, ViewGroup.LayoutParams params) {
        ViewGroup frameLayout = parentView.findViewById(R.id.msg_container);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) frameLayout.getLayoutParams();
        layoutParams.matchConstraintMaxWidth = DensityUtils.dp2px(240);
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Inflating with the shell as parent gives the content its layout's own width and height,
        // which are copied into params while keeping the gravity set earlier.
        parentView = super.getItemView(layout, (ViewGroup) parentView);
        ViewGroup.LayoutParams parentParams = parentView.getLayoutParams();
        if (parentParams != null) {
            params.width = parentParams.width;
            params.height = parentParams.height;
        }
        // Index 0 matters: convert and bindStatus read the container's child 0 as the message
        // content.
        frameLayout.addView(parentView, 0, params);
    }

    /**
     * Send time serves as the row key; only the newest row with an equal send time is replaced,
     * and nothing happens when none matches.
     */
    public void updateMessage(ConversationMessage message) {
        MessageEntity entity = message.getEntity();
        for (int i = mData.size() - 1; i >= 0; i--) {
            MessageEntity entity1 = mData.get(i).getEntity();
            if (entity.getSendTime() != entity1.getSendTime()) {
                continue;
            }
            // The old row's same-minute value is copied onto the replacement before it takes that
            // slot.
            message.setSameReceiveTimeWithBefore(mData.get(i).isSameMinuteWithBefore());
            int finalI = i;
            try {
                if (activity != null) {
                    // setData runs on the UI thread, so this method may be called from another
                    // thread.
                    activity.runOnUiThread(() -> {
                        setData(finalI, message);
                    });
                }
            } catch (Exception e) {

            }
            break;
        }
    }

    /**
     * Fills the content by item type, then applies bindStatus and click wiring to shell rows that
     * have msg_container.
     */
    @Override
    protected void convert(ItemViewHolder holder, ConversationMessage item) {
        ViewGroup containView = holder.getView(R.id.msg_container);
        MessageEntity messageEntity = item.getEntity();
        MsgVoiceEntity msgVoiceEntity = null;
        switch (item.getItemType()) {
            case 4628:
            case 4642:
                // The boolean picks the sent (true) or received (false) bubble background and text
                // color; voice rows below use the same convention.
                holder.setBackgroundRes(R.id.main_tv_conversation_content, UserHelper.getHotChatBackground(true));
                holder.setText(R.id.main_tv_conversation_content, messageEntity.getContent());
                holder.setTextColor(R.id.main_tv_conversation_content, UserHelper.getThemeColor(true));
                break;
            case 4629:
            case 4643:
                holder.setBackgroundRes(R.id.main_tv_conversation_content, UserHelper.getHotChatBackground(false));
                holder.setText(R.id.main_tv_conversation_content, messageEntity.getContent());
                holder.setTextColor(R.id.main_tv_conversation_content, UserHelper.getThemeColor(false));
                break;
            case 4660:
                // Tip rows bind their time here since the status step needs msg_container.
                TipsNotifyBinder.bindTipsNotify(holder, item, itemListener);
                bindTime(holder, item);
                break;
            case 4640:
            case 4641:
                GiftBinder.bindGiftPrice(holder, item);
                break;
            case 4626:
            case 4627:
                ImageBinder.bindImage(containView, item);
                break;
            case 4664:
            case 4665:
                VideoCallBinder.bindVideoCall(holder, item);
                break;

            case 4630:
            case 4631:
                // The voice duration label is the first TextView among the direct children of the
                // content view (container child 0).
                int childCount = containView.getChildCount();
                TextView view = null;
                if (childCount > 0) {
                    ViewGroup view1 = (ViewGroup) containView.getChildAt(0);
                    for (int i = 0; i < view1.getChildCount(); i++) {
                        if (view1.getChildAt(i) instanceof TextView) {
                            view = (TextView) view1.getChildAt(i);
                            break;
                        }
                    }
                }
                if (view != null) {
                    if (messageEntity.getMsgContent() instanceof MsgVoiceEntity) {
                        msgVoiceEntity = (MsgVoiceEntity) messageEntity.getMsgContent();
                    }
                    // Falls back to the entity's extra when the content is not a MsgVoiceEntity; a
                    // voice length of 12 shows as 12''.
                    if (msgVoiceEntity == null) {
                        view.setText(String.format("%s\'\'", messageEntity.getExtra()));
                    } else {
                        view.setText(String.format("%s\'\'", msgVoiceEntity.getVoiceLength()));
                    }
                    boolean flag = item.getItemType() == 4630;
                    view.setBackgroundResource(UserHelper.getHotChatBackground(flag));
                    view.setTextColor(UserHelper.getThemeColor(flag));
                    // Sent rows draw the play animation on the right, received rows on the left.
                    if (flag) {
                        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anim_voice_sender_play, 0);
                    } else {
                        view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.anim_voice_receiver_play, 0, 0, 0);
                    }
                    if (item.getMessageId() == playingMessageId) {
                        // Compound drawables are ordered left, top, right, bottom, so index 2 is
                        // the sent icon and 0 the received one.
                        Drawable drawable = view.getCompoundDrawables()[flag ? 2 : 0];
                        if (drawable instanceof AnimationDrawable) {
                            ((AnimationDrawable) drawable).start();
                        }
                    }
                }
                break;
            case 4632:
            case 4633:
                AudioCallBinder.bindAudioCall(holder, item);
                break;
            case 4645:
            case 4646:
                InviteFamilyBinder.bindInviteAddToFamily(holder, item);
                break;
            case 4663:
                GuideCallBinder.bindGuideCall(holder, item);
                bindTime(holder, item);
                // Both call buttons are registered so the adapter's child click listener receives
                // them.
                holder.addOnClickListener(R.id.tv_guide_call_audio);
                holder.addOnClickListener(R.id.tv_guide_call_video);
                break;
            default:
                break;
        }

        if (containView != null) {
            bindStatus(holder, item);
            if (containView.getChildCount() > 0) {
                View content = containView.getChildAt(0);
                // Content views without an id get a generated one, because long-click and click
                // listeners are registered by view id.
                if (content.getId() == View.NO_ID) {
                    content.setId(View.generateViewId());
                }
                holder.addOnLongClickListener(content.getId());
                holder.addOnClickListener(content.getId());
            }
            holder.addOnClickListener(R.id.main_iv_conversation_avatar);
            holder.addOnClickListener(R.id.tv_invite_add_to_family_opera);
        }
        // The fail icon's click is registered on every row, including those without msg_container.
        holder.addOnClickListener(R.id.msg_iv_send_fail);
    }

    /**
     * Removes only the newest row whose send time matches; a message with no matching send time
     * removes nothing.
     */
    public void removeMessage(ConversationMessage message) {
        MessageEntity entity = message.getEntity();
        for (int i = mData.size() - 1; i >= 0; i--) {
            ConversationMessage message1 = mData.get(i);
            if (entity.getSendTime() != message1.getEntity().getSendTime()) {
                continue;
            }
            remove(i);
            break;
        }
    }

    /**
     * Unlike updateMessage, this sets the row on the calling thread and does not copy the old
     * row's same-minute value.
     */
    public void replaceMessage(ConversationMessage message) {
        MessageEntity entity = message.getEntity();
        for (int i = mData.size() - 1; i >= 0; i--) {
            MessageEntity entity1 = mData.get(i).getEntity();
            if (entity.getSendTime() != entity1.getSendTime()) {
                continue;
            }
            setData(i, message);
            break;
        }
    }
}
