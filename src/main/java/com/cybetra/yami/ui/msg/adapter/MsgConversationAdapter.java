package com.cybetra.yami.ui.msg.adapter;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.ObjectsCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.garrolia.pick.core.adapter.BaseRecyclerAdapter;
import com.garrolia.pick.core.adapter.ItemViewHolder;
import com.garrolia.pick.im.MessageBuilder;
import com.garrolia.pick.im.model.privatechat.ChatGroupInfoEntity;
import com.garrolia.pick.im.model.privatechat.MessageEntity;
import com.garrolia.pick.im.model.privatechat.MessageType;
import com.garrolia.pick.im.model.privatechat.MsgAudioCallEntity;
import com.garrolia.pick.im.model.privatechat.MsgVideoCallEntity;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.quatatec.lib_component_common.util.ImageLoader;
import com.quatatec.lib_component_common.util.StringUtils;
import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.message.ConversationDigest;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.utils.TimeFormatUtils;
import com.cybetra.yami.common.widget.tab.widget.MsgView;
import com.cybetra.yami.ui.msg.bean.ConversationRespone;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;

public class MsgConversationAdapter extends BaseRecyclerAdapter<Conversation> {
    private HashMap<String, ConversationRespone> responseMap;
    public MsgConversationAdapter() {
        super(R.layout.main_recycler_item_msg);
        responseMap = new HashMap<>();
    }

    public void putResponse(final String key, final ConversationRespone obj) {
        responseMap.put(key, obj);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ItemViewHolder helper, Conversation item) {
        if (item == null) {
            return;
        }
        MessageEntity messageEntity = MessageBuilder.parseMessageEntity(item.getLatestMessage());
        long messageTime = item.getSentTime();
        String digest = "";
        if (messageEntity != null) {
            digest = ConversationDigest.digestOf(messageEntity, false);
        }
        String id = item.getTargetId();
        TextView tvMsgContent = helper.getView(R.id.main_tv_msg_content);
        tvMsgContent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        tvMsgContent.setTextColor(mContext.getResources().getColor(R.color.color_9A9A9A));
        helper.setGone(R.id.tv_total_count, false);
        helper.setGone(R.id.iv_not_disturb, false);
        helper.setGone(R.id.iv_group_level_label, false);
        helper.setVisible(R.id.iv_family_label, false);
        if (TextUtils.equals("2000000000000000", id)) {
            UserEntity userEntity = null;

            if (messageEntity != null) {
                userEntity = messageEntity.getSendUser();
            }
            if (userEntity != null) {
                String userName = userEntity.getName();
                if (!TextUtils.isEmpty(userName)) {
                    String headImg = userEntity.getPortrait();
                    if (!TextUtils.isEmpty(headImg)) {

                        TextView textView = helper.getView(R.id.main_tv_msg_content);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            textView.setText(Html.fromHtml(digest, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            textView.setText(Html.fromHtml(digest));
                        }

                        helper.setText(R.id.main_tv_msg_nick, userName)
                                .setText(R.id.main_tv_msg_time, messageTime > 0 ? TimeFormatUtils.formatTime(messageTime) : "");
                        updateUnreadBadge((MsgView) helper.getView(R.id.main_tv_msg_unReadCount), item);
                        DynamicImageView dynamicImageView = (DynamicImageView) helper.getView(R.id.main_iv_msg_avatar);
                        dynamicImageView.loadImage(headImg, R.drawable.shape_avatar_default, R.drawable.shape_avatar_default, 100);
                    }
                }
            } else {
                String userName = "";
                String digest_ = "";
                helper.setText(R.id.main_tv_msg_nick, userName)
                        .setText(R.id.main_tv_msg_time, digest_);
                updateUnreadBadge((MsgView) helper.getView(R.id.main_tv_msg_unReadCount), item);
                DynamicImageView dynamicImageView = (DynamicImageView) helper.getView(R.id.main_iv_msg_avatar);
                dynamicImageView.setImageResource(R.drawable.shape_avatar_default);
            }


        } else {
            String userName = null;
            String headImg = null;
            if (item.getConversationType() == Conversation.ConversationType.PRIVATE) {
                UserEntity userEntity = RongImHelper.findUserEntity(id);

                if (userEntity != null && !TextUtils.isEmpty(userEntity.getName())) {
                    userName = userEntity.getName();
                } else {
                    userName = "未知用户";
                }

                headImg = userEntity == null ? null : userEntity.getPortrait();

            } else if (item.getConversationType() == Conversation.ConversationType.GROUP) {
                ChatGroupInfoEntity chatGroupInfo = RongImHelper.findGroupInfo(id);
                if ((chatGroupInfo == null || chatGroupInfo.getName() == null) && messageEntity != null) {
                    chatGroupInfo = messageEntity.getChatGroupInfo();
                }
                if (chatGroupInfo != null && !TextUtils.isEmpty(chatGroupInfo.getName())) {
                    userName = chatGroupInfo.getName();
                } else {
                    userName = "家族聊天室";
                }
                headImg = chatGroupInfo == null ? null : chatGroupInfo.getPortrait();
                helper.setVisible(R.id.iv_family_label, true);
            }

            helper.setText(R.id.main_tv_msg_nick, StringUtils.truncateByWidth(userName, 10));
            helper.setText(R.id.main_tv_msg_time, messageTime > 0 ? TimeFormatUtils.formatTime(messageTime) : "");

            DynamicImageView dynamicImageView = (DynamicImageView) helper.getView(R.id.main_iv_msg_avatar);
            dynamicImageView.loadImage(headImg, R.drawable.shape_avatar_default, R.drawable.shape_avatar_default, 100);
            updateUnreadBadge((MsgView) helper.getView(R.id.main_tv_msg_unReadCount), item);
            helper.setGone(R.id.iv_not_disturb, item.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
            helper.setGone(R.id.tv_total_count, item.getConversationType() == Conversation.ConversationType.GROUP);
            ConversationRespone conversationRespone = responseMap.get(id);
            helper.setText(R.id.tv_total_count, (conversationRespone == null ? 0 : conversationRespone.memberCount) + "人");
            if (conversationRespone != null && !TextUtils.isEmpty(conversationRespone.familyLevelIcon)) {
                helper.setGone(R.id.iv_group_level_label, true);
                ImageView ivGroupLevelLabel = helper.getView(R.id.iv_group_level_label);
                ImageLoader.loadImageDefault(ivGroupLevelLabel, conversationRespone.familyLevelIcon);
            }

            if (!TextUtils.isEmpty(item.getDraft())) {
                tvMsgContent.setText(new SpanUtils()
                        .a("[草稿]")
                        .g(mContext.getResources().getColor(R.color.color_fe6767))
                        .a(item.getDraft())
                        .g(mContext.getResources().getColor(R.color.color_9A9A9A)).b());
            } else {
                if (messageEntity != null && messageEntity.getType() == MessageType.TYPE_TIPS_NOTIFY.getValue()) {
                    tvMsgContent.setText(null);
                }
                //消息发送失败
                else if (item.getSentStatus() == Message.SentStatus.FAILED
                        || (messageEntity != null && ObjectsCompat.equals(messageEntity.getSenderId(), UserSession.getCustomerId())
                        && (messageEntity.getSendStatus() == 20 || messageEntity.getSendStatus() == 40))) {
                    tvMsgContent.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_message_fail_label, 0, 0, 0);
                    tvMsgContent.setText(digest);
                }
                //有人对你搭讪了
                else if (messageEntity != null && ObjectsCompat.equals(messageEntity.getTargetId(), UserSession.getCustomerId())
                        && messageEntity.getType() == MessageType.TYPE_CHAT_UP.getValue()) {
                    SpanUtils spanUtils = new SpanUtils();
                    if (TextUtils.isEmpty(messageEntity.getBizType())) {
                        spanUtils.a("[对方对你搭讪了 ");
                    } else {
                        spanUtils.a("[回消息得红包 ");
                    }
                    //如果红包是可领取的状态
                    if ((System.currentTimeMillis() - messageTime) < 12 * 60 * 60 * 1000) {
                        tvMsgContent.setTextColor(mContext.getResources().getColor(R.color.color_fe6767));
                        spanUtils.a(R.drawable.icon_chatup_red_packge_select, SpanUtils.ALIGN_CENTER);
                    } else {
                        spanUtils.a(R.drawable.icon_chatup_red_packge_normal, SpanUtils.ALIGN_CENTER);
                    }
                    spanUtils.a(" ]");
                    tvMsgContent.setText(spanUtils.b());
                }
                //语音消息
                else if (messageEntity != null && messageEntity.getType() == MessageType.TYPE_VOICE.getValue()) {
                    //标红
                    if (ObjectsCompat.equals(messageEntity.getTargetId(), UserSession.getCustomerId()) &&
                            (item.getReceivedStatus() == null || !item.getReceivedStatus().isListened())) {
                        tvMsgContent.setTextColor(mContext.getResources().getColor(R.color.color_fe6767));
                        tvMsgContent.setText(digest);
                    } else {
                        tvMsgContent.setText(digest);
                    }
                }
                //音频通话
                else if (messageEntity != null && messageEntity.getType() == MessageType.TYPE_AUDIO_CALL.getValue()) {
                    //标红
                    if ((ObjectsCompat.equals(messageEntity.getTargetId(), UserSession.getCustomerId())
                            && (item.getReceivedStatus() == null || !item.getReceivedStatus().isListened())
                            && ((MsgAudioCallEntity) messageEntity.getMsgContent()).isShowRedFlag())) {
                        tvMsgContent.setTextColor(mContext.getResources().getColor(R.color.color_fe6767));
                        tvMsgContent.setText(digest);
                    } else {
                        tvMsgContent.setText(digest);
                    }
                }
                //视频通话
                else if (messageEntity != null && messageEntity.getType() == MessageType.TYPE_VIDEO_CALL.getValue()) {
                    //标红
                    if ((ObjectsCompat.equals(messageEntity.getTargetId(), UserSession.getCustomerId())
                            && (item.getReceivedStatus() == null || !item.getReceivedStatus().isListened())
                            && ((MsgVideoCallEntity) messageEntity.getMsgContent()).isShowRedFlag())) {
                        tvMsgContent.setTextColor(mContext.getResources().getColor(R.color.color_fe6767));
                        tvMsgContent.setText(digest);
                    } else {
                        tvMsgContent.setText(digest);
                    }

                } else if (
                        item.getReceivedStatus() != null && !item.getReceivedStatus().isRead()//未读消息
                                && messageEntity != null && ObjectsCompat.equals(messageEntity.getTargetId(), UserSession.getCustomerId()) //且是接收消息
                ) {
                    //礼物
                    if (messageEntity.getType() == MessageType.TYPE_GIFT.getValue()) {
                        tvMsgContent.setTextColor(mContext.getResources().getColor(R.color.color_fe6767));
                        tvMsgContent.setText(digest);
                    } else {
                        tvMsgContent.setText(digest);
                    }
                } else {
                    tvMsgContent.setText(digest);
                }

            }

        }
    }

    /**
     * 设置未读标记
     */
    private void updateUnreadBadge(MsgView tv, Conversation item) {
        int unReadCount = item.getUnreadMessageCount();
        if (item.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
            unReadCount = (unReadCount == 0 ? -1 : 0);
        } else {
            unReadCount = (unReadCount == 0 ? -1 : unReadCount);
        }
        if (unReadCount >= 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setBackgroundColor(Color.parseColor("#FA3B4E"));
            tv.setStrokeColor(Color.parseColor("#FFFFFF"));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(18);
            if (unReadCount == 0) {
                layoutParams.width = DensityUtils.dp2px(9);
                layoutParams.height = DensityUtils.dp2px(9);
                layoutParams.topMargin = DensityUtils.dp2px(3);
                layoutParams.rightMargin = DensityUtils.dp2px(5);
                tv.setText(null);
            } else {
                layoutParams.topMargin = DensityUtils.dp2px(0);
                layoutParams.rightMargin = DensityUtils.dp2px(0);
                tv.setStrokeColor(Color.WHITE);
                tv.setStrokeWidth(1);
                if (unReadCount < 10) {
                    layoutParams.width = DensityUtils.dp2px(18);
                    tv.setPadding(0, 0, 0,1);
                    tv.setText(String.valueOf(unReadCount));
                } else {
                    if (unReadCount < 100) {
                        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        tv.setPadding(DensityUtils.dp2px(6), 0, DensityUtils.dp2px(6), 1);
                        tv.setText(String.valueOf(unReadCount));
                    } else {
                        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        tv.setPadding(DensityUtils.dp2px(4), 0, DensityUtils.dp2px(4), 1);
                        tv.setText(mContext.getString(R.string.count_up_99));
                    }
                }
            }
            tv.setLayoutParams(layoutParams);
        } else {
            tv.setVisibility(View.INVISIBLE);
        }
    }
}
