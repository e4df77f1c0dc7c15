/*
 * Displays and edits the user's paid-chat prices for text, voice and video, plus the on/off
 * switches for voice and video. loadData asks the presenter for the charge config, and
 * queryChatChargeSettingSuccess stores the response in mChatChargeBean and fills the screen.
 * Clicks on a price row open a ModifyChatChargeDialog built from that stored config, and clicks on
 * a switch send a request to the presenter. The presenter then calls one of the
 * modify…Success/Result callbacks, which update the views and may show the auto-set prompt. Until
 * the first query succeeds, mChatChargeBean is null and every click branch does nothing.
 */
package com.cybetra.yami.ui.user.activity

import android.view.Gravity
import android.view.View
import com.quatatec.lib_component_common.util.ClickThrottle
import com.cybetra.yami.R
import com.cybetra.yami.router.AppRouter
import com.cybetra.yami.router.config.ApiUrls
import com.cybetra.yami.router.config.IntentKeys
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.widget.dialog.PromptDialog
import com.cybetra.yami.ui.user.bean.ChatChargeRespone
import com.cybetra.yami.ui.user.bean.ChatChargeSettingResult
import com.cybetra.yami.ui.user.contract.ChatChargeContract
import com.cybetra.yami.ui.user.fragment.dialog.ModifyChatChargeDialog
import com.cybetra.yami.presenter.ChatChargePresenter
import com.cybetra.yami.ui.user.utils.NumberFormatUtils
import kotlinx.android.synthetic.main.activity_chat_charge_setting.*

class ChatChargeSettingActivity : BaseActivity<ChatChargePresenter>(), ChatChargeContract.ChatChargeView, View.OnClickListener {
    // Latest config from the server. The click handlers read it to build dialogs and requests, and
    // the voice and video success callbacks write the new price back into it.
    private var mChatChargeBean: ChatChargeRespone? = null

    override
    // Wires all clickable rows to this activity's onClick. The voice and video price rows start
    // out not clickable until the loaded config shows their switch is on.
    fun onInitializeView() {
        super.onInitializeView()

        resources?.let {
            val color = it.getColor(R.color.color_F8F8F8)
            title_bar?.setTitleBackground(color)
            setStatusBarBackground(color)
        }

        ll_chat_price?.setOnClickListener(this)
        tv_notify?.setOnClickListener(this)
        view_voice_switch?.setOnClickListener(this)
        ll_voice_chat_price?.isClickable = false
        ll_voice_chat_price?.setOnClickListener(this)
        view_video_switch?.setOnClickListener(this)
        ll_video_chat_price?.isClickable = false
        ll_video_chat_price?.setOnClickListener(this)
    }

    override
    // Must attach the view before loadData runs, or presenter results have no view to report to.
    fun initPresenter() {
        presenter.attachView(this)
    }

    override
    fun getLayoutId(): Int = R.layout.activity_chat_charge_setting

    override
    // Starts the first fetch; the reply arrives in queryChatChargeSettingSuccess.
    fun loadData() {
        presenter.loadChargeConfig()
    }

    override
    fun queryChatChargeSettingSuccess(chatChargeBean: ChatChargeRespone?) {
        mChatChargeBean = chatChargeBean

        val textPayConfig = mChatChargeBean?.textPayConfig
        val currentPrice = textPayConfig?.currentTextPaySum ?: 0f
        // A missing config or a price of 0 both show as an empty label, so free and unknown look
        // the same. For example, 0f gives "" while 12.5f is passed to formatFlexFloat.
        var priceStr = if (currentPrice == 0f) "" else "${NumberFormatUtils.formatFlexFloat(currentPrice)}"
        tv_chat_price?.text = priceStr
        tv_level?.let {
            val intimacyLevel = textPayConfig?.intimacyLevel ?: 0
            it.text = "$intimacyLevel"
        }

        val voicePayConfig = mChatChargeBean?.voicePayConfig
        val voicePrice = voicePayConfig?.currentTextPaySum ?: 0f
        val showVoicePrice = if (voicePrice == 0f) "" else "${NumberFormatUtils.formatFlexFloat(voicePrice)}"
        tv_voice_chat_price?.text = showVoicePrice

        val videoPayConfig = mChatChargeBean?.videoPayConfig
        var videoPrice = videoPayConfig?.currentTextPaySum ?: 0f
        val showVideoPrice = if (videoPrice == 0f) "" else "${NumberFormatUtils.formatFlexFloat(videoPrice)}"
        tv_video_chat_price?.text = showVideoPrice

        // A voiceSwitch of 0 means the feature is on: the box is checked and the price row becomes
        // tappable. Any other value, or null, leaves the box unchecked and the row locked.
        mChatChargeBean?.let {
            cb_voice?.setCheckedNoEvent(it.voicePayConfig?.voiceSwitch == 0)
            ll_voice_chat_price?.isClickable = it.voicePayConfig?.voiceSwitch == 0
            cb_video?.setCheckedNoEvent(it.videoPayConfig?.voiceSwitch == 0)
            ll_video_chat_price?.isClickable = it.videoPayConfig?.voiceSwitch == 0
        }
    }

    override
    // Updates only the label; mChatChargeBean.textPayConfig keeps its old currentTextPaySum.
    fun modifyTextChatChargeSettingResult(config: ChatChargeSettingResult?) {
        var price = config?.chatPaySum ?: 0f
        var showPrice = if (price == 0f) "" else "${NumberFormatUtils.formatFlexFloat(config?.chatPaySum ?: 0f)}"
        tv_chat_price?.text = showPrice

        val autoSet = config?.autoSet ?: 0
        // An autoSet of 1 from the server triggers the prompt; 0 or a null config shows nothing.
        if (autoSet == 1) {
            showAutoSetDialog()
        }
    }

    override
    fun modifyVoiceChatSettingSuccess(voiceSwitch: Int, config: ChatChargeSettingResult?) {
        // Writing the new price back keeps later switch toggles and dialog preselection in line
        // with what the server accepted.
        mChatChargeBean?.voicePayConfig?.currentTextPaySum = config?.chatPaySum
        cb_voice?.setCheckedNoEvent(voiceSwitch == 0)

        ll_voice_chat_price?.isClickable = (voiceSwitch == 0)

        tv_voice_chat_price?.let {
            val price = config?.chatPaySum ?: 0f
            val showPrice = if (price == 0f) "" else "${NumberFormatUtils.formatFlexFloat(config?.chatPaySum ?: 0f)}"
            it.text = showPrice
        }

        val autoSet = config?.autoSet ?: 0
        if (autoSet == 1) {
            showAutoSetDialog()
        }
    }

    override
    // Mirrors the voice callback for video: it stores the new price, syncs the checkbox and row
    // lock (0 means on), refreshes the label and may prompt.
    fun modifyVideoChatSettingSuccess(videoSwitch: Int, config: ChatChargeSettingResult?) {
        mChatChargeBean?.videoPayConfig?.currentTextPaySum = config?.chatPaySum
        cb_video?.setCheckedNoEvent(videoSwitch == 0)

        ll_video_chat_price?.isClickable = (videoSwitch == 0)

        tv_video_chat_price?.let {
            val price = config?.chatPaySum ?: 0f
            val showPrice = if (price == 0f) "" else "${NumberFormatUtils.formatFlexFloat(config?.chatPaySum ?: 0f)}"
            it.text = showPrice
        }

        val autoSet = config?.autoSet ?: 0
        if (autoSet == 1) {
            showAutoSetDialog()
        }
    }

    override
    fun onClick(v: View?) {
        // Throttled taps are dropped before any branch runs.
        if (ClickThrottle.isFastClick()) {
            return
        }
        when (v?.id) {
            com.cyveno.littlesweet.R.id.ll_chat_price -> {
                var payConfig = mChatChargeBean?.textPayConfig?.payConfig
                // With no config loaded or an empty option list there is nothing to choose, so no
                // dialog opens.
                if (null == payConfig || payConfig.size <= 0) {
                    return
                }

                // Preselect the entry matching the current price
                var selectIndex = 0
                var current = mChatChargeBean?.textPayConfig
                current?.let {
                    // Scans from index 1 because index 0 is already the default. If several
                    // entries match, the last one wins. The match uses exact float equality, so
                    // 9.9f only matches an entry that is exactly 9.9f.
                    for (i in 1 until payConfig.size) {
                        if (payConfig[i].chatPaySum == it.currentTextPaySum) {
                            selectIndex = i
                        }
                    }
                }

                // The dialog gets its own mutable copy of the options. A chosen entry goes to
                // setPayConfig with type 1, and a null choice sends nothing.
                ModifyChatChargeDialog.create(payConfig.toMutableList(), selectIndex) { dialog, data ->
                    data?.let {
                        presenter?.setPayConfig(1, it)
                    }
                }.show(supportFragmentManager, "ModifyChatChargeDialog")
            }
            com.cyveno.littlesweet.R.id.tv_notify -> {
                // Builds an in-app deep link whose url parameter wraps the level page with
                // charmTab=1 and no_title=1 appended.
                var routerUrl = IntentKeys.scheme + "://" + IntentKeys.hostName + "/jump?url=" + ApiUrls.myLevelUrl + "?charmTab=1&no_title=1"
                AppRouter.route(activityContext, routerUrl)
            }
            com.cyveno.littlesweet.R.id.view_voice_switch -> {
                // Exits if the checkbox view is absent. Because checked stands for switch 0, a
                // checked box sends 1 and an unchecked box sends 0, each with the currently stored
                // price.
                val enable = cb_voice?.isChecked ?: return
                mChatChargeBean?.voicePayConfig?.let {
                    presenter.setChargePrice(if (enable) 1 else 0, it.currentTextPaySum)
                }
            }
            com.cyveno.littlesweet.R.id.ll_voice_chat_price -> {
                var payConfig = mChatChargeBean?.voicePayConfig?.payConfig
                if (null == payConfig || payConfig.size <= 0) {
                    return
                }

                var selectIndex = 0
                var current = mChatChargeBean?.voicePayConfig
                current?.let {
                    for (i in 1 until payConfig.size) {
                        if (payConfig[i].chatPaySum == it.currentTextPaySum) {
                            selectIndex = i
                        }
                    }
                }

                ModifyChatChargeDialog.create(payConfig.toMutableList(), selectIndex) { dialog, data ->
                    data?.let {
                        // Changing the voice price always sends switch 0 along with the chosen
                        // entry's chatPaySum.
                        presenter?.setChargePrice(0, it.chatPaySum)
                    }
                }.show(supportFragmentManager, "ModifyChatChargeDialog")
            }
            com.cyveno.littlesweet.R.id.view_video_switch -> {
                val enable = cb_video?.isChecked ?: return
                mChatChargeBean?.videoPayConfig?.let {
                    // The video switch uses setGiftPrice in the same way the voice switch uses
                    // setChargePrice, with the same checked-to-1 mapping.
                    presenter.setGiftPrice(if (enable) 1 else 0, it.currentTextPaySum)
                }
            }
            com.cyveno.littlesweet.R.id.ll_video_chat_price -> {
                var payConfig = mChatChargeBean?.videoPayConfig?.payConfig
                if (null == payConfig || payConfig.size <= 0) {
                    return
                }

                var selectIndex = 0
                var current = mChatChargeBean?.videoPayConfig
                current?.let {
                    for (i in 1 until payConfig.size) {
                        if (payConfig[i].chatPaySum == it.currentTextPaySum) {
                            selectIndex = i
                        }
                    }
                }

                ModifyChatChargeDialog.create(payConfig.toMutableList(), selectIndex) { dialog, data ->
                    data?.let {
                        // Changing the video price always sends switch 0 with the chosen
                        // chatPaySum through setGiftPrice.
                        presenter?.setGiftPrice(0, it.chatPaySum)
                    }
                }.show(supportFragmentManager, "ModifyChatChargeDialog")
            }
        }
    }

    // Shows a cancelable, centered prompt with fixed text, padding and confirm-button styling. The
    // confirm button has empty text and only dismisses the dialog.
    private fun showAutoSetDialog() {
        PromptDialog.builder(this)
            .setCancelable(true)
            .setContent("你的魅力等级不够，暂无法设置所选价格，已为你设置为当前等级可选的最高价格", R.color.color_262626,
                R.dimen.dimen_15sp)
            .setContentPadding(R.dimen.dimen_16dp, R.dimen.dimen_16dp, R.dimen.dimen_16dp, R.dimen.dimen_16dp)
            .setContentGravity(Gravity.CENTER)
            .setConfirmButtonStyle(R.dimen.dimen_16sp, R.color.color_fe635b, R.color.white)
            .setConfirmButton("") { dialog, _ -> dialog.dismiss() }
            .create()
            .showDialog()
    }
}
