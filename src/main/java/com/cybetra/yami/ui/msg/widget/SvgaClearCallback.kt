/*
 * On load start, strips the SVGA view's drawable, callback and background, then posts message 0 to
 * the LeftGiftView's handler. It does nothing if the owner's mContext is null.
 */
package com.cybetra.yami.ui.msg.widget

import com.opensource.svgaplayer.SVGAImageView
import com.cybetra.yami.common.utils.SvgaLoader

class SvgaClearCallback(private val onComplete: LeftGiftView, private val onCancel: SVGAImageView?) : SvgaLoader.LoadCallback {
    override fun onStart() {
        if (onComplete.mContext == null) return
        onCancel?.let { view ->
            view.a(true)
            view.drawable?.callback = null
            view.setImageDrawable(null)
            view.background = null
        }
        onComplete.handler?.sendEmptyMessage(0)
    }

    override fun onFinish() {
        // no-op
    }
}
