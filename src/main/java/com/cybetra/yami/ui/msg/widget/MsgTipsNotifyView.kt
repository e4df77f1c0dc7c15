/*
 * Displays a tip message whose marked ranges become clickable TipsLinkSpan links, and holds a
 * TipsClickCallback. Every constructor enables link movement, and setData rebuilds the text from a
 * MsgTipsNotifyEntity.
 */
package com.cybetra.yami.ui.msg.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.garrolia.pick.core.widget.radius.RadiusTextView
import com.garrolia.pick.im.model.privatechat.MsgTipsNotifyEntity
import com.cybetra.yami.R

/**
 * 消息提示view
 */
class MsgTipsNotifyView : RadiusTextView {

    internal lateinit var callBack: TipsClickCallback

    constructor(context: Context) : super(context) {
        enableLinkMovement()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        enableLinkMovement()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        enableLinkMovement()
    }

    /**
     * LinkMovementMethod routes touches on the text to clickable spans; without it the links would
     * not respond.
     */
    private fun enableLinkMovement() {
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A null argument is ignored and any earlier callback is kept. Reading callBack before any
     * non-null call throws, since it is lateinit.
     */
    fun setCallBack(callBack: TipsClickCallback?) {
        if(callBack != null){
            this.callBack = callBack
        }

    }

    fun setData(entity: MsgTipsNotifyEntity?) {
        if (entity == null) {
            return
        }
        val builder = SpannableStringBuilder(entity.content ?: "")
        try {
            entity.items?.forEach {
                // Empty or reversed ranges are skipped. A range past the end of the text makes
                // setSpan throw, and the catch then drops the remaining items but keeps the spans
                // already set.
                if (it.startIndex < it.endIndex) {
                    builder.setSpan(
                        TipsLinkSpan(
                            it,
                            context,
                            ContextCompat.getColor(context, R.color.color_FE635B),
                            this,
                            builder
                        ),
                        it.startIndex,
                        it.endIndex,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        text = builder
    }

}
