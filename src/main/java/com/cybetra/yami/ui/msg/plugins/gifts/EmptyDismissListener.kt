/*
 * A dismiss listener that does nothing, shared as a single object.
 */
package com.cybetra.yami.ui.msg.plugins.gifts

import android.widget.PopupWindow

internal object EmptyDismissListener : PopupWindow.OnDismissListener {
    override fun onDismiss() {}
}
