/*
 * Binds each LiveRoomBean to an item_chat_room_list row, loading its cover and name. A tap on the
 * row opens ChatRoomActivity with that room's details copied into a JoinRoomInfoBean.
 */
package com.quatatec.plus.statistic.homeadapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quatatec.lib_component_common.util.ImageLoader
import com.cybetra.yami.R
import com.cybetra.yami.ui.chatroom.bean.JoinRoomInfoBean
import com.cybetra.yami.ui.chatroom.view.activity.ChatRoomActivity
import com.cybetra.yami.ui.home.bean.LiveRoomBean

/**
 * Party room rows of one list type; a tap opens the room.
 */
class PartyListAdapter(private val context: Context?, private val type: String?, private val typeName: String?) :
    BaseQuickAdapter<LiveRoomBean, BaseViewHolder>(R.layout.item_chat_room_list, ArrayList()) {

    override fun convert(helper: BaseViewHolder?, item: LiveRoomBean?) {
        // Both arguments are nullable in this override; a missing holder or item leaves the row
        // unbound.
        if (helper == null || item == null) return
        ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_room_cover), item.coverUrl)
        helper.getView<TextView>(R.id.tv_room_name)?.text = item.roomName
        // Set again on every bind, so a recycled row opens the item it now shows. The activity
        // starts from the clicked view's context, not from the adapter's constructor context.
        helper.itemView.setOnClickListener {
            ChatRoomActivity.start(it.context, JoinRoomInfoBean().apply {
                roomId = item.roomId
                roomName = item.roomName
                coverUrl = item.coverUrl
                roomOwnerCustomerId = item.roomOwnerCustomerId
                nickName = item.nickName
                headUrl = item.headUrl
            })
        }
    }
}
