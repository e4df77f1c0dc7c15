/*
 * A view that calls a registered listener once a finger has been held on it, without drifting, for
 * ten seconds, and that can build and show a dialog of chat-room details. onTouchEvent records
 * where the finger went down and posts mLongPressRunnable with a 10000 ms delay. Drifting past
 * TOUCH_SLOP or lifting the finger removes the runnable before it runs.
 * showChatRoomDebugInfoDialog is separate from the touch path: it dismisses any earlier dialog,
 * builds text from the channel number, the current uid and the listed mic items, then shows it
 * only from a live Activity.
 */
package com.cybetra.yami.ui.chatroom.view.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.garrolia.pick.core.widget.radius.RadiusTextView
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.ScreenUtils
import com.cybetra.yami.common.utils.UserUtils
import com.cybetra.yami.ui.chatroom.bean.ChatRoomMicItemBean
import java.util.Date

class CustomerLongKeyDebugView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Pixel distance in either axis the finger may drift from its down point and still count
         * as a hold; it is compared with raw int coordinates and is not scaled for density.
         */
        private const val TOUCH_SLOP = 20
    }

    private var mLastMotionY: Int = 0
    private var mLastMotionX: Int = 0
    /**
     * Set once the drift passes TOUCH_SLOP, so later MOVE events in the same gesture go to super
     * without being checked again.
     */
    private var isMoved = false

    private var customerLongKeyEvent: CustomerLongKeyEvent? = null

    fun setCustomerLongKeyEvent(customerLongKeyEvent: CustomerLongKeyEvent?) {
        this.customerLongKeyEvent = customerLongKeyEvent
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastMotionX = x
                mLastMotionY = y
                isMoved = false
                try {
                    removeCallbacks(mLongPressRunnable)
                    // Removing before posting keeps at most one pending runnable even if a second
                    // DOWN arrives; the delay is 10000 ms.
                    postDelayed(mLongPressRunnable, 10000)
                } catch (e: Exception) {
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (isMoved) {
                    return super.onTouchEvent(event)
                }
                // For example, down at (100,100) then a move to (115,121) gives dy 21 > 20, which
                // cancels the press, while (120,100) gives dx 20, which is not > 20, so it stays
                // pending.
                if (Math.abs(mLastMotionX - x) > TOUCH_SLOP || Math.abs(mLastMotionY - y) > TOUCH_SLOP) {
                    isMoved = true
                    //防止划动响应长按事件
                    removeCallbacks(mLongPressRunnable)
                }
            }
            MotionEvent.ACTION_UP -> {
                removeCallbacks(mLongPressRunnable)
            }
        }
        // Returning true for every action claims the whole gesture, so this view keeps getting the
        // MOVE and UP events that follow a DOWN.
        return true
    }

    private val mLongPressRunnable: Runnable = object : Runnable {
        override fun run() {
            removeCallbacks(this)
            if (customerLongKeyEvent != null) {
                customerLongKeyEvent?.onLongPress()
            }
        }
    }

    interface CustomerLongKeyEvent {
        fun onLongPress()
    }

    private var dialog: Dialog? = null //麦位用户信息弹窗

    /**
     * 调试信息弹框
     */
    fun showChatRoomDebugInfoDialog(channelNumber: String?, currentMicList: MutableList<ChatRoomMicItemBean>?) {
        // Closes any dialog from an earlier call before the field is replaced, so repeated calls
        // do not stack windows; errors while dismissing are ignored.
        if (dialog != null) {
            dialog?.let {
                try {
                    if (it!!.isShowing) {
                        it!!.dismiss()
                    }
                } catch (e: Throwable) {
                }
            }
        }
        // Falls back to an empty uid when there is no user info.
        val currentUid = if (UserUtils.getUserInfo() != null) UserUtils.getUserInfo().uid else ""
        val sb = SpanUtils()
            .a("频道号:$channelNumber\n")
            .a("当前用户:" + currentUid + "\n\n")
            .a(">>>麦位用户信息<<<\n")
        currentMicList?.let {
            for (item in it) {
                // Only items whose micStatus is 1 are listed, and the printed open-mic flag is
                // true only when micVoiceStatus equals 0.
                if (item.micStatus != null && item.micStatus == 1) {
                    sb.a("昵称:" + item.nickName + " uid:" + item.agoraUserId + " 开麦状态:" + (item.micVoiceStatus != null && item.micVoiceStatus == 0) + "\n")
                }
            }
        }
        sb.a("\n\n当前时间:"+ TimeUtils.b(Date()))
        sb.b()?.let { spanned ->
            dialog = CustomerLongKeyDialog(this@CustomerLongKeyDebugView, context, R.style.dialog_2_button)
            dialog!!.setCancelable(true)
            val window = dialog!!.window
            window?.let {
                var txtView = RadiusTextView(it.context)
                val padding = ScreenUtils.dp2px(10)
                txtView.setPadding(padding, padding, padding, padding)
                txtView.textSize = 12f
                txtView.text = spanned
                txtView.delegate.run {
                    setCornerRadius(ScreenUtils.dp2px(5))
                    setBackgroundColor(Color.BLACK)
                    setTextColor(Color.WHITE)
                }
                window.setContentView(txtView)
                window.attributes = window.attributes?.also { attributes ->
                    attributes.gravity = Gravity.CENTER
                }
                // A transparent window background leaves only the rounded black text view visible.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            dialog?.let { d ->
                if (context != null && context is Activity) {
                    if(!((context as Activity).isFinishing)){
                        d?.show()
                    }
                }
            }
        }
    }


}
