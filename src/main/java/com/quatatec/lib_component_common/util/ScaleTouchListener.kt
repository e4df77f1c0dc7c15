/*
 * Scales the given view to the set factor on press and back to full size on release or cancel.
 * Each event then goes to that view's own onTouchEvent, so its click handling still runs.
 */
package com.quatatec.lib_component_common.util

import android.view.MotionEvent
import android.view.View

internal class ScaleTouchListener(
    private val view: View,
    private val scale: Float,
    private val duration: Long
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> view.animate()
                .scaleX(scale).scaleY(scale).setDuration(duration).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.animate()
                .scaleX(1f).scaleY(1f).setDuration(duration).start()
        }
        // 返回 view.onTouchEvent 保证点击事件正常传递
        return view.onTouchEvent(event)
    }
}
