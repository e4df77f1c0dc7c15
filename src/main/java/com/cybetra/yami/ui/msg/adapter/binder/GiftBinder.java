/*
 * Fills gift message rows from a MsgGiftEntity. bindGiftSent and bindChatRoomGift both show the
 * gift image, the receiver's name and avatar, "name x count", and a background that depends on the
 * side. bindGiftPrice shows the gift's coin value instead and takes its background from
 * UserHelper.
 */
package com.cybetra.yami.ui.msg.adapter.binder;

import com.garrolia.pick.core.adapter.ItemViewHolder;
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity;
import com.quatatec.lib_component_common.util.StringUtils;
import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.msg.bean.ChatRoomMessage;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.user.utils.NumberFormatUtils;
import com.cybetra.yami.ui.user.utils.UserHelper;

import io.rong.imlib.model.Message;

public class GiftBinder {
    public static void bindGiftSent(ItemViewHolder holder, ConversationMessage data) {
        MsgGiftEntity msgContent = (MsgGiftEntity) data.getEntity().getMsgContent();
        // Sent messages use the right-side gift background and received messages use the left-side
        // one.
        holder.setBackgroundRes(R.id.cl_gift_contain, data.getMessageDirection() == Message.MessageDirection.SEND ? R.drawable.bg_msg_chat_group_gift_right : R.drawable.bg_msg_chat_group_gift_left);
        // The receiver nickname passes through StringUtils.truncateByWidth with limit 5 and
        // follows the "送给" prefix. The count line joins the present name and the buy count, for
        // example "Rose x 3".
        holder.setImageUrl(R.id.msg_iv_gift_sent, msgContent.getPresent_img())
                .setText(R.id.msg_tv_name, "送给 " + StringUtils.truncateByWidth(msgContent.getReceiverNickName(), 5))
                .setText(R.id.msg_tv_gift_count, msgContent.getPresent_name() + " x " + msgContent.getBuy_count());
        DynamicImageView dynamicImageView = (DynamicImageView) holder.getView(R.id.iv_receiver_head);
        // The default avatar shape is used both while loading and on failure.
        dynamicImageView.loadImage(msgContent.getReceiverHeadUrl(), R.drawable.shape_avatar_default, R.drawable.shape_avatar_default, 100);
    }

    public static void bindGiftPrice(ItemViewHolder holder, ConversationMessage data) {
        MsgGiftEntity msgContent = (MsgGiftEntity) data.getEntity().getMsgContent();
        // The background comes from UserHelper.getHotChatBackground, chosen by whether this side
        // sent the message.
        holder.setBackgroundRes(R.id.cl_gift_contain, UserHelper.getHotChatBackground(data.getMessageDirection() == Message.MessageDirection.SEND));
        holder.setImageUrl(R.id.msg_iv_gift_sent, msgContent.getPresent_img())
                .setText(R.id.msg_tv_gift_name, msgContent.getPresent_name() + " x " + msgContent.getBuy_count())
                .setText(R.id.msg_tv_gift_count, "价值：" + NumberFormatUtils.formatFlexDecimal(msgContent.getCapital()) + "金币");
    }



    /**
     * Does the same steps as bindGiftSent, but for a ChatRoomMessage.
     */
    public static void bindChatRoomGift(ItemViewHolder holder, ChatRoomMessage data) {
        MsgGiftEntity msgContent = (MsgGiftEntity) data.getEntity().getMsgContent();
        holder.setBackgroundRes(R.id.cl_gift_contain, data.getMessageDirection() == Message.MessageDirection.SEND ? R.drawable.bg_msg_chat_group_gift_right : R.drawable.bg_msg_chat_group_gift_left);
        holder.setImageUrl(R.id.msg_iv_gift_sent, msgContent.getPresent_img())
                .setText(R.id.msg_tv_name, "送给 " + StringUtils.truncateByWidth(msgContent.getReceiverNickName(), 5))
                .setText(R.id.msg_tv_gift_count, msgContent.getPresent_name() + " x " + msgContent.getBuy_count());
        DynamicImageView dynamicImageView = (DynamicImageView) holder.getView(R.id.iv_receiver_head);
        dynamicImageView.loadImage(msgContent.getReceiverHeadUrl(), R.drawable.shape_avatar_default, R.drawable.shape_avatar_default, 100);
    }
}
