/*
 * Makes a text view that, while matching, steps through the message followed by zero to four dots,
 * one step every 300 ms, and otherwise shows a static message. Styled attributes supply both
 * messages and the starting state. setIsMatching starts or stops the loop, and attaching or
 * detaching the view does the same. The loop runs in a handler that holds weak references and
 * reposts itself through the view's mHandler, so setting that field to null ends the loop. The
 * size is measured once, using the widest frame, and then reused.
 */
package com.cybetra.yami.ui.speedmatch.view

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.LogUtils
import java.lang.ref.WeakReference

class SpeedMatchingTextView : AppCompatTextView {
    /**
     * Drives the dot loop. It is null whenever no loop is running.
     */
    private var mHandler: MyHandler? = null
    private var mMessage: String? = ""
    private var mMessageStatic: String? = ""
    private var isMatching: Boolean = false
    private var mContext: Context? = null
    private var measureWidthValue: Int = 0
    private var measureHeightValue: Int = 0

    companion object {
        private const val MSG_DOT_ANIMATION = 1
    }

    /**
     * Each tick reposts through view.mHandler, so clearing this field also stops a tick that is
     * already running.
     */
    fun onDestroy() {
        if (mHandler != null) {
            mHandler?.removeCallbacksAndMessages(null)
            mHandler = null

        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After a detach, onDestroy has nulled mHandler, so a new handler is created here and
        // any pending tick is cleared so only one loop runs.
        if (isMatching) {
            if (mHandler == null) {
                mHandler = MyHandler(this, context)
            }
            mHandler?.removeMessages(MSG_DOT_ANIMATION)
            mHandler?.sendEmptyMessage(MSG_DOT_ANIMATION)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Zero means the view has not been measured yet. The cached size is never reset, so later
        // changes to the messages keep the first size.
        if (measureWidthValue ==0){
            //第一次调用时计算一遍，以后调用直接取值即可
            if (isMatching) {
                // The message with four dots is the widest frame the loop shows, so the cached
                // size fits every frame.
                text = "${mMessage}...."
            }
            // (1 shl 30) - 1 is the largest size a MeasureSpec can hold. With UNSPECIFIED, the
            // text measures to its natural size and ignores the parent's limits.
            super.onMeasure(MeasureSpec.makeMeasureSpec((1 shl 30) - 1, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec((1 shl 30) - 1, MeasureSpec.UNSPECIFIED))
            measureWidthValue = measuredWidth
            measureHeightValue = measuredHeight
        }
        // The parent's measure specs are ignored here; the cached size is always used.
        setMeasuredDimension(measureWidthValue, measureHeightValue)
    }

    fun setIsMatching(isMatching: Boolean) {
        this.isMatching = isMatching
        if (isMatching) {
            // The bare message shows at once, and the first tick then adds one dot.
            text = mMessage
            if (mHandler == null) {
                mHandler = MyHandler(this, context)
            }
            // Clearing pending ticks first keeps repeated calls from starting a second loop.
            mHandler?.removeMessages(MSG_DOT_ANIMATION)
            mHandler?.sendEmptyMessage(MSG_DOT_ANIMATION)
        } else {
            text = mMessageStatic
            onDestroy()
        }
    }

    fun setMessageStatic(content: String?) {
        // Null or blank content is ignored. While matching, the next tick overwrites this text.
        if (content != null && content.trim().isNotEmpty()) {
            mMessageStatic = content
            text = content
        }
    }

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        mContext = context
        val typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SpeedMatchingTextView, 0, 0)
        try {
            mMessage = typedArray.getString(R.styleable.SpeedMatchingTextView_smtvText)
            mMessageStatic = typedArray.getString(R.styleable.SpeedMatchingTextView_smtvTextStatic)
            isMatching = typedArray.getBoolean(R.styleable.SpeedMatchingTextView_smtvIsMatch, false)
            // When matching starts true, this is called from the constructor, so the loop starts
            // before the view is attached.
            setIsMatching(isMatching)
        } catch (e: Exception) {
            LogUtils.error(e.message)
        } finally {
            typedArray.recycle()
        }


    }

    /**
     * Handler() binds to the looper of the thread that creates it. The weak references keep
     * pending messages from holding the view in memory.
     */
    private class MyHandler(view: SpeedMatchingTextView?, context: Context?) : Handler() {
        private val viewRef: WeakReference<SpeedMatchingTextView> = WeakReference(view)
        private val contextRef: WeakReference<Context> = WeakReference(context)
        private var dotCount: Int = 0
        private var currentText: String? = ""

        override fun handleMessage(msg: Message) {
            if (viewRef.get() != null && contextRef.get() != null) {
                val view = viewRef.get()
                when (msg.what) {
                    MSG_DOT_ANIMATION -> {
                        // dotCount goes 1, 2, 3, 4, 0, 1 and so on. That is five frames, so one
                        // full cycle takes 1.5 s.
                        dotCount++
                        if (dotCount > 4) {
                            dotCount = 0
                        }

                        currentText = when (dotCount) {
                            0 -> view?.mMessage
                            1 -> "${view?.mMessage}."
                            2 -> "${view?.mMessage}.."
                            3 -> "${view?.mMessage}..."
                            4 -> "${view?.mMessage}...."
                            else -> ""
                        }
                        view?.text = currentText
                        // If onDestroy has set mHandler to null, this post is skipped and the loop
                        // stops.
                        view?.mHandler?.sendEmptyMessageDelayed(MSG_DOT_ANIMATION,300)
                    }
                }
            }
        }
    }
}
