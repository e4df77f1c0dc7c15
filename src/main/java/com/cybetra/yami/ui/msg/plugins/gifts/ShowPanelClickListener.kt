/*
 * Clicking turns the host's empty state on; GiftKindClickListener turns it off again.
 */
package com.cybetra.yami.ui.msg.plugins.gifts

import android.view.View

internal class ShowPanelClickListener(
    private val host: ChatGiftFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        setEmptyState(host, true)
    }
}
