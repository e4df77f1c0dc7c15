/*
 * Top-level helpers that each read, write or forward to one member of the ChatGiftFragment passed
 * in. This lets other classes in the module share the fragment's selection and paging state and
 * trigger its popup, empty view and event reporting.
 */
package com.cybetra.yami.ui.msg.plugins.gifts

import android.content.Context
import android.view.View

/**
 * What the gift panel's click and page listeners read and change on ChatGiftFragment.
 */
internal fun getSelectedGift(host: ChatGiftFragment): ChatGiftBean? = host.selectedGift

internal fun getSelectedMember(host: ChatGiftFragment) = host.selectedMember

internal fun getGiftPagerAdapter(host: ChatGiftFragment): GiftPagerAdapter? = host.giftPagerAdapter

internal fun getChatType(host: ChatGiftFragment): Int? = host.chatType

internal fun getChatId(host: ChatGiftFragment): String = host.chatId

internal fun getGiftPage(host: ChatGiftFragment): String = host.giftPage

internal fun getSelectedIndex(host: ChatGiftFragment): Int = host.selectedIndex

internal fun setSelectedIndex(host: ChatGiftFragment, index: Int) {
    // Only stores the index; nothing is redrawn here.
    host.selectedIndex = index
}

/**
 * Forwards the flag to the fragment, which decides how to show or hide its empty view.
 */
internal fun setEmptyState(host: ChatGiftFragment, empty: Boolean) = host.renderEmptyState(empty)

internal fun showAssemblePopup(host: ChatGiftFragment, anchorView: View?, items: MutableList<String>?) {
    // Skips the popup when the anchor or the items are null, so callers can pass either one
    // unchecked.
    if (anchorView != null && items != null) {
        host.buildAssemblePopup(anchorView, items)
    }
}

internal fun reportGiftEvent(host: ChatGiftFragment, type: String, pageId: String, event: Int,
                             eventValue: String?, title: String?, number: String?) =
    host.reportGiftEvent(type, pageId, event, eventValue, title, number)

/**
 * Null while the fragment is not attached, as with Fragment.getContext.
 */
internal val ChatGiftFragment.hostContext: Context?
    get() = context
