/*
 * Binds gift wall rows with the gift's icon, name and count, using views that GiftWallViewHolder
 * looks up once per holder.
 */
package com.cybetra.yami.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quatatec.lib_component_common.util.ImageLoader
import com.cybetra.yami.R
import com.cybetra.yami.ui.home.bean.PersonalGiftWallBean

class GiftWallAdapter :
        BaseQuickAdapter<PersonalGiftWallBean, GiftWallAdapter.GiftWallViewHolder>(R.layout.item_personal_gift) {
    override fun convert(holder: GiftWallViewHolder?, bean: PersonalGiftWallBean?) {
        // Every step is null-safe: a null holder sets no text, and a null bean leaves the name and
        // count empty.
        ImageLoader.loadImage(holder?.giftIcon, bean?.staticIcon)
        holder?.giftName?.text = bean?.giftName ?: ""
        // A null count shows empty text rather than 0.
        holder?.giftNum?.text = bean?.giftNum?.toString() ?: ""

    }

    class GiftWallViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var giftIcon: ImageView = itemView.findViewById(R.id.img_gift)
        var giftName: TextView = itemView.findViewById(R.id.txt_gift_name)
        var giftNum: TextView = itemView.findViewById(R.id.txt_gift_num)
    }
}
