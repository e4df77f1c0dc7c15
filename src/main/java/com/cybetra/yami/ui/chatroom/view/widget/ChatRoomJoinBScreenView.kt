/*
 * Shows join notices one at a time. The first user passed to addWelcomeUser sets running and
 * starts a banner. Later users wait in the LinkedList. When each banner's animation ends, the
 * callback polls the next user and calls showNotice again, until the queue is empty or the view
 * detaches. The current ObjectAnimator is kept in a field so that detaching can cancel it.
 */
package com.cybetra.yami.ui.chatroom.view.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quatatec.lib_component_common.util.ImageLoader
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.ScreenUtils
import com.cybetra.yami.ui.chatroom.im.model.ChatRoomUserModel
import java.util.LinkedList

/**
 * Slides in a welcome banner for each user joining the room; users arriving
 * while a banner is animating are queued and shown one after another.
 */
class ChatRoomJoinBScreenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * True from the first added user until the queue drains or the view detaches; addWelcomeUser
     * uses it to choose between queueing a user and starting a new chain.
     */
    @Volatile
    private var running = false

    /**
     * The running banner animation, kept so onDetachedFromWindow can cancel it; it is set back to
     * null at the end of each animation.
     */
    private var animator: ObjectAnimator? = null

    private val list = LinkedList<ChatRoomUserModel>()

    private fun nextNotice(): ChatRoomUserModel? {
        return list.poll()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_chat_room_b_screen, this)
    }

    /**
     * Exposes the live queue itself, so entries added through it are shown only once a chain
     * started by addWelcomeUser reaches them.
     */
    val data: LinkedList<ChatRoomUserModel>
        get() = list

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The flag and queue are cleared before the cancel call, because cancelling fires
        // onAnimationEnd, which then finds no next user and hides the banner instead of
        // continuing.
        running = false
        list.clear()
        animator?.cancel()
    }

    private fun showNotice(model: ChatRoomUserModel?) {
        model ?: return

        var nickName = model.name

        findViewById<AppCompatTextView>(R.id.tv_content)?.let {
            // Names over four characters are cut, e.g. "Alexander" becomes "Alex...".
            if ((model.name?.length ?: 0) > 4) {
                nickName = model.name?.substring(0, 4) + "..."
            }
            it.text = "$nickName 来了"
        }

        // The level icon is hidden when no icon URL is given, so a previous user's icon does not
        // stay visible.
        if (TextUtils.isEmpty(model.levelIcon)) {
            findViewById<AppCompatImageView>(R.id.iv_level)?.visibility = View.GONE
        } else {
            findViewById<AppCompatImageView>(R.id.iv_level)?.visibility = View.VISIBLE
            ImageLoader.loadImage(findViewById<AppCompatImageView>(R.id.iv_level), model.levelIcon)
        }

        // Banner background and text colour depend on the wealth level band
        when {
            // Bands are checked in ascending order, so a level of 35 lands in the second band (<=
            // 40), and anything above 80, e.g. 100, takes the last.
            model.wealthLevel <= 20 -> {
                findViewById<RelativeLayout>(R.id.rl_notice)?.setBackgroundResource(R.drawable.bg_msg_join_welcome_1)
                findViewById<AppCompatTextView>(R.id.tv_content)?.setTextColor(Color.parseColor("#FF23AED7"))
            }
            model.wealthLevel <= 40 -> {
                findViewById<RelativeLayout>(R.id.rl_notice)?.setBackgroundResource(R.drawable.bg_msg_join_welcome_2)
                findViewById<AppCompatTextView>(R.id.tv_content)?.setTextColor(Color.parseColor("#FF5474E2"))
            }
            model.wealthLevel <= 60 -> {
                findViewById<RelativeLayout>(R.id.rl_notice)?.setBackgroundResource(R.drawable.bg_msg_join_welcome_3)
                findViewById<AppCompatTextView>(R.id.tv_content)?.setTextColor(Color.parseColor("#FFBF45FF"))
            }
            model.wealthLevel <= 80 -> {
                findViewById<RelativeLayout>(R.id.rl_notice)?.setBackgroundResource(R.drawable.bg_msg_join_welcome_4)
                findViewById<AppCompatTextView>(R.id.tv_content)?.setTextColor(Color.parseColor("#FFFF59C7"))
            }
            else -> {
                findViewById<RelativeLayout>(R.id.rl_notice)?.setBackgroundResource(R.drawable.bg_msg_join_welcome_5)
                findViewById<AppCompatTextView>(R.id.tv_content)?.setTextColor(Color.parseColor("#FFFF6E3D"))
            }
        }

        findViewById<RelativeLayout>(R.id.rl_notice)?.visibility = View.VISIBLE

        // Four values give three equal 500 ms intervals over 1500 ms: the banner slides from the
        // view's width to 12 dp in the first interval, then holds at 12 dp for the other two.
        val m20 = ScreenUtils.dp2px(12).toFloat()
        animator = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.rl_notice), "translationX", width * 1.0f, m20, m20, m20)
            .setDuration(1500)
        // When one banner finishes, show the next queued user or stop
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Listeners and the field are dropped before showNotice runs again, since that
                // call assigns a fresh animator.
                animator?.removeAllListeners()
                animator = null
                val next = nextNotice()
                // running is false after detach, so the chain stops even if users remain queued.
                if (running && next != null) {
                    showNotice(next)
                } else {
                    running = false
                    findViewById<RelativeLayout>(R.id.rl_notice)?.visibility = View.GONE
                }
            }
        })
        animator?.start()
    }

    fun addWelcomeUser(bean: ChatRoomUserModel?) {
        if (running) {
            // Null users are ignored in both branches.
            bean ?: return
            list.add(bean)
        } else {
            bean ?: return
            running = true
            // Before attachment the first notice is posted to run later instead of being animated
            // at once.
            if (isAttachedToWindow) {
                showNotice(bean)
            } else {
                post { showNotice(bean) }
            }
        }
    }
}
