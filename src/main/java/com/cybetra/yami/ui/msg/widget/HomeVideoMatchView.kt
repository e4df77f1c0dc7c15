/*
 * Cycles a row of four avatar images through an endless animated carousel. addHeaderData turns a
 * URL list into one HomeVideoHeaderBean per URL and puts them on a queue. A Handler that holds the
 * view only weakly then polls that queue: each frame it takes is posted back as a show message,
 * showHeaderAnimation loads the four images, runs an 800 ms slide, scale and fade, and schedules
 * the next poll 3 s later. When the queue is empty, isIdle is set and the whole header list is
 * queued again, so the cycle repeats until cancelPolling or clearMessages removes the pending
 * messages.
 */
package com.cybetra.yami.ui.msg.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.cybetra.yami.common.utils.LogUtils
import com.quatatec.lib_component_common.widget.DynamicImageView
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.ScreenUtils
import com.cybetra.yami.ui.msg.bean.HomeVideoHeaderBean
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue

class HomeVideoMatchView @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(mContext, attrs, defStyleAttr) {

    /**
     * The full frame list from the last addHeaderData call. It is queued again each time the queue
     * empties, and startPolling and cancelPolling do nothing while it is null or empty.
     */
    private var headerList: ArrayList<HomeVideoHeaderBean>? = null
    /**
     * Frames waiting to be shown, in order. Each poll removes at most one.
     */
    private var queue: LinkedBlockingQueue<HomeVideoHeaderBean>? = null
    private var handler: VideoHeaderHandler? = null

    private var headView1: DynamicImageView? = null
    private var headView2: DynamicImageView? = null
    private var headView3: DynamicImageView? = null
    private var headView4: DynamicImageView? = null

    /**
     * Created on the first getCachedViewById call and holds views by id until clearViewCache
     * empties it.
     */
    private var viewCache: HashMap<Int, View>? = null


    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.view_home_video_match, this)
        headView1 = findViewById(com.cyveno.littlesweet.R.id.div_head_1)
        headView2 = findViewById(com.cyveno.littlesweet.R.id.div_head_2)
        headView3 = findViewById(com.cyveno.littlesweet.R.id.div_head_3)
        headView4 = findViewById(com.cyveno.littlesweet.R.id.div_head_4)
        // The no-argument Handler constructor binds to the looper of the thread that builds this
        // view, so all polling and animation run on that thread.
        handler = VideoHeaderHandler(this)
        queue = LinkedBlockingQueue()
    }

    fun startPolling() {
        if (handler != null && headerList?.isNotEmpty() == true) {
            handler?.sendEmptyMessage(MSG_POLL_QUEUE)
        }
    }

    /**
     * Only pending polls are removed. A show message already queued still runs, and its animation
     * schedules a new poll 3 s later, whereas clearMessages drops both kinds.
     */
    fun cancelPolling() {
        if (handler != null && headerList?.isNotEmpty() == true) {
            handler?.removeMessages(MSG_POLL_QUEUE)
        }
    }

    fun clearMessages() {
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * True while no poll chain is running. enqueueHeaders uses it to send exactly one starting
     * poll per refill.
     */
    private var isIdle = true

    private class VideoHeaderHandler(view: HomeVideoMatchView?) :
        Handler() {
        private val viewRef: WeakReference<HomeVideoMatchView?> =
            WeakReference<HomeVideoMatchView?>(view)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            kotlin.runCatching {
                // Once the view has been collected, messages are ignored and the cycle ends.
                if (viewRef.get() == null) {
                    return
                }
                val view = viewRef.get()
                when (msg.what) {
                    MSG_POLL_QUEUE -> {
                        // poll does not block and returns null when the queue is empty.
                        val bean = view?.queue?.poll()
                        if (bean != null) {
                            view?.handler?.apply {
                                val message = Message()
                                message.obj = bean
                                message.what = MSG_SHOW_BEAN
                                sendMessage(message)
                            }
                            view?.isIdle = false
                        } else {
                            // Idle is set before the list is queued again so that enqueueHeaders
                            // sends a fresh poll, which restarts the cycle at the first frame.
                            view?.isIdle = true
                            view?.enqueueHeaders(view.headerList)
                        }
                    }
                    MSG_SHOW_BEAN -> {
                        // Only MSG_SHOW_BEAN messages built in the branch above carry a bean in
                        // obj.
                        val bean = msg.obj as HomeVideoHeaderBean
                        view?.showHeader(bean)
                    }
                    else -> {}
                }
            }

        }
    }

    /**
     * Widths are read when the animation starts, so before layout they are 0 and the translations
     * collapse to nothing. For example, with 100 px views and 17 dp equal to 51 px, headView2
     * slides from 0 to -49 px while headView4 slides in from 49 px to 0.
     */
    private fun showHeaderAnimation(bean: HomeVideoHeaderBean?) {
        headView1?.loadImage(bean?.url1, R.color.transparent, R.color.transparent)
        headView2?.loadImage(bean?.url2, R.color.transparent, R.color.transparent)
        headView3?.loadImage(bean?.url3, R.color.transparent, R.color.transparent)
        headView4?.loadImage(bean?.url4, R.color.transparent, R.color.transparent)
        visibility = View.VISIBLE
        var headAnimator1: ObjectAnimator? = null
        var headAnimator2: ObjectAnimator? = null
        var headAnimator3: ObjectAnimator? = null
        var headAnimator4: ObjectAnimator? = null
        if (headView1 != null) {
            // The leftmost image moves one width to the right while shrinking from 0.73 to 0 and
            // fading from 0.5 to 0.
            headAnimator1 = ObjectAnimator.ofFloat(headView1, "translationX", 0F, headView1!!.width.toFloat())
            headAnimator3 = ObjectAnimator.ofFloat(headView1, "scaleX", 0.73F, 0F)
            headAnimator2 = ObjectAnimator.ofFloat(headView1, "scaleY", 0.73F, 0F)
            headAnimator4 = ObjectAnimator.ofFloat(headView1, "alpha", 0.5F, 0F)
        }
        var headAnimator5: ObjectAnimator? = null
        var headAnimator6: ObjectAnimator? = null
        var headAnimator7: ObjectAnimator? = null
        var headAnimator8: ObjectAnimator? = null
        if (headView4 != null) {
            // The incoming image starts one width minus 17 dp to the right and settles at 0 while
            // growing to 0.73 and half alpha.
            headAnimator5 = ObjectAnimator.ofFloat(
                headView4,
                "translationX",
                headView4!!.width.toFloat() - ScreenUtils.dp2px(17),
                0F
            )
            headAnimator7 = ObjectAnimator.ofFloat(headView4, "scaleX", 0F, 0.73F)
            headAnimator6 = ObjectAnimator.ofFloat(headView4, "scaleY", 0F, 0.73F)
            headAnimator8 = ObjectAnimator.ofFloat(headView4, "alpha", 0F, 0.5F)
        }
        var headAnimator9: ObjectAnimator? = null
        var headAnimator10: ObjectAnimator? = null
        var headAnimator11: ObjectAnimator? = null
        var headAnimator12: ObjectAnimator? = null
        if (headView2 != null) {

            headAnimator9 = ObjectAnimator.ofFloat(
                headView2,
                "translationX",
                0F,
                -headView2!!.width.toFloat() + ScreenUtils.dp2px(17)
            )
            // The centre image drops to the side size (0.73) and half alpha, matching what
            // headView1 starts from.
            headAnimator11 = ObjectAnimator.ofFloat(headView2, "scaleX", 1F, 0.73F)
            headAnimator10 = ObjectAnimator.ofFloat(headView2, "scaleY", 1F, 0.73F)
            headAnimator12 = ObjectAnimator.ofFloat(headView2, "alpha", 1F, 0.5F)
        }

        var headAnimator13: ObjectAnimator? = null
        var headAnimator14: ObjectAnimator? = null
        var headAnimator15: ObjectAnimator? = null
        var headAnimator16: ObjectAnimator? = null
        if (headView3 != null) {
            headAnimator13 = ObjectAnimator.ofFloat(
                headView3,
                "translationX",
                0F,
                -headView3!!.width.toFloat() + ScreenUtils.dp2px(17)
            )
            headAnimator15 = ObjectAnimator.ofFloat(headView3, "scaleX", 0.73F, 1F)
            headAnimator14 = ObjectAnimator.ofFloat(headView3, "scaleY", 0.73F, 1F)
            // keep the header moving to the front above the others
            headView3!!.z = 100F
            headAnimator16 = ObjectAnimator.ofFloat(headView3, "alpha", 0.5F, 1F)

        }
        // Only the exit slide accelerates. The other animators keep ObjectAnimator's default
        // accelerate-decelerate curve.
        headAnimator1?.interpolator = AccelerateInterpolator(1.0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(headAnimator9, headAnimator1
            , headAnimator13
            , headAnimator5
            , headAnimator3, headAnimator2
            , headAnimator11, headAnimator10
            , headAnimator15, headAnimator14
            , headAnimator7, headAnimator6
            , headAnimator4, headAnimator12
            , headAnimator16, headAnimator8)
        animatorSet.duration = 800
        animatorSet.start()
        // The delay counts from the animation's start, so each frame rests about 2.2 s after its
        // 800 ms transition.
        handler?.sendEmptyMessageDelayed(MSG_POLL_QUEUE, 3000L)
    }


    /**
     * The queue is unbounded, so put does not wait in practice. Only the first item queued while
     * idle sends a poll; clearing isIdle stops the later items from sending more.
     */
    private fun enqueueHeaders(list: ArrayList<HomeVideoHeaderBean>?) {
        if (list != null) {
            for (item in list) {
                try {
                    queue?.put(item)
                    if (isIdle) {
                        handler?.sendEmptyMessage(MSG_POLL_QUEUE)
                    }
                    isIdle = false
                } catch (e: InterruptedException) {
                    LogUtils.e(e.message)
                }
            }
        }

    }

    private fun showHeader(bean: HomeVideoHeaderBean?) {
        if (bean == null) return
        try {
            showHeaderAnimation(bean)
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
    }

    /**
     * At least 3 URLs are needed because the edge cases read list[1] and i + 2. For [a,b,c,d] the
     * frames are ("",a,b,c), (a,b,c,d), (b,c,d,a) and (c,d,a,b). With 3 URLs, index 1 is length-2,
     * giving ("",a,b,c), (a,b,c,a) and (b,c,a,b).
     */
    fun addHeaderData(list: List<String>?) {
        if (list == null || list.size < 3) {
            return
        }
        val length = list.size
        if (headerList == null) {
            headerList = ArrayList()
        } else {
            // Only the list is reset. Frames still on the queue from earlier data are shown before
            // the new ones.
            headerList?.clear()
        }
        // one frame per url: the previous (empty for the first), the current and the next two, wrapping to the start
        for (i in list.indices) {
            val icon = HomeVideoHeaderBean()
            icon.url2 = list[i]
            if (i == 0) {
                icon.url1 = ""
                icon.url3 = list[i + 1]
                icon.url4 = list[i + 2]
            } else if (i == length - 2) {
                icon.url1 = list[i - 1]
                icon.url3 = list[i + 1]
                icon.url4 = list[0]
            } else if (i == length - 1) {
                icon.url1 = list[i - 1]
                icon.url3 = list[0]
                icon.url4 = list[1]
            } else {
                icon.url1 = list[i - 1]
                icon.url3 = list[i + 1]
                icon.url4 = list[i + 2]
            }
            headerList?.add(icon)
        }
        enqueueHeaders(headerList)
    }

    fun clearViewCache() {
        viewCache?.run {
            clear()
        }
    }

    /**
     * Views are looked up with findViewById on the first request and returned from the map
     * afterwards. An id with no view returns null and is looked up again on the next call.
     */
    fun getCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    companion object {
        /**
         * A message with code 0 polls the queue, and a message with code 1 shows the bean carried
         * in obj. The handler ignores any other code.
         */
        private const val MSG_SHOW_BEAN = 1
        private const val MSG_POLL_QUEUE = 0
        private const val MSG_RESERVED = 2
    }

}
