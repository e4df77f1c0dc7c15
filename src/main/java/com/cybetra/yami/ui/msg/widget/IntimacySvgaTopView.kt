/*
 * Plays intimacy SVGA animations one user at a time from a queue. addData enqueues a
 * ConversationUserInfo and, if no loop is running, posts MSG_NEXT. MyAnimationHandler then polls
 * the queue and posts MSG_SHOW to play the next user's animation, or re-posts MSG_NEXT after three
 * seconds when the queue is empty. The queue, the handler and the isEnd flag are shared by these
 * paths, and clear resets all three.
 */
package com.cybetra.yami.ui.msg.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.common.widget.IntimacySvgaView
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue

class IntimacySvgaTopView : ConstraintLayout {

    private var viewContext: Context? = null    // 用于 SVGA 播放加载的 context
    private var queue: LinkedBlockingQueue<ConversationUserInfo>? = null // 待播放动画的用户信息队列
    internal var handler: MyAnimationHandler? = null
    /**
     * True while no MSG_NEXT loop is running; addData sets it false and only clear sets it true
     * again.
     */
    private var isEnd = true

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Dropping the pending messages ends the three-second polling, so the next addData has to
     * restart the loop.
     */
    fun clear() {
        isEnd = true
        queue?.clear()
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    private fun initView(context: Context) {
        viewContext = context
        LayoutInflater.from(context).inflate(R.layout.view_top_intimacy, this)

        if (handler == null) {
            handler = MyAnimationHandler(this)
        }
        if (queue == null) {
            queue = LinkedBlockingQueue()
        }
    }

    /**
     * Example: when idle, addData(A) enqueues A, posts MSG_NEXT and sets isEnd false; a later
     * addData(B) only enqueues B, which a following MSG_NEXT picks up.
     */
    fun addData(info: ConversationUserInfo?) {
        if (info == null) return
        try {
            // The queue has no capacity bound, so put does not wait.
            queue?.put(info)
            if (isEnd) {
                if (handler == null) {
                    handler = MyAnimationHandler(this)
                }
                handler?.sendEmptyMessage(MSG_NEXT)
            }
            isEnd = false
        } catch (e: Exception) {
            LogUtils.error(e.message)
        }
    }

    class MyAnimationHandler : Handler {
        private val viewRef: WeakReference<IntimacySvgaTopView>

        constructor(myIntimacySvgaView: IntimacySvgaTopView) {
            viewRef = WeakReference(myIntimacySvgaView)
        }

        override fun handleMessage(msg: Message) {
            // The view is held weakly so pending messages do not keep a detached view alive; once
            // it has been collected, messages are ignored.
            val view = viewRef.get()
            if (view != null) {
                when (msg.what) {
                    MSG_NEXT -> {
                        val info = view.queue?.poll()
                        // 队列为空时延迟发消息
                        if (info != null) {
                            view.visibility = View.VISIBLE
                            val message = Message()
                            message.obj = info
                            message.what = MSG_SHOW
                            view.handler?.sendMessage(message)
                        } else {
                            // Keeps the loop alive while the queue is empty, so items added later
                            // without a new MSG_NEXT are still picked up.
                            view.handler?.sendEmptyMessageDelayed(MSG_NEXT, 3000L) // 3s 检查间隔
                        }
                    }

                    MSG_SHOW -> {
                        val info = msg.obj as ConversationUserInfo
                        view.viewContext?.apply {
                            view.findViewById<IntimacySvgaView>(R.id.svg_intimacy).startIntimacySvgaAnimation(
                                this, false,
                                "svga/intimacy_no_bg.svga", IntimacySvgaCallback(view, info), info
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val MSG_SHOW = 1 // 显示 handler 消息 key
        internal const val MSG_NEXT = 2 // 下一次检查消息 key
    }
}
