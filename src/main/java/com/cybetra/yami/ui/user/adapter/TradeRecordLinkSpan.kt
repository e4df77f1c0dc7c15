/*
 * Clickable span for the link segment of a trade-type text. On a tap that passes the throttle, it
 * hands its bean to the adapter's callBack.
 */
package com.cybetra.yami.ui.user.adapter

import android.content.Context
import android.view.View
import com.quatatec.lib_component_common.util.ClickThrottle
import com.cybetra.yami.common.span.ColorClickableSpan
import com.cybetra.yami.ui.user.bean.TradeRecordBean

/**
 * Description: 交易类型链接 ---富文本
 */
class TradeRecordLinkSpan internal constructor(
    private val adapter: TradeRecordAdapter,
    private val bean: TradeRecordBean,
    context: Context,
    color: Int
) : ColorClickableSpan(
    context, color
) {

    override fun onClick(widget: View) {
        if (!ClickThrottle.isFastClick()) {
            // 未设置回调时不处理点击
            val callBack = try {
                // Reading an unset lateinit throws, and that is turned into null here.
                adapter.callBack
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            callBack?.let { it(bean) }
        }
    }
}
