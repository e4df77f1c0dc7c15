/*
 * Shows queued gifts as animated rows in a LinearLayout, or passes SVGA/MP4 gift URLs to an
 * SvgaLoader. addGift pushes the sender, receiver and gift onto three parallel queues, and when
 * the view is idle it posts a poll message. MyHandler dequeues one entry from each queue, packs
 * the users into a Bundle and posts a show message that reaches showAnimator. Rows are keyed by
 * sender, gift and receiver, so a repeat raises the count on the shown row instead of adding a new
 * one. The isEnd flag is shared with GiftAnimationListener, which sets it back once the last row
 * has slid out.
 */
package com.cybetra.yami.ui.msg.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quatatec.lib_component_common.util.ImageLoader
import com.opensource.svgaplayer.SVGAImageView
import com.quatatec.lib_component_common.widget.DynamicImageView
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.SvgaLoader
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.ui.msg.bean.LeftGiftBean
import com.cybetra.yami.ui.msg.bean.LeftGiftUserBean
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class LeftGiftView(
    internal val mContext: Context?,
    internal val giftView: LinearLayout?
) {
    /**
     * Created once, on first use in initTypes, and reused for every later row.
     */
    private var tfs: Typeface? = null
    private var chatGiftUtil: SvgaLoader? = null

    /**
     * addGift posts a poll only while this is true, and GiftAnimationListener resets it to true
     * when the container empties.
     */
    internal var isEnd = true

    /**
     * These three queues are filled together and polled together, so the n-th gift pairs with the
     * n-th sender and the n-th receiver.
     */
    private var queue: LinkedBlockingQueue<LeftGiftBean>? = LinkedBlockingQueue()
    private var mSenderQueue: LinkedBlockingQueue<LeftGiftUserBean>? = LinkedBlockingQueue()
    private var mReceiverQueue: LinkedBlockingQueue<LeftGiftUserBean>? = LinkedBlockingQueue()

    private var inAnim: TranslateAnimation? = null
    private var outAnim: TranslateAnimation? = null
    internal var giftNumAnim: ScaleAnimation? = null

    internal var handler: MyHandler? = null

    private var executors: ScheduledExecutorService? = null

    fun addGift(gift: LeftGiftBean, sender: LeftGiftUserBean, receiver: LeftGiftUserBean) {
        try {
            mSenderQueue?.put(sender)
            mReceiverQueue?.put(receiver)
            queue?.put(gift)
            // When the view is not idle, the entry stays queued until a later MSG_POLL_QUEUE is
            // handled.
            if (isEnd) {
                handler!!.sendEmptyMessage(MSG_POLL_QUEUE)
            }
            isEnd = false
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }

    }

    init {
        inAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_gift_in) as TranslateAnimation
        outAnim = AnimationUtils.loadAnimation(
            mContext,
            R.anim.anim_gift_out
        ) as TranslateAnimation

        giftNumAnim = AnimationUtils.loadAnimation(
            mContext,
            R.anim.anim_gift_num
        ) as ScaleAnimation

        // Handler() with no Looper binds to the constructing thread's Looper, so this class must
        // be built on a thread that has one.
        handler = MyHandler(this, mContext)

        if (executors == null) {
            executors = Executors.newScheduledThreadPool(5)
        }

        // Runs TipsTimeoutChecker every second, starting after one second, until clear shuts the
        // pool down.
        executors?.scheduleWithFixedDelay(TipsTimeoutChecker(this), 1, 1, TimeUnit.SECONDS)
    }

    private fun initTypes(tv: TextView?) {
        if (tfs == null) {
            tfs = Typeface.createFromAsset(mContext!!.assets, "fonts/DIN-BoldItalic.otf")
        }
        val types = tfs
        if (types != null) {
            tv?.typeface = types
        }
    }

    /**
     * The loader is created on the first call only, so later calls keep the first SVGAImageView
     * and just replace the callback.
     */
    fun initSvgaViewListeners(svgGift: SVGAImageView?) {
        if (chatGiftUtil == null) {
            chatGiftUtil = SvgaLoader(mContext, svgGift)
        }
        chatGiftUtil!!.setCallback2(SvgaClearCallback(this, svgGift))
    }
    private fun showPropertyAnimation(bean: LeftGiftBean, data: Bundle, leftGiftView: LeftGiftView?, context: Context?) {
        val giftUrl = bean.giftUrl
        if (giftUrl != null) {
            try {
                // Only these two spellings match, so a URL containing "Svga" goes to showAnimator.
                if (giftUrl.contains("svga")
                    || giftUrl.contains("SVGA")
                    || giftUrl.contains("mp4")
                    || giftUrl.contains("MP4")
                ) {
                    showSvgaView(giftUrl, bean.layout)
                } else {
                    showAnimator(bean, data, leftGiftView, context)
                }
            } catch (e: java.lang.Exception) {
                LogUtils.e(e.message)
            }

        }
    }

    private fun showAnimator(
        bean: LeftGiftBean,
        data: Bundle,
        leftGiftView: LeftGiftView?,
        context: Context?
    ) {
        if (leftGiftView == null) return
        // These casts need the Bundle entries that the poll adds only when a sender was dequeued.
        // Without them the cast throws, and showPropertyAnimation logs the exception.
        val senderModel = data.getSerializable("senderModel") as LeftGiftUserBean
        val receiverModel = data.getSerializable("receiverModel") as LeftGiftUserBean
        val senderId = senderModel.customerId
        val senderAvatarUrl = senderModel.userAvatarUrl
        val senderTitle = senderModel.userName
        val receiverId = receiverModel.customerId
        val receiverTitle = receiverModel.userName
        val num: Int = bean.giftCount

        //一个礼物由【送礼人+收礼人+礼物id】构成唯一标识
        val tagText = "${senderId}_${bean.giftId}_$receiverId"
        //从礼物列表按唯一标识查找同样礼物给同样的人的View
        val existingView = leftGiftView.giftView?.findViewWithTag<View>(tagText)
        //如果礼物动画结束了的回调是 ScaleAnimation 就用下面代码执行礼物数字动画啊
        leftGiftView.giftNumAnim?.setAnimationListener(AnimationEndHandlerListener(leftGiftView))
        // If the same sender, gift and receiver are already on screen, the total in the count tag
        // grows instead; for example, tag 3 plus giftCount 2 shows 5, and the number pulses.
        if (existingView != null) {
            val existingCount = existingView.findViewById<TextView>(R.id.tv_count)
            val total = ((existingCount.tag as? Int) ?: 0) + num
            existingCount.tag = total
            existingCount.text = "$total"
            existingCount.startAnimation(leftGiftView.giftNumAnim)
            return
        }
        //如果礼物个数达到两个就移出时间戳较小的礼物view
        if ((leftGiftView.giftView?.childCount ?: 1) >= 2) {
            val tv = leftGiftView.giftView?.getChildAt(0)?.findViewById<TextView>(R.id.tv_sender)
            val lastTime = tv?.tag as Long  //第一个View的时间戳
            val nextTv: TextView? = leftGiftView.giftView?.getChildAt(1)?.findViewById(R.id.tv_sender)
            val nextLastTime = nextTv?.tag as Long  //第二个View的时间戳
            val msg = Message()
            msg.obj = if (lastTime > nextLastTime) 1 else 0
            msg.what = MSG_SLIDE_OUT
            leftGiftView.handler?.sendMessage(msg)
        }

        val giftItemView = LayoutInflater.from(mContext).inflate(R.layout.view_left_gift, null)
        giftItemView.tag = tagText  //用于按唯一标识查找礼物View
        val tvCount = giftItemView.findViewById<TextView>(R.id.tv_count)
        //在礼物页面为礼物数字设置一个特殊字体已准备好执行数字动画
        leftGiftView.initTypes(tvCount)
        // This is the starting total that the repeat branch above adds to.
        tvCount.tag = num
        tvCount.text = "$num"
        val tvSender = giftItemView.findViewById<TextView>(R.id.tv_sender)
        tvSender.text = senderTitle
        val tvReceiver: TextView = giftItemView.findViewById(R.id.tv_receiver)
        if (context != null) {
            tvReceiver.text = String.format(context.getString(R.string.send_gift_to), receiverTitle)
        }
        ImageLoader.loadImage(giftItemView.findViewById<ImageView>(R.id.iv_gift), bean.giftUrl)
        val ivAvatar: View = giftItemView.findViewById(com.cyveno.littlesweet.R.id.div_head)
        (ivAvatar as DynamicImageView).loadImage(senderAvatarUrl)
        //记录添加时间，用于判断哪个礼物view较早
        tvSender.tag = System.currentTimeMillis()

        leftGiftView.giftView?.addView(giftItemView)
        giftItemView.startAnimation(leftGiftView.inAnim)
        // inAnim is one shared Animation, so this replaces the listener set for any earlier row.
        leftGiftView.inAnim?.setAnimationListener(
            GiftNumAnimationListener(
                tvCount,
                leftGiftView
            )
        )
    }

    /**
     * Scale runs 2.0 to 0.7 to 1.1 and settles at 1.0 over 700 ms. translationX moves from 1 to 2
     * over 350 ms, and both start together.
     */
    internal fun showGiftNumAnim(numView: View) {
        val scaleXAnim = ObjectAnimator.ofFloat(
            numView,
            "scaleX",
            2.0f,
            0.7f,
            1.1f,
            1.0f
        )
        val scaleYAnim = ObjectAnimator.ofFloat(
            numView,
            "scaleY",
            2.0f,
            0.7f,
            1.1f,
            1.0f
        )
        val translateAnim =
            ObjectAnimator.ofFloat(numView, "TranslationX", 1.0f, 2.0f)

        val scaleAnim = AnimatorSet()
        val translateAnimatorSet = AnimatorSet()
        scaleAnim.playTogether(scaleXAnim, scaleYAnim)
        translateAnimatorSet.play(translateAnim)

        translateAnimatorSet.duration = 350
        translateAnimatorSet.start()
        scaleAnim.duration = 700
        scaleAnim.start()
    }

    /**
     * Does nothing until initSvgaViewListeners has created the loader, or when the bean has no
     * layout. Otherwise it passes 1 to setLoops3 and loads the URL into relSvg.
     */
    private fun showSvgaView(url: String?, relSvg: View?) {
        if (url == null) return
        if (relSvg != null) {
            chatGiftUtil?.setLoops3(1)?.attachAndLoad(relSvg, url)
        }
    }

    /**
     * Holds the view and the context weakly; once either is collected, every message is dropped.
     */
    class MyHandler(`object`: LeftGiftView?, context: Context?) :
        Handler() {
        private val leftGiftView = WeakReference(`object`)
        private val contextRef = WeakReference(context)

        override fun handleMessage(msg: Message) {
            if (leftGiftView.get() == null || contextRef.get() == null) return
            val giftView = leftGiftView.get()
            when (msg.what) {
                MSG_SLIDE_OUT -> {
                    // pos is the 0 or 1 chosen in showAnimator, and the shared outAnim's new
                    // listener removes that same index.
                    val pos = msg.obj as Int
                    val giftItem = giftView?.giftView?.getChildAt(pos)
                    giftView?.outAnim?.setAnimationListener(
                        GiftAnimationListener(
                            giftView,
                            pos
                        )
                    )
                    giftItem?.startAnimation(giftView?.outAnim)
                }
                MSG_POLL_QUEUE -> {
                    // When the gift queue is empty, the poll is re-posted after 1000 ms, so
                    // polling repeats every second until a gift arrives or clear runs.
                    val gift = giftView?.queue?.poll()
                    val senderBean = giftView?.mSenderQueue?.poll()
                    val receiverBean = giftView?.mReceiverQueue?.poll()
                    if (gift != null) {
                        val message = Message()
                        message.obj = gift
                        message.what = MSG_SHOW_GIFT
                        val data = Bundle()
                        if (senderBean != null) {
                            data.putSerializable("senderModel", senderBean)
                            data.putSerializable("receiverModel", receiverBean)
                        }
                        message.data = data
                        giftView?.handler?.sendMessage(message)
                    } else {
                        giftView?.handler?.sendEmptyMessageDelayed(MSG_POLL_QUEUE, 1000)
                    }
                }
                MSG_SHOW_GIFT -> {
                    val bean = msg.obj as LeftGiftBean
                    giftView?.showPropertyAnimation(bean, msg.data, giftView, contextRef.get())
                }
            }

        }
    }

    /**
     * Drops every pending poll, show and slide-out message and shuts down the checker pool. The
     * queues keep their contents.
     */
    fun clear() {
        handler?.removeCallbacksAndMessages(null)
        executors?.shutdownNow()
    }

    companion object {
        private const val MSG_POLL_QUEUE = 0
        private const val MSG_SHOW_GIFT = 1
        private const val MSG_SLIDE_OUT = 2
    }

}
