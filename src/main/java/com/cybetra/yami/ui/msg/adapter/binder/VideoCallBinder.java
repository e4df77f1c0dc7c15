/*
 * Renders the text bubble of a video-call record in a private chat. bindVideoCall finds the first
 * TextView in the bubble's inner layout. It sets the text that describeVideoCall picks from the
 * disconnect reason and the message direction, then styles the background, icon and color for the
 * sent or received side. DateUtils.formatDuration formats the durations.
 */
package com.cybetra.yami.ui.msg.adapter.binder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolia.pick.core.adapter.ItemViewHolder;
import com.garrolia.pick.im.model.privatechat.MsgVideoCallEntity;
import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.DateUtils;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.user.utils.UserHelper;

import io.rong.imlib.model.Message;

public class VideoCallBinder {

    public static void bindVideoCall(ItemViewHolder holder, ConversationMessage data) {
        // Only one level is searched. An empty container, or one with no TextView, leaves
        // tvMsgCall null and the row unchanged, and a first child that is not a ViewGroup fails
        // the cast.
        ViewGroup videoContainer = (ViewGroup) holder.getView(R.id.msg_container);
        TextView tvMsgCall = null;
        ViewGroup containerLayout = null;
        //取消息气泡中的第一个TextView
        if (videoContainer.getChildCount() > 0) {
            containerLayout = (ViewGroup) videoContainer.getChildAt(0);
            for (int i = 0; i < containerLayout.getChildCount(); i++) {
                if (containerLayout.getChildAt(i) instanceof TextView) {
                    tvMsgCall = (TextView) containerLayout.getChildAt(i);
                    break;
                }
            }
        }

        if(tvMsgCall!=null) {
            MsgVideoCallEntity msgContent = (MsgVideoCallEntity) data.getEntity().getMsgContent();
            String content = describeVideoCall(tvMsgCall.getContext(), data.getMessageDirection(), msgContent);
            tvMsgCall.setText(content);
            // Each branch sets the background, the icon and the color, so a reused view never
            // keeps the other side's style. The sent icon sits at the end and the received icon at
            // the start.
            if (data.getMessageDirection() == Message.MessageDirection.SEND) {
                tvMsgCall.setBackgroundResource(UserHelper.getHotChatBackground(true));
                tvMsgCall.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, R.drawable.msg_icon_conversation_video_sent,0);
                tvMsgCall.setTextColor(UserHelper.getThemeColor(true));
            } else {
                tvMsgCall.setBackgroundResource(UserHelper.getHotChatBackground(false));
                tvMsgCall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.msg_icon_conversation_video_receive,0, 0, 0);
                tvMsgCall.setTextColor(UserHelper.getThemeColor(false));
            }
        }
    }

    /**
     * 根据挂断原因和消息方向生成视频通话消息文案
     */
    private static String describeVideoCall(Context context, Message.MessageDirection direction, MsgVideoCallEntity callContent) {
        // sender decides the wording for cancel, reject, no response, busy and offline. For
        // example, a reject shows "对方已拒绝" to the caller and "已拒绝" to the callee.
        final boolean sender = direction == Message.MessageDirection.SEND;
        // A status that valueOf maps to null gives the unknown-reason text.
        MsgVideoCallEntity.CallDisconnectedReason reason = MsgVideoCallEntity.CallDisconnectedReason.valueOf(callContent.getCallStatus());
        if (reason == null) {
            return "未知原因";
        } else if (reason == MsgVideoCallEntity.CallDisconnectedReason.REMOTE_HANGUP
                || reason == MsgVideoCallEntity.CallDisconnectedReason.HANGUP) {
            //正常挂断，显示通话时长
            return "视频时长 " + DateUtils.formatDuration(callContent.getCallTime());
        } else if (reason == MsgVideoCallEntity.CallDisconnectedReason.CANCEL) {
            //通话被取消
            return sender ? "已取消" : "对方已取消";
        } else if (reason == MsgVideoCallEntity.CallDisconnectedReason.REMOTE_REJECT) {
            //被叫拒接
            return sender ? "对方已拒绝" : "已拒绝";
        } else if (reason == MsgVideoCallEntity.CallDisconnectedReason.REMOTE_NO_RESPONSE) {
            //未接听(被叫未响应),对方无应答
            return sender?"对方无应答":"对方已取消";
        } else if (reason == MsgVideoCallEntity.CallDisconnectedReason.REMOTE_BUSY_LINE) {
            //被叫忙线中
            return sender?"对方忙线中":"忙线未接听";
        } else if (reason == MsgVideoCallEntity.CallDisconnectedReason.REMOTE_OFFLINE) {
            //对方不在线
            return sender ? "对方离线" : "对方已取消";
        }else if (reason == MsgVideoCallEntity.CallDisconnectedReason.NETWORK_ERROR
                || reason == MsgVideoCallEntity.CallDisconnectedReason.REMOTE_NETWORK_ERROR) {
            //网络状态异常,通话已中断
            return "网络状态异常,通话已中断 " + DateUtils.formatDuration(callContent.getCallTime());
        } else {
            // Any reason not listed above gives the plain video-call label with no duration.
            return "视频通话";
        }
    }
}
