/*
 * Colored clickable span that forwards the tip item's linkUrl to the tips view's callBack and
 * ignores rapid repeat clicks.
 */
package com.cybetra.yami.ui.msg.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import com.garrolia.pick.im.model.privatechat.MsgTipsNotifyEntity
import com.quatatec.lib_component_common.util.ClickThrottle
import com.cybetra.yami.common.span.ColorClickableSpan

class TipsLinkSpan(private val item: MsgTipsNotifyEntity.Item, context: Context, color: Int, private val view: MsgTipsNotifyView, private val builder: SpannableStringBuilder) : ColorClickableSpan(context, color) {
    override fun onClick(widget: View) {
        if (ClickThrottle.isFastClick()) return
        // Reading an unset lateinit callBack throws; mapping that to null drops the click instead
        // of crashing.
        val callBack = try { view.callBack } catch (e: UninitializedPropertyAccessException) { null }
        if (callBack != null) {
            callBack.onTipsClick(item.linkUrl)
        }
    }
}
