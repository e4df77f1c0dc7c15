/*
 * Binds each row of the count list with GiftViewHelper.bindNumText.
 */
package com.cybetra.yami.ui.msg.plugins.gifts

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrolia.pick.core.adapter.ItemViewHolder
import com.cybetra.yami.R

class GiftTypeAdapter(
    private val host: ChatGiftFragment,
    private val items: MutableList<String>,
    layoutRes: Int,
    datas:MutableList<String>
) : BaseQuickAdapter<String, ItemViewHolder>(layoutRes,datas) {
    /**
     * The host's current tv_coin text is read again for every bound row, so rows show the balance
     * as it is when they are drawn.
     */
    protected override fun convert(holder: ItemViewHolder?, item: String?) {
        GiftViewHelper.bindNumText(
            host.attachLoadingPage<TextView>(R.id.tv_coin)?.text.toString(),
            holder, item, false
        )
    }
}
