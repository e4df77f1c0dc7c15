/*
 * Binds each IntimacyBean to the item_family_relation layout, starting from an empty list.
 */
package com.cybetra.yami.ui.chatroom.view.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quatatec.lib_component_common.widget.DynamicImageView
import com.cybetra.yami.R
import com.cybetra.yami.ui.user.bean.IntimacyBean

/**
 * A contact row of the room invite lists.
 */
class InviteFriendAdapter : BaseQuickAdapter<IntimacyBean, BaseViewHolder>(R.layout.item_family_relation, ArrayList()) {
    override fun convert(helper: BaseViewHolder?, item: IntimacyBean?) {
        // A null holder or item leaves the row as it was.
        if (helper == null || item == null) return
        helper.getView<DynamicImageView>(R.id.div_avatar)?.loadImage(item.headUrl, R.drawable.shape_avatar_default)
        // Only the avatar and name are set for each row.
        helper.getView<TextView>(R.id.tv_name)?.text = item.nickName
    }
}
