/*
 * Shows a looping matching animation in which avatar images pop up one at a time in six slots of
 * the inflated layout. addAllData fills a queue with image URLs and, when playback is idle, posts
 * MSG_NEXT_HEAD to a handler that holds the view only weakly. Each message arms a two-second
 * CountDownTimer, takes one URL, loads it into a randomly chosen slot and scales that slot up,
 * holds it and shrinks it again. The timer's onFinish posts the next message while isEnd stays
 * false. When the queue runs dry, headList is queued again, so the cycle repeats until clear()
 * runs.
 */
package com.cybetra.yami.ui.msg.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Interpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.quatatec.lib_component_common.widget.DynamicImageView
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.LogUtils
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.Random
import java.util.concurrent.LinkedBlockingQueue

/**
 * @description 匹配效果样式
 */
class AvatarMatchView : ConstraintLayout {

    companion object {
        /**
         * Each of these messages shows one avatar and arms the timer that posts the next message.
         */
        private const val MSG_NEXT_HEAD = 1 //播放下一个head

    }

    /**
     * Created by initView or addAllData. clear() sets it to null, so a timer that is already
     * running has nothing to post through.
     */
    private var handler: MyAnimationHandler? = null

    /**
     * Keeps the last non-null list passed to addAllData, so the handler can queue it again when
     * the queue empties.
     */
    private var headList: List<String?>? = null

    /**
     * Unbounded, so put() does not block. The handler polls one entry per message.
     */
    private var queue: LinkedBlockingQueue<String>? = null

    /**
     * True while no cycle is running. addAllData posts a message only while this is true, and the
     * timer posts the next message only while it is false.
     */
    private var isEnd = true

    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflates into this view itself, so the slot views become descendants that findCachedView
        // can look up.
        LayoutInflater.from(context).inflate(R.layout.view_avatar_match, this)
        if (handler == null) {
            handler = MyAnimationHandler(this)
        }
        if (queue == null) {
            queue = LinkedBlockingQueue()
        }
    }

    fun clear() {
        isEnd = true
        //清空队列的消息
        queue?.clear()
        // Pending messages are removed before the handler is dropped. A timer that is already
        // running still finishes, but its onFinish sees isEnd and posts nothing.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    fun addAllData(list: List<String?>?) {
        list?.let {
            headList = it
        }
        // Null and empty entries stay out of the queue but still pass through the isEnd check
        // below.
        list?.forEach { it ->
            try {
                if (it != null && it.isNotEmpty()) {
                    queue?.put(it)
                }
                // Only the first element reached while idle posts a message, because isEnd becomes
                // false right after it. For three URLs, one message is posted and two URLs wait in
                // the queue.
                if (isEnd) {
                    if (handler == null) {
                        handler = MyAnimationHandler(this)
                    }
                    handler?.sendEmptyMessage(MSG_NEXT_HEAD)
                }
                isEnd = false
            } catch (e: Exception) {
                LogUtils.error(e.message)
            }

        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * 优先从viewCache中去取View,如果没有取到，则走findViewById,并将找到的View缓存到viewCache
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache?.get(id)
        // A null result is stored too, but get() returns null again next time, so a missing id is
        // searched for on every call.
        if (view == null) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }


    /**
     * Handler() with no arguments binds to the looper of the thread that builds the view.
     */
    private class MyAnimationHandler constructor(view: AvatarMatchView?) : Handler() {
        /**
         * These fields are overwritten on every MSG_NEXT_HEAD.
         */
        private var headView: DynamicImageView? = null
        private var frameLayout: FrameLayout? = null
        private var countDownTimer: CountDownTimer? = null

        /**
         * Starts at -1, which is never within one of a slot from 1 to 6, so the first random slot
         * is kept unchanged.
         */
        private var lastNum: Int = -1
        private var scale: Float = 1.0f

        private class MyInterpolator : Interpolator {
            override fun getInterpolation(input: Float): Float {
                // Maps x to 0.5(t^3 + 1) with t = 2x - 1, so the curve is steep at both ends and
                // flat in the middle. For example, x = 0.1 gives 0.244 and x = 0.25 gives 0.4375,
                // so the pop reaches full scale after about 0.77 s and then lingers.
                val t = input * 2.0f - 1.0f
                return 0.5f * (t * t * t + 1.0f)
            }
        }

        /**
         * Held weakly so that queued messages and timers do not keep the view alive. Once the view
         * is collected, messages do nothing.
         */
        private val weakReference: WeakReference<AvatarMatchView?> = WeakReference(view)

        override fun handleMessage(msg: Message) {
            val matchView = weakReference.get()
            if (matchView != null) {
                when (msg.what) {
                    MSG_NEXT_HEAD -> {
                        // The timer is armed before polling, so it also runs when the queue is
                        // empty and this message only queues headList again.
                        countDown(matchView)
                        val url = matchView.queue?.poll()
                        if (url != null) {
                            val random = Random()
                            // Draws a slot from 1 to 6, then moves it so it is neither the last
                            // slot nor a number next to it.
                            var num = random.nextInt(6) % 6 + 1
                            // The same slot was drawn again, so the slot moves two away: for
                            // example, 3 becomes 5 and 6 becomes 4.
                            if(lastNum == num){
                                num = if(lastNum <= 4){
                                    lastNum + 2
                                }else{
                                    lastNum - 2
                                }
                            } else if(num > lastNum){
                                // The slot is one above the last one, so it steps one further and
                                // wraps from 6 to 1. For example, last 2 and drawn 3 gives 4, and
                                // last 5 and drawn 6 gives 1.
                                if(num - lastNum == 1){
                                    if(num == 6){
                                        num = 1
                                    } else {
                                        num += 1
                                    }
                                }
                            } else {
                                // The slot is one below the last one, so it steps one further
                                // down, except that 1 (after 2) jumps to 4. For example, last 4
                                // and drawn 3 gives 2.
                                if(lastNum - num == 1){
                                    if(num  == 1){
                                        num = 4
                                    } else {
                                        num -= 1
                                    }
                                }
                            }
                            if(num <= 0){
                                num = 5
                            }
                            lastNum = num
                            when (num) {
                                1 -> {
                                    headView = matchView.findCachedView(R.id.div_head_1) as DynamicImageView?
                                    frameLayout = matchView.findCachedView(R.id.fl_1) as FrameLayout?
                                }
                                2 -> {
                                    headView = matchView.findCachedView(R.id.div_head_2) as DynamicImageView?
                                    frameLayout = matchView.findCachedView(R.id.fl_2) as FrameLayout?
                                }
                                3 -> {
                                    headView = matchView.findCachedView(R.id.div_head_3) as DynamicImageView?
                                    frameLayout = matchView.findCachedView(R.id.fl_3) as FrameLayout?
                                }
                                4 -> {
                                    headView = matchView.findCachedView(R.id.div_head_4) as DynamicImageView?
                                    frameLayout = matchView.findCachedView(R.id.fl_4) as FrameLayout?
                                }
                                5 -> {
                                    headView = matchView.findCachedView(R.id.div_head_5) as DynamicImageView?
                                    frameLayout = matchView.findCachedView(R.id.fl_5) as FrameLayout?
                                }
                                else -> {
                                    headView = matchView.findCachedView(R.id.div_head_6) as DynamicImageView?
                                    frameLayout = matchView.findCachedView(R.id.fl_6) as FrameLayout?
                                }
                            }
                            headView?.loadImage(url)
                            frameLayout?.also { frameLayout ->
                                when (random.nextInt(3) % 3 + 1) {
                                    // nextInt(3) % 3 + 1 yields 1, 2 or 3, which map to a peak
                                    // scale of 0.8, 0.9 and 1.0.
                                    2 -> {
                                        scale = 0.9f
                                    }
                                    1 ->{
                                        scale = 0.8f
                                    }
                                    else -> {
                                        scale = 1.0f
                                    }
                                }
                                // The keyframes 0, scale, scale, 0 sit at fractions 0, 1/3, 2/3
                                // and 1, giving a grow phase, a hold phase and a shrink phase.
                                val viewAnimatorX: ObjectAnimator = ObjectAnimator.ofFloat(frameLayout, "scaleX", 0.0f, scale, scale, 0.0f)
                                val viewAnimatorY: ObjectAnimator = ObjectAnimator.ofFloat(frameLayout, "scaleY", 0.0f, scale, scale, 0.0f)
                                val animatorSet = AnimatorSet()
                                animatorSet.playTogether(viewAnimatorX,viewAnimatorY)
                                // Each pop lasts five seconds, but a new one starts about every
                                // two seconds, so pops overlap in different slots.
                                animatorSet.duration = 5000
                                viewAnimatorX?.interpolator = MyInterpolator()
                                viewAnimatorY?.interpolator = MyInterpolator()
                                animatorSet.start()
                            }
                        } else {
                            // Marks playback as idle so that addAllData posts a fresh message
                            // immediately and restarts with the whole headList.
                            matchView.isEnd = true
                            matchView.addAllData(matchView.headList)
                        }
                    }
                }
            }
        }

        //倒计时
        private fun countDown(matchView: AvatarMatchView) {
            var delayTime = 2
            // An existing timer is started again instead of being replaced. onFinish sets it to
            // null, so the next call builds a new one.
            if (countDownTimer == null) {
                countDownTimer = object : CountDownTimer((delayTime * 1000).toLong(), 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        delayTime--
                    }

                    override fun onFinish() {
                        stopTimer()
                        val view = weakReference.get()
                        // Reads the view's current handler, which is null after clear(), so
                        // nothing is posted once playback has been cleared.
                        if (view != null && !view.isEnd) {
                            view.handler?.sendEmptyMessage(MSG_NEXT_HEAD)
                        }
                    }
                }
            }
            countDownTimer?.start()
        }

        private fun stopTimer(){
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

}
