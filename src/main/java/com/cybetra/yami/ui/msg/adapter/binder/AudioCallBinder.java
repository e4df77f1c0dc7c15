/*
 * Renders the text bubble of a voice-call record in a private chat. bindAudioCall finds the first
 * TextView in the bubble's inner layout. It then sets the text that describeAudioCall picks from
 * the disconnect reason and the message direction, and styles the bubble for the sent or received
 * side. formatCallTime supplies the duration shown for hang-ups and network errors.
 */
package com.cybetra.yami.ui.msg.adapter.binder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolia.pick.core.adapter.ItemViewHolder;
import com.garrolia.pick.im.model.privatechat.MsgAudioCallEntity;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.user.utils.UserHelper;

import io.rong.imlib.model.Message;

import java.util.Locale;

public class AudioCallBinder {

    public static void bindAudioCall(ItemViewHolder holder, ConversationMessage data) {
        // Only one level is searched, and the first child of msg_container must be a ViewGroup or
        // the cast fails. If the container is empty or holds no TextView, textView stays null and
        // the row is left as it was.
        ViewGroup msgContainer = (ViewGroup) holder.getView(R.id.msg_container);
        TextView textView = null;
        //取消息气泡中的第一个TextView
        if (msgContainer.getChildCount() > 0) {
            ViewGroup realContainer = (ViewGroup) msgContainer.getChildAt(0);
            for (int i = 0; i < realContainer.getChildCount(); i++) {
                if (realContainer.getChildAt(i) instanceof TextView) {
                    textView = (TextView) realContainer.getChildAt(i);
                    break;
                }
            }
        }
        if(textView!=null) {
            // The cast assumes this binder only receives messages whose content is a
            // MsgAudioCallEntity.
            MsgAudioCallEntity msgContent = (MsgAudioCallEntity) data.getEntity().getMsgContent();
            String content = describeAudioCall(textView.getContext(), data.getMessageDirection(), msgContent);
            textView.setText(content);
            // Each branch sets the background, the icon and the text color, so a reused view never
            // keeps the other side's style. Sent messages put the icon at the end, and received
            // ones put it at the start.
            if (data.getMessageDirection() == Message.MessageDirection.SEND) {
                textView.setBackgroundResource(UserHelper.getHotChatBackground(true));
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, R.drawable.msg_icon_conversation_audio_send,0);
                textView.setTextColor(UserHelper.getThemeColor(true));
            } else {
                textView.setBackgroundResource(UserHelper.getHotChatBackground(false));
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.msg_icon_conversation_audio_receive,0, 0, 0);
                textView.setTextColor(UserHelper.getThemeColor(false));
            }
        }
    }


    private static String describeAudioCall(Context context, Message.MessageDirection direction, MsgAudioCallEntity callContent) {
        // sender decides the wording for cancel, reject, no response, busy and offline. For
        // example, a cancel shows "已取消" to the caller and "对方已取消" to the callee.
        final boolean sender = direction == Message.MessageDirection.SEND;
        // A status that valueOf maps to null gives the unknown-reason text.
        MsgAudioCallEntity.CallDisconnectedReason reason = MsgAudioCallEntity.CallDisconnectedReason.valueOf(callContent.getCallStatus());
        if (reason == null) {
            return "未知原因";
        } else if (reason == MsgAudioCallEntity.CallDisconnectedReason.REMOTE_HANGUP
                || reason == MsgAudioCallEntity.CallDisconnectedReason.HANGUP) {
            //正常挂断，显示通话时长
            return "通话时长 " + formatCallTime(callContent.getCallTime());
        } else if (reason == MsgAudioCallEntity.CallDisconnectedReason.CANCEL) {
            //通话被取消
            return sender ? "已取消" : "对方已取消";
        } else if (reason == MsgAudioCallEntity.CallDisconnectedReason.REMOTE_REJECT) {
            //被叫拒接
            return sender ? "对方已拒绝" : "已拒绝";
        } else if (reason == MsgAudioCallEntity.CallDisconnectedReason.REMOTE_NO_RESPONSE) {
            //未接听(被叫未响应),对方无应答
            return sender?"对方无应答":"对方已取消";
        } else if (reason == MsgAudioCallEntity.CallDisconnectedReason.REMOTE_BUSY_LINE) {
            //被叫忙线中
            return sender?"对方忙线中":"忙线未接听";
        } else if (reason == MsgAudioCallEntity.CallDisconnectedReason.REMOTE_OFFLINE) {
            //对方不在线
            return sender ? "对方离线" : "对方已取消";
        }else if (reason == MsgAudioCallEntity.CallDisconnectedReason.NETWORK_ERROR
                || reason == MsgAudioCallEntity.CallDisconnectedReason.REMOTE_NETWORK_ERROR) {
            //网络状态异常,通话已中断
            return "网络状态异常,通话已中断 " + formatCallTime(callContent.getCallTime());
        } else {
            // Any reason not listed above gives the plain voice-call label with no duration.
            return "语音通话 ";
        }
    }

    /**
     * The arithmetic treats callTime as seconds. Under an hour it shows padded minutes and
     * seconds, so 125 becomes "02:05". From 3600 up an unpadded hour is added, so 3725 becomes
     * "1:02:05".
     */
    private static String formatCallTime(long callTime) {
        if (callTime < 3600) {
            long min = callTime % 3600 / 60;
            long sec = callTime % 60;
            return String.format(Locale.CHINA, "%02d:%02d", min, sec);
        } else {
            long hour = callTime / 3600;
            long min = callTime % 3600 / 60;
            long sec = callTime % 60;
            return String.format(Locale.CHINA, "%d:%02d:%02d", hour, min, sec);
        }
    }
}
