/*
 * Binds rooms to cards showing cover and name. A tap opens ChatRoomActivity with a
 * JoinRoomInfoBean built from the card's id, name and cover. GridSpacingItemDecoration spaces the
 * cards evenly.
 */
package com.cybetra.yami.ui.chatroom.adapter

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quatatec.lib_component_common.util.ImageLoader
import com.cybetra.yami.R
import com.cybetra.yami.ui.chatroom.bean.ChatRoomListItem
import com.cybetra.yami.ui.chatroom.bean.JoinRoomInfoBean
import com.cybetra.yami.ui.chatroom.view.activity.ChatRoomActivity

/**
 * Room cards (cover and name); a tap opens the room. currentPage names the page for statistics.
 */
class ChatRoomListAdapter(private val currentPage: String) : BaseQuickAdapter<ChatRoomListItem, BaseViewHolder>(R.layout.item_chat_room_list, ArrayList()) {

    override fun convert(helper: BaseViewHolder?, item: ChatRoomListItem?) {
        // If either the holder or the item is null, the recycled view keeps its previous content.
        if (helper == null || item == null) return
        ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_room_cover), item.coverUrl)
        helper.getView<TextView>(R.id.tv_room_name)?.text = item.roomName
        // The listener captures this item, so rebinding a recycled holder replaces it with the new
        // room's listener.
        helper.itemView.setOnClickListener {
            ChatRoomActivity.start(it.context, JoinRoomInfoBean().apply {
                roomId = item.roomId
                roomName = item.roomName
                coverUrl = item.coverUrl
            })
        }
    }

    /**
     * Even gaps between the cards of a grid.
     */
    class GridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Each side gets half the spacing, so two neighbours add up to the full gap. For
            // example, spacing 16 gives 8 per side: 16 between cards and 8 at the outer edges. Odd
            // values lose 1 to integer division.
            val half = spacing / 2
            outRect.set(half, half, half, half)
        }
    }
}
