/*
 * Passes a tips notice to the MsgTipsNotifyView in the row, sending the entity to setData and the
 * click callback to setCallBack. The two methods differ only in their message type, either a
 * private conversation or a chat room.
 */
package com.cybetra.yami.ui.msg.adapter.binder;

import com.garrolia.pick.core.adapter.ItemViewHolder;
import com.garrolia.pick.im.model.privatechat.MsgTipsNotifyEntity;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.msg.bean.ChatRoomMessage;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.msg.widget.MsgTipsNotifyView;
import com.cybetra.yami.ui.msg.widget.TipsClickCallback;

public class TipsNotifyBinder {
    public static void bindTipsNotify(ItemViewHolder holder, ConversationMessage data, TipsClickCallback callBack) {
        MsgTipsNotifyEntity content = (MsgTipsNotifyEntity) data.getEntity().getMsgContent();
        // The cast requires that the layout puts a MsgTipsNotifyView at tv_notify_content.
        MsgTipsNotifyView tipsTextView = (MsgTipsNotifyView) holder.getView(R.id.tv_notify_content);
        tipsTextView.setData(content);
        tipsTextView.setCallBack(callBack);
    }

    public static void bindChatRoomTipsNotify(ItemViewHolder holder, ChatRoomMessage data, TipsClickCallback callBack) {
        MsgTipsNotifyEntity content = (MsgTipsNotifyEntity) data.getEntity().getMsgContent();
        MsgTipsNotifyView tipsTextView = (MsgTipsNotifyView) holder.getView(R.id.tv_notify_content);
        tipsTextView.setData(content);
        tipsTextView.setCallBack(callBack);
    }
}
