/*
 * Binds chat-room messages into a list. Each message gets a right-aligned or left-aligned bubble
 * shell, picked by direction, with a content layout for its type added inside. getItemView
 * inflates the shell and calls addInnerView to put the content at index 0 of msg_container.
 * convert then fills that content by type and calls bindSender for the avatar, name, time and
 * send-state views. updateReceiveTime, removeMessage and replaceMessage find an existing item by
 * entity timestamp, searching from the newest end.
 */
package com.cybetra.yami.ui.msg.adapter;

import android.app.Activity;
import android.graphics.Color;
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
import com.garrolia.pick.im.model.chatroom.ChatRoomMessageEntity;
import com.garrolia.pick.im.model.chatroom.ChatRoomMessageType;
import com.garrolia.pick.im.model.chatroom.ChatRoomUserEntity;
import com.garrolia.pick.im.model.privatechat.MsgVoiceEntity;
import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.common.utils.TextViewUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.utils.TimeFormatUtils;
import com.cybetra.yami.common.widget.others.GenderView;
import com.cybetra.yami.ui.msg.adapter.binder.GiftBinder;
import com.cybetra.yami.ui.msg.adapter.binder.ImageBinder;
import com.cybetra.yami.ui.msg.adapter.binder.TipsNotifyBinder;
import com.cybetra.yami.ui.msg.bean.ChatRoomMessage;
import com.cybetra.yami.ui.msg.widget.TipsClickCallback;
import com.cybetra.yami.ui.user.bean.User;
import com.cybetra.yami.ui.user.utils.UserHelper;

import io.rong.imlib.model.Message;

import pl.droidsonroids.gif.GifImageView;

public class ChatRoomMessageAdapter extends BaseMultiItemQuickAdapter<ChatRoomMessage, ItemViewHolder> {

    /**
     * Each of these item types except TYPE_TIPS is registered in the constructor with itself as
     * its layout value. That value is what arrives in getItemView as viewType, where it is mapped
     * to real layouts.
     */
    private static final int TYPE_PIC_SENDER = 4626;
    private static final int TYPE_PIC_RECEIVER = 4627;
    private static final int TYPE_TEXT_SENDER = 4628;
    private static final int TYPE_TEXT_RECEIVER = 4629;
    private static final int TYPE_VOICE_SENDER = 4630;
    private static final int TYPE_VOICE_RECEIVER = 4631;
    private static final int TYPE_GIFT_SENDER = 4640;
    private static final int TYPE_GIFT_RECEIVER = 4641;
    private static final int TYPE_TIPS = 4660;

    /**
     * Static, so every adapter instance shares it. convert compares each voice item's message id
     * to it and restarts that item's play animation on rebind.
     */
    public static int playingMessageId;
    private Activity activity;
    private TipsClickCallback listener;

    /**
     * The data list starts null. The tips type is the only one registered with a real layout
     * resource, so getItemView sends it to the default branch and inflates it unchanged.
     */
    public ChatRoomMessageAdapter() {
        super(null);
        addItemType(TYPE_TEXT_RECEIVER, TYPE_TEXT_RECEIVER);
        addItemType(TYPE_TEXT_SENDER, TYPE_TEXT_SENDER);
        addItemType(TYPE_TIPS, R.layout.msg_recycler_item_conversation_tips_notify);
        addItemType(TYPE_PIC_SENDER, TYPE_PIC_SENDER);
        addItemType(TYPE_PIC_RECEIVER, TYPE_PIC_RECEIVER);
        addItemType(TYPE_VOICE_RECEIVER, TYPE_VOICE_RECEIVER);
        addItemType(TYPE_VOICE_SENDER, TYPE_VOICE_SENDER);
        addItemType(TYPE_GIFT_SENDER, TYPE_GIFT_SENDER);
        addItemType(TYPE_GIFT_RECEIVER, TYPE_GIFT_RECEIVER);


    }

    /**
     * The time label is hidden when the item is in the same minute as the one before it. The text
     * is set in either case, so it is ready if a later rebind shows it.
     */
    private void convertTime(ItemViewHolder helper, ChatRoomMessage item) {
        TextViewUtils.applyStyle((TextView) helper.getView(R.id.main_tv_conversation_time));
        helper.setGone(R.id.main_tv_conversation_time, !item.isSameMinuteWithBefore());
        helper.setText(R.id.main_tv_conversation_time, TimeFormatUtils.formatTime(item.getSentTime()));
    }

    /**
     * 绑定发送者数据
     *
     * @param helper helper
     * @param message  需要绑定的数据对象
     */
    private void bindSender(ItemViewHolder helper, ChatRoomMessage message) {

        // The direction decides the profile source: the logged-in user's session for sent
        // messages, the entity's sender for received ones.
        boolean isMe = message.getMessageDirection() == Message.MessageDirection.SEND;
        int customerSex;
        int age;
        String portrait;
        String name;
        convertTime(helper, message);

        if (isMe) {
            User userBean = UserSession.getCurrentUser();
            portrait = userBean.headUrl;
            name = userBean.nickName;
            customerSex = userBean.customerSex;
            age = userBean.age;
        } else {
            // A received message with no sender entity still binds: the portrait is empty, the
            // name is a fixed placeholder, and sex and age are 0.
            ChatRoomUserEntity sendUser = message.getEntity().getSendUser();
            portrait = sendUser == null ? "" : sendUser.getPortrait();
            name = sendUser == null ? "未知用户" : sendUser.getName();
            customerSex = sendUser == null ? 0 : sendUser.getSex();
            age = sendUser == null ? 0 : sendUser.getAge();
        }
        DynamicImageView image = helper.getView(R.id.main_iv_conversation_avatar);
        image.load(portrait, R.drawable.shape_avatar_default, R.drawable.shape_avatar_default, 100);

        GifImageView giftImageView = helper.getView(R.id.img_avatar_pendant);
        // The pendant view is always hidden here.
        giftImageView.setVisibility(View.GONE);

        helper.setText(com.cyveno.littlesweet.R.id.tv_name, name);
        ((GenderView) helper.getView(R.id.genderView)).setGenderView(customerSex, age);

        //设置未读语音提示
        if (!isMe) {
            // The flag is reset to hidden first because rows are recycled. It is shown again only
            // for a voice message from someone else that is not yet listened to.
            helper.setGone(R.id.iv_listen_flag, false);
            if (message.getEntity().getType() == ChatRoomMessageType.TYPE_VOICE.getValue()
                    && !message.getReceivedStatus().isListened()) {
                helper.setGone(R.id.iv_listen_flag, true);
            }
        }
        int type = message.getEntity().getType();
        // Send-state views are set only for text, picture and voice messages. Gift and tips rows
        // keep whatever those views hold.
        if (type == ChatRoomMessageType.TYPE_TEXT.getValue()
                || type == ChatRoomMessageType.TYPE_PIC.getValue()
                || type == ChatRoomMessageType.TYPE_VOICE.getValue()) {
            if (isMe) {
                // A sent message counts as rejected if its extra is exactly "intercept", or if its
                // content is a PickMessage and the entity send status is 40. The check makes sure
                // the extra is not empty before comparing it.
                boolean isIntercept = (!TextUtils.isEmpty(message.getExtra()) && message.getExtra().equals("intercept"))
                        || (message.getContent() instanceof PickMessage && message.getEntity().getSendStatus() == 40);
                if (isIntercept) {
                    helper.setViewVisible(true, R.id.tv_refuse_tip);
                    helper.setViewVisible(false, R.id.msg_iv_send_fail);
                    helper.setText(R.id.tv_refuse_tip, "消息内容违规，请修改后重发");
                    helper.setTextColor(R.id.tv_refuse_tip, Color.RED);
                    // The rejection label gets no click action, so tapping the warning does
                    // nothing.
                    helper.itemView.findViewById(R.id.tv_refuse_tip).setOnClickListener(null);
                } else {
                    helper.setViewVisible(false, R.id.tv_refuse_tip);
                    // A failure is shown if either the message sent status is FAILED or the entity
                    // send status is 20.
                    boolean isSendFail = message.getSentStatus() == Message.SentStatus.FAILED || message.getEntity().getSendStatus() == 20;
                    helper.setViewVisible(isSendFail, R.id.msg_iv_send_fail);
                }
                // The progress bar follows the SENDING status for every own message of these
                // types, including rejected ones.
                helper.setViewVisible(message.getSentStatus() == Message.SentStatus.SENDING, R.id.msg_sent_progressBar);
            }
        }
    }

    public void setListener(TipsClickCallback listener) {
        this.listener = listener;
    }

    /**
     * 根据不同的 viewType 返回不同的 View
     *
     * @param viewType recycle Item Types
     * @return View
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected View getItemView(int viewType, ViewGroup parent) {
        // inflateType -1 means no shell is needed, 0 means the right (sent) shell, and 1 means the
        // left (received) shell. inflateChildType 0 means no content layout is added.
        int inflateType = -1;
        int inflateChildType = 0;
        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (viewType) {
            case TYPE_TEXT_SENDER:
                inflateType = 0;
                inflateChildType = R.layout.msg_chat_square_include_text_msg_sent;
                break;
            case TYPE_TEXT_RECEIVER:
                inflateType = 1;
                inflateChildType = R.layout.msg_chat_square_include_text_msg_receive;
                break;
            case TYPE_PIC_SENDER:
                inflateType = 0;
                inflateChildType = R.layout.msg_chat_square_include_img_msg_sent;
                break;
            case TYPE_PIC_RECEIVER:
                inflateType = 1;
                inflateChildType = R.layout.msg_chat_square_include_img_msg_receive;
                break;
            case TYPE_VOICE_RECEIVER:
                inflateType = 1;
                inflateChildType = R.layout.msg_chat_square_include_voice_msg_receive;
                break;
            case TYPE_VOICE_SENDER:
                inflateType = 0;
                inflateChildType = R.layout.msg_chat_square_include_voice_msg_sent;
                break;
            case TYPE_GIFT_SENDER:
                inflateType = 0;
                inflateChildType = R.layout.msg_chat_square_include_gift_msg_sent;
                break;
            case TYPE_GIFT_RECEIVER:
                inflateType = 1;
                inflateChildType = R.layout.msg_chat_square_include_gift_msg_receive;
                break;
            default:
                break;
        }

        if (inflateType != -1) {
            // viewType is overwritten with the shell layout, so super inflates the shell instead
            // of the bare type constant. Unknown types keep their own value and are inflated
            // directly.
            int mainType = (inflateType == 0) ? R.layout.msg_chat_square_recycle_item_right_conversation : R.layout.msg_chat_square_recycle_item_left_conversation;
            // Gravity END for sent rows and START for received rows lines the content up on the
            // same side as the shell.
            flParams.gravity = (inflateType == 0) ? Gravity.END : Gravity.START;
            viewType = mainType;
        }

        View v = super.getItemView(viewType, parent);

        // Only bubble types get content. The tips row returns from super unchanged.
        if (inflateChildType != 0) {
            addInnerView(v, inflateChildType, flParams);
        }
        return v;
    }

    /**
     * A null argument is ignored, so an activity set earlier is kept.
     */
    public void setActivity(Activity act) {
        if (act != null) {
            this.activity = act;
        }
    }

    /**
     * 向 parent 添加 inflateChildType 布局
     *
     * @param parent           View
     * @param inflateChildType 待添加的 View 类型
     * @param flParams         待添加
     */
    private void addInnerView(View parent, int inflateChildType, ViewGroup.LayoutParams flParams) {
        // The shell layouts must contain msg_container with ConstraintLayout params, otherwise the
        // cast or lookup fails.
        ViewGroup vgGroup = (ViewGroup) parent.findViewById(R.id.msg_container);
        ConstraintLayout.LayoutParams fparams = (ConstraintLayout.LayoutParams) vgGroup.getLayoutParams();
        // Content width follows its own size up to 240dp. DensityUtils converts this to pixels for
        // the device.
        fparams.matchConstraintMaxWidth = DensityUtils.dpToPx(240);
        fparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;//-2
        // The child is inflated against the shell so that its XML layout params are kept. Its
        // width and height are then copied into the FrameLayout params.
        View child = super.getItemView(inflateChildType, (ViewGroup) parent);

        ViewGroup.LayoutParams childParams = child.getLayoutParams();
        if (childParams != null) {
            flParams.width = childParams.width;
            flParams.height = childParams.height;
        }
        // Inserting at index 0 matters because convert reads containerLayout.getChildAt(0) as the
        // content view for voice text and click ids.
        vgGroup.addView(child, 0, flParams);
    }

    /**
     * Only the newest item with an equal entity timestamp is changed. The new message copies that
     * item's isSameMinuteWithBefore flag through setSameReceiveTimeWithBefore, so the time label
     * keeps its state.
     */
    public void updateReceiveTime(ChatRoomMessage msg) {
        ChatRoomMessageEntity message = msg.getEntity();
        for (int i = (mData.size() - 1); i >= 0; i--) {
            ChatRoomMessage item = mData.get(i);
            ChatRoomMessageEntity myMsg = item.getEntity();
            if (message.getTimestamp() != myMsg.getTimestamp()) {
                continue;
            }
            msg.setSameReceiveTimeWithBefore(item.isSameMinuteWithBefore());
            final int index = i;
            try {
                // The replacement is posted to the activity's UI thread. Without setActivity
                // nothing is replaced, and exceptions from posting are swallowed.
                if (activity != null) {
                    activity.runOnUiThread(() -> setData(index, msg));
                }
            } catch (Exception ignore) {
            }
            break;
        }
    }

    /**
     * 设置数据内容
     *
     * @param helper helper
     * @param item   ChatRoomMessage
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void convert(ItemViewHolder helper, ChatRoomMessage item) {
        // containerLayout can be missing in layouts without msg_container, which is why the sender
        // and click binding below checks for null.
        ViewGroup containerLayout = helper.getView(R.id.msg_container);
        ChatRoomMessageEntity message = item.getEntity();
        int itemType = item.getItemType();
        switch (itemType) {
            case TYPE_VOICE_RECEIVER:
            case TYPE_VOICE_SENDER:
                TextView mediaTextView = null;
                // The voice label is the first direct TextView inside the content view at index 0.
                // If none is found, voice binding is skipped but sender binding still runs.
                if (containerLayout.getChildCount() > 0) {
                    ViewGroup inner = (ViewGroup) containerLayout.getChildAt(0);
                    for (int i = 0; i < inner.getChildCount(); i++) {
                        if (inner.getChildAt(i) instanceof TextView) {
                            mediaTextView = (TextView) inner.getChildAt(i);
                            break;
                        }
                    }
                }
                if (mediaTextView == null) {
                    break;
                }
                MsgVoiceEntity voiceEntity = (MsgVoiceEntity) message.getMsgContent();
                if (voiceEntity != null) {
                    // The length is shown followed by two apostrophes. For example, a length of 12
                    // displays as 12''.
                    mediaTextView.setText(String.format("%s''", voiceEntity.getVoiceLength()));
                }
                boolean selfSent = item.getItemType() == TYPE_VOICE_SENDER;
                mediaTextView.setBackgroundResource(UserHelper.getHotChatBackground(selfSent));
                mediaTextView.setTextColor(UserHelper.getThemeColor(selfSent));

                if (selfSent) {
                    // Sent voice rows put the wave animation on the right, received rows on the
                    // left. Setting it again on each bind replaces any animation left from a
                    // recycled row.
                    mediaTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anim_voice_sender_play, 0);
                } else {
                    mediaTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.anim_voice_receiver_play, 0, 0, 0);
                }
                if (item.getMessageId() == playingMessageId) {
                    Drawable[] back = mediaTextView.getCompoundDrawables();
                    // getCompoundDrawables returns left, top, right and bottom, so index 2 is the
                    // sender's right drawable and index 0 is the receiver's left one.
                    Drawable drawable = (selfSent) ? back[2] : back[0];
                    if (drawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) drawable).start();
                    }
                }
                break;
            case TYPE_TEXT_RECEIVER:
            case TYPE_TEXT_SENDER:
                // Background and text colour come from UserHelper, keyed on whether this is a sent
                // item.
                helper.setBackgroundRes(R.id.main_tv_conversation_content, UserHelper.getHotChatBackground(itemType == TYPE_TEXT_SENDER));
                helper.setText(R.id.main_tv_conversation_content, message.getContent());
                helper.setTextColor(R.id.main_tv_conversation_content, UserHelper.getThemeColor(itemType == TYPE_TEXT_SENDER));
                break;
            case TYPE_PIC_RECEIVER:
            case TYPE_PIC_SENDER:
                ImageBinder.bindChatRoomImage(containerLayout, item);
                break;
            case TYPE_GIFT_SENDER:
            case TYPE_GIFT_RECEIVER:
                GiftBinder.bindChatRoomGift(helper, item);
                break;
            case TYPE_TIPS:
                // Tips rows bind their own time here because bindSender, which normally sets it,
                // runs only when msg_container exists.
                TipsNotifyBinder.bindChatRoomTipsNotify(helper, item, listener);
                convertTime(helper, item);
                break;
            default:
                break;
        }

        if (containerLayout != null) {
            bindSender(helper, item);
            if (containerLayout.getChildCount() > 0) {
                View inner = containerLayout.getChildAt(0);
                // The content view gets a generated id when it has none (-1). This is needed
                // because click and long-click listeners are registered by view id.
                if (inner.getId() == -1) {
                    inner.setId(View.generateViewId());
                }
                helper.addOnLongClickListener(inner.getId());
                helper.addOnClickListener(inner.getId());
            }

            helper.addOnClickListener(R.id.main_iv_conversation_avatar);
        }

        // The send-failure icon is registered on every row, whether or not the icon is visible.
        helper.addOnClickListener(R.id.msg_iv_send_fail);

    }

    /**
     * 移除消息对象
     *
     * @param msg 待移除的数据
     */
    public void removeMessage(ChatRoomMessage msg) {
        // Removes only the newest item whose entity timestamp matches. If there is no match the
        // list is unchanged.
        ChatRoomMessageEntity message = msg.getEntity();
        for (int i = (mData.size() - 1); i >= 0; i--) {
            ChatRoomMessage item = mData.get(i);
            ChatRoomMessageEntity myMsg = item.getEntity();
            if (message.getTimestamp() != myMsg.getTimestamp()) {
                continue;
            }
            remove(i);
            break;
        }
    }

    /**
     * 消息替换
     *
     * @param msg 消息体
     */
    public void replaceMessage(ChatRoomMessage msg) {
        // Finds a match the same way as removeMessage. Unlike updateReceiveTime, it calls setData
        // on the calling thread rather than posting to the activity.
        ChatRoomMessageEntity message = msg.getEntity();
        for (int i = (mData.size() - 1); i >= 0; i--) {
            ChatRoomMessage item = mData.get(i);
            ChatRoomMessageEntity myMsg = item.getEntity();
            if (message.getTimestamp() != myMsg.getTimestamp()) {
                continue;
            }
            setData(i, msg);
            break;
        }
    }
}
