/*
 * Holds chat room messages in an in-memory list behind a RecyclerView. New messages are appended
 * with a single-row insert notification, while trimming, clearing and type-filtered removal change
 * the list in bulk and then refresh all rows. Every view type, including the -1 given to
 * unrecognised messages, gets a MessageViewHolder inflated from the same text layout.
 */
package com.cybetra.yami.ui.chatroom.im.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybetra.yami.R
import com.cybetra.yami.common.adapter.message.holder.MessageViewHolder
import com.cybetra.yami.ui.chatroom.im.model.BaseChatImModel
import com.cybetra.yami.ui.chatroom.im.model.DIChatImMessageType
import java.util.LinkedList

/**
 * 描述:(聊天室消息类构造器，子类需要重写)
 */
open class BaseMessageAdapterConstructor(var context: Context?) : RecyclerView.Adapter<BaseMessageView>() {

    /**
     * Ordered oldest first, since addMessage appends at the end; every adapter method reads and
     * changes this list directly.
     */
    var sources: MutableList<BaseChatImModel<*>> = LinkedList()

    /**
     * 移除最早的消息
     */
    open fun removeTooOldMessage() {
        // Once the list passes 1000 entries, the oldest are dropped so that the newest 950 remain:
        // with 1003 entries, subList(0, 53) is cleared.
        if (sources.size > 1000) {
            sources.subList(0, sources.size - 950).clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Binds nothing, so rows keep whatever the inflated layout shows unless a subclass overrides
     * this.
     */
    override fun onBindViewHolder(holder: BaseMessageView, position: Int) {}

    override fun getItemCount(): Int {
        return sources?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val model: BaseChatImModel<*> = sources[position]

        val bizType = model?.getBizType()
        val type = model?.getType()

        return if ("CHAT_SWEET:CHAT_ROOM_OPERATION_MEMBERS".equals(bizType)) {//成员进出
            R.layout.chat_room_msg_item_text
        } else if ("CHAT_SWEET:CHAT_ROOM_MIC".equals(bizType)) {
            R.layout.chat_room_msg_item_text
        }else if (type == DIChatImMessageType.TYPE_TEXT.getValue()//文字
            || type == DIChatImMessageType.TYPE_ATTENTION.getValue()//关注
            || type == DIChatImMessageType.TYPE_JOIN_ROOM.getValue()//进出房间
            || type == DIChatImMessageType.TYPE_LOCAL_SYSTEM_TIPS.getValue()//气泡消息
            || type == DIChatImMessageType.TYPE_LOCAL_ROOM_BULLETIN.getValue()//气泡消息
            || type == DIChatImMessageType.TYPE_GIFT.getValue()) {//送礼
            R.layout.chat_room_msg_item_text
        }else {
            -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMessageView {
        return if (viewType != R.layout.chat_room_msg_item_text) {
            MessageViewHolder(getView(R.layout.chat_room_msg_item_text, parent))
        } else {
            MessageViewHolder(getView(R.layout.chat_room_msg_item_text, parent))
        }
    }

    /**
     * 新增消息
     *
     * @param model
     */
    open fun addMessage(model: BaseChatImModel<*>?) {
        model ?: return
        sources.add(model)
        notifyItemInserted(sources.size - 1)
    }

    /**
     * 清除所有消息
     */
    open fun clearMessage() {
        sources.clear()
        notifyDataSetChanged()
    }

    /**
     * 清除指定类型的消息
     */
    open fun clearMessageForType(vararg messageType: Int) {
        var i = 0
        // Removing at i and then decrementing means the following i++ lands on the same index
        // again, so the element that shifted into the removed slot is also checked; types [1,2,1]
        // filtered by 1 end as [2].
        while (i >= 0 && i < sources!!.size) {
            val type = sources!![i].type
            for (t in messageType) {
                if (type == t) {
                    sources!!.removeAt(i--)
                }
            }
            i++
        }
        notifyDataSetChanged()
    }

    private fun getView(layoutId: Int, viewGroup: ViewGroup): View {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is
        // passed only for layout parameters.
        return LayoutInflater.from(context).inflate(layoutId, viewGroup, false)
    }

}
