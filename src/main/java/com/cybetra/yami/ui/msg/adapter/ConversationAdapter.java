/*
 * Displays the messages of a chat in a RecyclerView, one view type per message kind. getItemView
 * turns each registered type code into a left or right base conversation layout and inflates the
 * kind-specific content into its msg_container at index 0, aligned to the end for sent and the
 * start for received messages. convert fills that content by type, then adds time, sender details,
 * listen flag and send status through bindMessageInfo and registers click targets. removeMessage,
 * updateMessage and updateReceiveTime find an existing row by matching send time, scanning
 * backwards from the newest row. The static playingMessageId, shared by all instances, decides
 * which voice row animates.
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
import com.garrolia.pick.im.model.privatechat.MsgVoiceEntity;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.common.utils.TextViewUtils;
import com.cybetra.yami.common.utils.TimeFormatUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.widget.others.GenderView;
import com.cybetra.yami.ui.msg.adapter.binder.GiftBinder;
import com.cybetra.yami.ui.msg.adapter.binder.ImageBinder;
import com.cybetra.yami.ui.msg.adapter.binder.TipsNotifyBinder;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.msg.widget.TipsClickCallback;
import com.cybetra.yami.ui.user.bean.User;
import com.cybetra.yami.ui.user.utils.UserHelper;

import io.rong.imlib.model.Message;

import pl.droidsonroids.gif.GifImageView;

/**
 * 功能描述: 聊天详情中的 RecyclerView 适配器
 */
public class ConversationAdapter extends BaseMultiItemQuickAdapter<ConversationMessage, ItemViewHolder> {

    /** 当前正在播放的音频消息 ID **/
    public static int playingMessageId = 0;

    /** 内部关联的父 Activity 对象 **/
    private Activity activity;

    /**
     * Handed to TipsNotifyBinder for tips rows; it is read on every bind, so set it before rows
     * are shown.
     */
    private TipsClickCallback listener;


    public ConversationAdapter() {
        // No initial list is given to the base adapter; each addItemType below registers a type
        // code as its own layout id, which getItemView later resolves into real layouts.
        super(null);

        /** 消息类型直接作为布局标识，在 getItemView 中转换为实际布局 **/
        addItemType(4629, 4629);
        addItemType(4628, 4628);
        // This type is the only one mapped to a real layout resource; it falls into the default
        // branch of getItemView and is inflated as is, without a base wrapper.
        addItemType(4660, R.layout.msg_recycler_item_conversation_tips_notify);
        addItemType(4626, 4626);
        addItemType(4627, 4627);
        addItemType(4631, 4631);
        addItemType(4630, 4630);
        addItemType(4640, 4640);
        addItemType(4641, 4641);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {

        // 设置子布局的放置位置
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        // 判断当前 RV 是属于哪个类型的布局，-1-非消息布局; 0-发送方(右侧)布局; 1-接收方(左侧)布局
        int layoutType = 1; int msgContentId = 0;
        // Each handled code sets direction and content layout, e.g. 4630 gives direction 0 and the
        // sent voice content, which later goes inside the right base layout aligned to END.
        switch (layoutResId) {

            // IM 消息发送方图片消息布局
            case 4626:
                layoutType = 0;
                msgContentId = R.layout.msg_chat_group_include_img_msg_sent;
                break;
            // IM 消息接收方图片消息布局
            case 4627:
                layoutType = 1;
                msgContentId = R.layout.msg_chat_group_include_img_msg_receive;
                break;
            // IM 消息发送方文本消息布局
            case 4628:
                layoutType = 0;
                msgContentId = R.layout.msg_chat_group_include_text_msg_sent;
                break;
            // IM 消息接收方文本消息布局
            case 4629:
                layoutType = 1;
                msgContentId = R.layout.msg_chat_group_include_text_msg_receive;
                break;
            case 4630:
                layoutType = 0;
                msgContentId = R.layout.msg_chat_group_include_voice_msg_sent;
                break;
            case 4631:
                layoutType = 1;
                msgContentId = R.layout.msg_chat_group_include_voice_msg_receive;
                break;
            case 4640:
                layoutType = 0;
                msgContentId = R.layout.msg_chat_group_include_gift_msg_sent;
                break;
            case 4641:
                layoutType = 1;
                msgContentId = R.layout.msg_chat_group_include_gift_msg_receive;
                break;
            default:
                // Any other code, including the tips type, keeps msgContentId at 0, so layoutResId
                // passes through unchanged and no content view is added.
                layoutType = -1;
                break;
        }

        // 根据消息方向的不同，获取不同的基类布局
        if (layoutType != -1) {
            // From here on layoutResId is the base layout, so the parent inflates the bubble frame
            // rather than the content.
            layoutResId = (layoutType == 0)
                    ? R.layout.msg_chat_group_recycle_item_right_conversation
                    : R.layout.msg_chat_group_recycle_item_left_conversation;
            params.gravity = (layoutType == 0) ? Gravity.END : Gravity.START;
        }

        /** 构建父类的视图，根据对应的布局规则添加具体消息类型的布局 **/
        View view = super.getItemView(layoutResId, parent);
        if (msgContentId != 0) addContentView(view, msgContentId, params);
        return view;
    }

    @Override
    protected void convert(ItemViewHolder helper, ConversationMessage item) {

        // 获取当前 item 中的消息主体 ViewGroup
        ViewGroup selfLayout = helper.getView(R.id.msg_container);
        MessageEntity message = item.getEntity();

        switch (item.getItemType()) {

            // ----------------------    1. 消息的具体内容显示处理    ---------------------------
            // IM 消息发送方文本消息布局
            case 4628:
                // Sent and received text differ only in the flag given to UserHelper, which picks
                // the bubble background and text color for each side.
                helper.setBackgroundRes(R.id.main_tv_conversation_content, UserHelper.getHotChatBackground(true));
                helper.setText(R.id.main_tv_conversation_content, message.getContent());
                helper.setTextColor(R.id.main_tv_conversation_content, UserHelper.getThemeColor(true));
                break;
            // IM 消息接收方文本消息布局
            case 4629:
                helper.setBackgroundRes(R.id.main_tv_conversation_content, UserHelper.getHotChatBackground(false));
                helper.setText(R.id.main_tv_conversation_content, message.getContent());
                helper.setTextColor(R.id.main_tv_conversation_content, UserHelper.getThemeColor(false));
                break;
            // IM 消息发送方 || 接收方 礼物消息布局
            case 4641:
            case 4640:
                // Both directions go through the same GiftBinder method, which receives the whole
                // holder and item.
                GiftBinder.bindGiftSent(helper, item);
                break;
            case 4631:
            case 4630:

                // 获取布局中的语音消息交互控件 TextView 对象
                TextView recordTextView = null;
                // The voice TextView is found by position: child 0 of msg_container is the content
                // added by addContentView, and the first TextView inside it is taken.
                if (selfLayout.getChildCount() > 0) {
                    ViewGroup contentLayout = (ViewGroup) selfLayout.getChildAt(0);
                    for (int i = 0; i < contentLayout.getChildCount(); i++) {
                        if (contentLayout.getChildAt(i) instanceof TextView) {
                            recordTextView = (TextView) contentLayout.getChildAt(i);
                            break;
                        }
                    }
                }

                // 绑定语音文本控件对象属性数据信息: 展示语音消息时长和语音消息交互的动画资源
                if (recordTextView != null) {
                    // Duration is drawn as the length followed by two apostrophes, e.g. a length
                    // of 5 prints 5''; other content types leave the old text in place.
                    if (message.getMsgContent() instanceof MsgVoiceEntity) {
                        recordTextView.setText(String.format(
                                "%s''", ((MsgVoiceEntity) message.getMsgContent()).getVoiceLength()));
                    }

                    // 标记是否是消息发送方
                    boolean isSentMessage = item.getItemType() == 4630;
                    // The same bubble styling helpers as text rows are used, keyed on direction.
                    recordTextView.setBackgroundResource(UserHelper.getHotChatBackground(isSentMessage));
                    recordTextView.setTextColor(UserHelper.getThemeColor(isSentMessage));
                    if (isSentMessage) {
                        // Sent rows carry the animation on the end (right) side and received rows
                        // on the start (left), which decides the drawable index read below.
                        recordTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anim_voice_sender_play, 0);
                    } else {
                        recordTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.anim_voice_receiver_play, 0, 0, 0);
                    }

                    // step 4: 刷新语音消息时的播放动画效果
                    if (item.getMessageId() == playingMessageId) {

                        // 获取语音消息显示动画
                        Drawable[] recordDrawables = recordTextView.getCompoundDrawables();
                        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the
                        // sent icon and index 0 the received one.
                        Drawable recordDrawable = (isSentMessage ? recordDrawables[2] : recordDrawables[0]);

                        // 开启动态图片资源显示
                        if (recordDrawable != null) {
                            // Only the row whose message id equals playingMessageId is started,
                            // and only if the resource is an AnimationDrawable.
                            if (recordDrawable instanceof AnimationDrawable) {
                                AnimationDrawable animationDrawable = (AnimationDrawable) recordDrawable;
                                animationDrawable.start();
                            }
                        }
                    }
                }
                break;
            case 4627:
            case 4626:
                ImageBinder.bindImage(selfLayout, item);
                break;
            case 4660:
                // Tips rows bind their time here directly, because bindMessageInfo, which also
                // binds time, runs only when msg_container is found.
                TipsNotifyBinder.bindTipsNotify(helper, item, listener);
                bindTime(helper, item);
                break;
        }

        // ------------------------    2. 消息的附加信息显示处理    ---------------------------
        if (selfLayout != null) {
            // Shared details for every bubble type: time, sender, listen flag and send state.
            bindMessageInfo(helper, item);
            if (selfLayout.getChildCount() > 0) {

                // 监听消息主体的点击操作
                View childAt = selfLayout.getChildAt(0);
                // Click registration on the holder works by view id, so an inflated content root
                // without one gets a generated id; the view keeps it on later binds, so this runs
                // once per view.
                if (childAt.getId() == ViewGroup.NO_ID) {
                    childAt.setId(View.generateViewId());
                }
                // The content bubble reports both long clicks and clicks to the adapter's item
                // child listeners.
                helper.addOnLongClickListener(childAt.getId());
                helper.addOnClickListener(childAt.getId());
            }
            // 监听头像的点击操作
            helper.addOnClickListener(R.id.main_iv_conversation_avatar);
        }

        // 监听消息重发的点击操作
        helper.addOnClickListener(R.id.msg_iv_send_fail);
    }

    public void setListener(TipsClickCallback listener) {
        this.listener = listener;
    }

    private void bindMessageInfo(ItemViewHolder holder, ConversationMessage item) {

        // 是否是消息发送方
        boolean isSentMessage = (item.getMessageDirection() == Message.MessageDirection.SEND);

        // step 1. 展示聊天消息的发送时间
        bindTime(holder, item);

        // step 2. 展示聊天消息的发送者的头像 || 昵称 || 性别
        String avatarUrl;
        String nickname;
        int msgSex;
        int age;
        // Sent messages show the logged-in user from UserSession; received ones use the sender on
        // the message entity, falling back to an empty avatar URL, the unknown-user name and sex
        // and age 0 when the sender is null.
        if (isSentMessage) {
            User currentUser = UserSession.getCurrentUser();
            avatarUrl = currentUser.headUrl;
            nickname = currentUser.nickName;
            msgSex = currentUser.customerSex;
            age = currentUser.age;
        } else {
            UserEntity userEntity = item.getEntity().getSendUser();
            avatarUrl = userEntity == null ? "" : userEntity.getPortrait();
            nickname = userEntity == null ? "未知用户" : userEntity.getName();
            msgSex = userEntity == null ? 0 : userEntity.getSex();
            age = userEntity == null ? 0 : userEntity.getAge();
        }
        DynamicImageView imageView = holder.getView(R.id.main_iv_conversation_avatar);
        imageView.loadImage(avatarUrl, R.drawable.shape_avatar_default, R.drawable.shape_avatar_default, 100);


        GifImageView ivAvatarPendant = holder.getView(R.id.img_avatar_pendant);
        // The avatar pendant is hidden on every bind.
        ivAvatarPendant.setVisibility(View.GONE);


        holder.setText(com.cyveno.littlesweet.R.id.tv_name, nickname);
        GenderView genderView = holder.getView(R.id.genderView);
        genderView.setGenderView(msgSex, age);

        if (!isSentMessage) {
            // The listen flag is reset first because views are reused, then shown only for a
            // received voice message not yet marked listened.
            holder.setGone(R.id.iv_listen_flag, false);
            if (item.getEntity().getType() == MessageType.TYPE_VOICE.getValue() &&
                    !item.getReceivedStatus().isListened()) {
                holder.setGone(R.id.iv_listen_flag, true);
            }
        }

        // step 3. 图片/文本消息特殊逻辑处理
        int messageType = item.getEntity().getType();
        // Failure, rejection and progress indicators apply only to sent text, image and voice
        // messages; other types and received rows leave these views untouched.
        if (messageType == MessageType.TYPE_TEXT.getValue()
            || messageType == MessageType.TYPE_PIC.getValue() || messageType == MessageType.TYPE_VOICE.getValue()) {

            // step 3.1 展示图片/文本/语音消息的发送失败标志
            if (isSentMessage) {

                boolean isIntercept = false; // 是否拦截
                // A message counts as intercepted when the item's extra is exactly intercept;
                // otherwise, only if the content is a PickMessage, its extra is checked the same
                // way and an entity send status of 40 also counts.
                if (!TextUtils.isEmpty(item.getExtra()) && item.getExtra().equals("intercept")) {
                    isIntercept = true;
                } else {
                    if (item.getContent() instanceof PickMessage) {
                        PickMessage pickMessage = (PickMessage) item.getContent();
                        if (!TextUtils.isEmpty(pickMessage.getExtra()) && pickMessage.getExtra().equals("intercept")) {
                            isIntercept = true;
                        }

                        if (item.getEntity().getSendStatus() == 40) {
                            isIntercept = true;
                        }
                    }
                }

                if (isIntercept) {
                    // An intercepted message shows the red refusal notice instead of the retry
                    // icon, and the notice's click listener is cleared.
                    holder.setViewVisible(true,  R.id.tv_refuse_tip);
                    holder.setViewVisible(false,  R.id.msg_iv_send_fail);
                    holder.setText(R.id.tv_refuse_tip, "消息内容违规，请修改后重发");
                    holder.setTextColor(R.id.tv_refuse_tip, 0xFFFF0000);
                    holder.itemView.findViewById(R.id.tv_refuse_tip).setOnClickListener(null);
                } else {
                    holder.setViewVisible(false,  R.id.tv_refuse_tip);
                    // When not intercepted, the retry icon shows if the message status is FAILED
                    // or the entity send status is 20.
                    holder.setViewVisible(((item.getSentStatus() == Message.SentStatus.FAILED || item.getEntity().getSendStatus() == 20)), R.id.msg_iv_send_fail);
                }

                // step 3.2 展示图片/文本/语音消息的发送中进度条
                boolean isProgress = (item.getSentStatus() == Message.SentStatus.SENDING);
                holder.setViewVisible(isProgress,  R.id.msg_sent_progressBar);
            }
        }
    }

    /**
     * 功能描述：移除指定消息
     * @param item 消息数据对象
     */
    public void removeMessage(ConversationMessage item) {

        // 获取消息对应的会话实体
        MessageEntity entity = item.getEntity();

        // 遍历列表定位到指定Item
        int position;
        // Walks backwards from the last row and removes only the first row whose entity has the
        // same send time, so with duplicate times the newest one goes; no match changes nothing.
        for (position = mData.size() - 1; position >= 0; position --) {
            ConversationMessage getItem = mData.get(position);

            // step 1：发送时间不一致的消息不做处理
            MessageEntity getEntity = getItem.getEntity();
            if (entity.getSendTime() != getEntity.getSendTime()) { continue; }

            // 移除消息内容
            remove(position);
            break;
        }
    }

    /**
     * 功能描述：刷新指定消息的状态信息
     * @param item 消息数据对象
     */
    public void updateMessage(ConversationMessage item) {

        // 获取消息对应的会话实体
        MessageEntity entity = item.getEntity();

        // 遍历列表定位到指定Item
        int position; ConversationMessage getItem;
        // Same backward search by send time as removeMessage, replacing the matched row with the
        // given item through setData, which also refreshes it.
        for (position = mData.size() - 1; position >= 0; position --) {
            getItem = mData.get(position);

            // step 1：发送时间不一致的消息不做处理
            MessageEntity getEntity = getItem.getEntity();
            if (entity.getSendTime() != getEntity.getSendTime()) {
                continue;
            }

            // 替换消息数据并刷新
            setData(position, item); break;
        }
    }

    /**
     * 功能描述：将具体消息内容布局添加到消息容器中
     * @param view 条目视图
     * @param layoutResId 布局ID
     * @param params 附加参数
     */
    private void addContentView(View view, int layoutResId, ViewGroup.LayoutParams params) {
        ViewGroup selfLayout = view.findViewById(R.id.msg_container);
        // The bubble container is capped at 240dp wide and wraps its content; the layout params
        // are cast to ConstraintLayout's, so msg_container must sit in a ConstraintLayout.
        ConstraintLayout.LayoutParams selfParams = (ConstraintLayout.LayoutParams) selfLayout.getLayoutParams();
        selfParams.matchConstraintMaxWidth = DensityUtils.dp2px(240);
        selfParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;

        // 渲染布局文件，添加布局对象
        View contentView = super.getItemView(layoutResId, (ViewGroup) view);

        // 获取布局的属性信息并设置对应的消息主题内容
        ViewGroup.LayoutParams chatParams = contentView.getLayoutParams();
        // The content keeps the width and height from its own inflated layout params, while the
        // gravity comes from the direction chosen in getItemView.
        if (chatParams != null) {
            params.width = chatParams.width;
            params.height = chatParams.height;
        }
        // Inserted at index 0, which convert depends on when it reads child 0 as the message
        // content.
        selfLayout.addView(contentView, 0, params);
    }

    /**
     * 设置活动上下文
     */
    public void setActivity(Activity activity) {
        // A null activity is ignored and any earlier one kept; updateReceiveTime needs one to post
        // its update.
        if (activity != null) {
            this.activity = activity;
        }
    }

    /**
     * 功能描述：绑定消息时间视图
     */
    private void bindTime(ItemViewHolder holder, ConversationMessage item) {

        // step 0: 设置时间 view 的样式
        TextView tvTime = holder.getView(R.id.main_tv_conversation_time);
        TextViewUtils.applyStyle(tvTime);

        // step 1: 判断当前条目是否显示消息时间
        holder.setGone(R.id.main_tv_conversation_time, !item.isSameMinuteWithBefore());

        // step 2: 绑定消息创建时间的时间戳
        holder.setText(R.id.main_tv_conversation_time, TimeFormatUtils.formatTime(item.getSentTime()));
    }

    /**
     * Finds the newest row with a matching send time and passes that row's isSameMinuteWithBefore
     * value to the new item's setSameReceiveTimeWithBefore before replacing it.
     */
    public void updateReceiveTime(ConversationMessage conversation) {
        MessageEntity message = conversation.getEntity();
        int position;
        for (position = mData.size() - 1; position >= 0; position--) {
            MessageEntity getMessage = mData.get(position).getEntity();
            if (message.getSendTime() != getMessage.getSendTime()) {
                continue;
            }
            conversation.setSameReceiveTimeWithBefore(mData.get(position).isSameMinuteWithBefore());
            try {
                if (activity != null) {
                    // The loop variable changes, so the lambda captures a final copy; the
                    // replacement is posted to the UI thread and skipped when no activity has been
                    // set.
                    final int finalPosition = position;
                    activity.runOnUiThread(() -> setData(finalPosition, conversation));
                }
            } catch (Exception e) {
            }
            break;
        }
    }
}
