package com.cybetra.yami.ui.msg.widget

import android.view.View
import com.opensource.svgaplayer.SVGACallback
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo

/**
 * When one intimacy animation has played, the banner hides and the next queued one is taken.
 */
class IntimacySvgaCallback(private val view: IntimacySvgaTopView, private val info: ConversationUserInfo) : SVGACallback {
    override fun onPause() {}

    override fun a() {}

    override fun b() {
        view.visibility = View.GONE
        view.handler?.sendEmptyMessage(IntimacySvgaTopView.MSG_NEXT)
    }

    override fun onStep(frame: Int, percentage: Double) {}
}
