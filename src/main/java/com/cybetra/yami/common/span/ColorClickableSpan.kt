/*
 * Abstract clickable span that paints its text in the given color with no underline; subclasses
 * provide onClick.
 */
package com.cybetra.yami.common.span

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ColorClickableSpan(var context: Context, var color: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
