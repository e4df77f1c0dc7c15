/*
 * Shows a failed video call result screen for one target user and lets the viewer either cancel or
 * continue quick matching. `start` packs the user into the intent, and `loadData` reads it back to
 * fill the avatar, gender, nickname and button texts. Both buttons send click events tagged with
 * `currentPage`. The confirm button creates a `SpeedMatchDispatcher` on first use, and `onDestroy`
 * releases it.
 */
package com.cybetra.yami.ui.msg.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View

import com.garrolia.pick.im.model.privatechat.UserEntity
import com.quatatec.lib_component_common.util.ImageLoader
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.common.utils.UserUtils
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import com.cybetra.yami.ui.speedmatch.utils.SpeedMatchDispatcher
import kotlinx.android.synthetic.main.activity_call_video_result.*

/**
 * @Desc     :视频拨打结果页
 */
class CallVideoResultActivity : BaseActivity<EmptyPresenter>() {

    // Created lazily on the first confirm click, so it stays null if the user never confirms.
    private var speedMatchDispatcher: SpeedMatchDispatcher? = null
    private var targetUser: UserEntity? = null
    // Passed as both page arguments of every click and exposure event sent from this screen.
    private val currentPage = "man_call_failed"

    override fun getLayoutId(): Int {
        return R.layout.activity_call_video_result
    }

    override fun initPresenter() {

    }

    override fun onInitializeView() {

    }

    override fun onInitializeViewListener() {
        super.onInitializeViewListener()
        // The cancel button only sends its click event. It does not start or stop any matching.
        tv_cancel?.setOnClickListener {

            // 点击左按钮，提示单身的活动页面点击取消快速匹配
            trackClick("call_video_result_cancel", "点击取消快速匹配")

        }
        tv_confirm?.setOnClickListener {

            // 点击右按钮，继续快速匹配
            trackClick("call_video_result_confirm", "点击继续快速匹配")

            // Repeated confirm clicks reuse one dispatcher instead of creating a new one each
            // time.
            if (speedMatchDispatcher == null) {
                speedMatchDispatcher = SpeedMatchDispatcher()
            }
            speedMatchDispatcher!!.startSpeedMatch()
        }
    }

    override fun loadData() {
        super.loadData()
        setTitleBarVisibility(View.GONE)
        // If the extra is missing, `targetUser` stays null and every view below receives null
        // values.
        intent.getParcelableExtra<UserEntity>("target_user")?.run {
            targetUser = this
        }

        gender_view?.setGenderView(targetUser?.sex, targetUser?.age)
        div_caller?.loadImage(targetUser?.portrait)
        ImageLoader.load(iv_avatar, targetUser?.portrait, R.color.color_CC000000, R.color.color_CC000000, 0, false, true)
        tv_nickname?.text = targetUser?.userName

        // A null `targetUser` compares unequal to 0, so it falls into the else texts.
        if (targetUser?.sex == 0) {
            tv_content_2?.text = getString(R.string.call_video_fail_info_2)
            tv_cancel?.text = getString(R.string.dialog_keep_single)
            tv_confirm?.text = getString(R.string.call_video_right_now)
        } else {
            tv_content_2?.text = getString(R.string.call_video_fail_info_3)
            tv_cancel?.text = getString(R.string.dialog_cancel)
            tv_confirm?.text = getString(R.string.continue_quick_match)
        }

        // 发送页面曝光事件
        if (UserUtils.getSex() == 1) {
            // Sent only when the current user's sex value is 1, regardless of the target's sex.
            StatisticsUtils.trackCustomEvent("man_call_failed_custom", "男方呼叫失败页面曝光", currentPage, currentPage)
        }
    }

    // 触发点击打点
    private fun trackClick(eventCode: String, eventName: String) {
        StatisticsUtils.trackClickEvent(eventCode, eventName, currentPage, currentPage)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips release when the dispatcher was never created.
        speedMatchDispatcher?.release()
    }

    companion object {

        fun start(context: Context?, user: UserEntity?) {
            context?.apply {
                val intent = Intent(this, CallVideoResultActivity::class.java).apply {
                    user?.run {
                        // The cast picks the Parcelable overload of `putExtra`, which matches
                        // `getParcelableExtra` in `loadData`. A null user adds no extra, and a
                        // null context starts nothing.
                        putExtra("target_user", this as Parcelable)
                    }
                }
                startActivity(intent)
            }
        }

    }
}
