/*
 * Shows a pop-up near the top of the screen that compares two users' intimacy with the chat
 * features it unlocks. show() stores a ConversationUserInfo on a new instance. onStart then sizes
 * and places the window, and onViewCreated reads that info to fill the two avatars, the level and
 * value labels, and three lock rows. Each lock row is open when the current experience is at least
 * its threshold.
 */
package com.cybetra.yami.ui.msg.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager

import com.quatatec.lib_component_common.widget.DynamicImageView
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo
import com.cybetra.yami.ui.user.utils.NumberFormatUtils

class MsgIntimacyDialog : BaseDialogFragment<EmptyPresenter>() {

    /**
     * Set only through show(). It is not saved in arguments, so a recreated instance sees null.
     */
    private var conversationUserInfo: ConversationUserInfo? = null

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            conversationUserInfo: ConversationUserInfo
        ): MsgIntimacyDialog {
            val dialog = MsgIntimacyDialog()
            dialog.conversationUserInfo = conversationUserInfo
            dialog.show(fragmentManager, "MsgIntimacyDialog")
            return dialog
        }
    }

    override fun initPresenter() {

    }

    override fun loadData() {

    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_msg_intimacy_info
    }

    override fun initializeView(view: View?) {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.common_dialog_style)
    }

    /**
     * The window is anchored to the top and pushed down by 93dp through its y offset. Its width is
     * 0.74666667 of the screen, truncated by toInt: a 1080-pixel screen gives 806.4, which becomes
     * 806px.
     */
    override fun onStart() {
        super.onStart()
        getDialog()?.window?.apply {
            attributes?.apply {
                y = DensityUtils.dp2px(93)
            }
            setGravity(Gravity.TOP)
            setLayout(
                (DensityUtils.getScreenWidth(context) * 0.74666667f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without user info there is nothing to render, which happens after recreation or direct
        // construction, so the dialog closes itself.
        if (conversationUserInfo == null) {
            dismissAllowingStateLoss()
            return
        }
        conversationUserInfo?.let {
            // targetCustomer fills the left avatar and customer fills the right one. A missing
            // customer or a null headUrl skips loading and leaves that image as the layout draws
            // it.
            it.targetCustomer?.let { customer ->
                customer.headUrl?.let { leftHeadUrl ->
                    requireView().findViewById<DynamicImageView>(R.id.iv_left_head)?.loadImage(
                        leftHeadUrl,
                        R.drawable.shape_avatar_default,
                        R.drawable.shape_avatar_default,
                        120
                    )
                }
            }
            it.customer?.let { customer ->
                customer.headUrl?.let { leftHeadUrl ->
                    requireView().findViewById<DynamicImageView>(R.id.iv_right_head)?.loadImage(
                        leftHeadUrl,
                        R.drawable.shape_avatar_default,
                        R.drawable.shape_avatar_default,
                        120
                    )
                }
            }
            // When intimacyDetail is null, none of the labels or lock rows below are touched and
            // they keep their layout defaults.
            it.intimacyDetail?.let { intimacyDetail ->
                requireView().findViewById<AppCompatTextView>(R.id.tv_level)?.apply {
                    // For example, level 3 with the level name "A" reads "Lv.3 A". A null or empty
                    // name still leaves the trailing space, giving "Lv.3 ".
                    text =
                        "Lv." + intimacyDetail.intimacyLevel + " ${if (!TextUtils.isEmpty(intimacyDetail.levelName)) intimacyDetail.levelName else ""}"
                }
                requireView().findViewById<AppCompatTextView>(R.id.tv_intimacy_value)?.apply {
                    text =
                        "亲密度: ${NumberFormatUtils.formatFlexDecimal(intimacyDetail.experience.toDouble())}°C"
                }
                // From level 15 upward the remaining-experience line is replaced by a fixed
                // message. Below 15, nextExperience is shown through formatOneDecimal.
                if (intimacyDetail.intimacyLevel >= 15) {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_next_intimacy_value).text =
                        "持续互动保持当前亲密等级~"
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_next_intimacy_value).text =
                        "距离下一级还需：${NumberFormatUtils.formatOneDecimal(intimacyDetail.nextExperience.toDouble())}°C"
                }
                // This single comparison against voiceIntimacyLimit decides both the voice row and
                // the video row. For example, experience 50 with a limit of 100 keeps both locks
                // visible, each reading "100°C解锁" in the red color. Equal values count as
                // unlocked. Each branch sets the icon, text and color, so the result never depends
                // on the layout's defaults.
                if (intimacyDetail.experience.toDouble() >= it.voiceIntimacyLimit) {
                    requireView().findViewById<AppCompatImageView>(R.id.iv_voice_lock)?.visibility =
                        View.GONE
                    requireView().findViewById<AppCompatTextView>(R.id.tv_voice_lock)?.apply {
                        text = "已解锁"
                        setTextColor(this@MsgIntimacyDialog.resources.getColor(R.color.color_30A456))
                    }
                    requireView().findViewById<AppCompatImageView>(R.id.iv_video_lock)?.visibility =
                        View.GONE
                    requireView().findViewById<AppCompatTextView>(R.id.tv_video_lock)?.apply {
                        text = "已解锁"
                        setTextColor(this@MsgIntimacyDialog.resources.getColor(R.color.color_30A456))
                    }
                } else {
                    requireView().findViewById<AppCompatImageView>(R.id.iv_voice_lock)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.tv_voice_lock)?.apply {
                        text = "${it.voiceIntimacyLimit}°C解锁"
                        setTextColor(this@MsgIntimacyDialog.resources.getColor(R.color.color_FF625A))
                    }
                    requireView().findViewById<AppCompatImageView>(R.id.iv_video_lock)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.tv_video_lock)?.apply {
                        text = "${it.voiceIntimacyLimit}°C解锁"
                        setTextColor(this@MsgIntimacyDialog.resources.getColor(R.color.color_FF625A))
                    }
                }
                // The photo row has its own threshold, chatImageLimit, which works the same way.
                // Experience 120 against a limit of 120 hides the lock and shows the green
                // unlocked text.
                if (intimacyDetail.experience.toDouble() >= it.chatImageLimit) {
                    requireView().findViewById<AppCompatImageView>(R.id.iv_photo_lock)?.visibility =
                        View.GONE
                    requireView().findViewById<AppCompatTextView>(R.id.tv_photo_lock)?.apply {
                        text = "已解锁"
                        setTextColor(this@MsgIntimacyDialog.resources.getColor(R.color.color_30A456))
                    }
                } else {
                    requireView().findViewById<AppCompatImageView>(R.id.iv_photo_lock)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.tv_photo_lock)?.apply {
                        text = "${it.chatImageLimit}°C解锁"
                        setTextColor(this@MsgIntimacyDialog.resources.getColor(R.color.color_FF625A))
                    }
                }
            }


        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
