/*
 * Gives a view a rounded outline sized from its visible rectangle; a null radius means square
 * corners.
 */
package com.cybetra.yami.ui.msg.widget

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

/**
 * View的圆角轮廓
 */
class RoundRectOutlineProvider(private val radius: Float?) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        val rect = Rect()
        view?.getGlobalVisibleRect(rect)
        // Moves the rect to the origin. For example, visible bounds 10,20,110,70 give a 100x50
        // outline, and a clipped view gets a smaller one.
        val selfRect = Rect(0, 0, rect.right - rect.left - 0, rect.bottom - rect.top - 0)
        outline?.setRoundRect(selfRect, radius ?: 0f)
    }
}
