/*
 * Handles a pick in the count popup: a String item closes the popup and becomes the
 * tv_select_count text. SendGiftClickListener later reads that text as the gift count. Items that
 * are not Strings are ignored.
 */
package com.cybetra.yami.ui.msg.plugins.gifts

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jess.arms.widget.CustomPopupWindow
import com.garrolia.pick.core.widget.radius.RadiusTextView
import com.cybetra.yami.R

internal class GiftTypeItemClickListener(
    private val host: ChatGiftFragment,
    private val popupWindow: CustomPopupWindow
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val item = adapter.getItem(position)
        if (item is String) {
            popupWindow.dismiss()
            host.attachLoadingPage<RadiusTextView>(R.id.tv_select_count)?.text = item
        }
    }
}
