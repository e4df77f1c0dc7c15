/*
 * Message-notification settings screen with four switches: new-message notify, message detail,
 * sound and vibration. onInitializeView loads each switch from ConversationMuteStore and sends
 * taps on the surrounding rows to onClick, which handles the matching switch. Detail, sound and
 * vibration are saved straight back to the store. The new-message switch instead goes through
 * RongIMClient quiet hours and hands the outcome to a callback object.
 */
package com.cybetra.yami.ui.user.activity

import android.content.Context
import android.media.AudioManager
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quatatec.lib_component_common.util.ClickThrottle
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.widget.others.SwitchButton
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import com.cybetra.yami.ui.user.utils.ConversationMuteStore
import io.rong.imlib.RongIMClient
import kotlin.jvm.internal.Ref

class NewMsgNotifySettingActivity : BaseActivity<EmptyPresenter>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_new_message_notify_setting
    }

    override fun loadData() {
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    override fun onInitializeView() {
        super.onInitializeView()
        // These two switches don't take taps themselves; their rows do, so each change passes
        // through onClick.
        findViewById<SwitchButton>(R.id.cb_new_msg_notify)?.isClickable = false
        findViewById<SwitchButton>(R.id.cb_msg_detail)?.isClickable = false
        findViewById<View>(R.id.view_new_msg_notify)?.setOnClickListener(this)
        findViewById<View>(R.id.view_msg_detail)?.setOnClickListener(this)
        findViewById<View>(R.id.view_sound)?.setOnClickListener(this)
        findViewById<View>(R.id.view_vibration)?.setOnClickListener(this)

        findViewById<SwitchButton>(R.id.cb_new_msg_notify)?.isChecked = ConversationMuteStore.isNewMsgNotifyEnabled
        findViewById<SwitchButton>(R.id.cb_msg_detail)?.isChecked = ConversationMuteStore.isMsgDetailEnabled
        findViewById<SwitchButton>(R.id.cb_sound)?.isChecked = ConversationMuteStore.isSoundEnabled
        findViewById<SwitchButton>(R.id.cb_vibration)?.isChecked = ConversationMuteStore.isVibrationEnabled
        // The detail block is shown only while new-message notification is on.
        findViewById<ConstraintLayout>(R.id.cl_show_detail)?.visibility = if(ConversationMuteStore.isNewMsgNotifyEnabled) View.VISIBLE else View.GONE
    }

    override fun initPresenter() {
    }

    override fun onClick(v: View?) {
        // Taps that ClickThrottle reports as too fast are ignored.
        if (ClickThrottle.isFastClick()) {
            return
        }
        when (v?.id) {
            com.cyveno.littlesweet.R.id.view_new_msg_notify -> {
                findViewById<SwitchButton>(R.id.cb_new_msg_notify)?.apply {
                    // Holds the requested state; the switch is not flipped here but passed,
                    // together with this ref and the activity, to the callback.
                    val checkedRef = Ref.BooleanRef()
                    checkedRef.element = !isChecked
                    // Turning notification on clears the quiet hours; turning it off sets them
                    // instead.
                    if (checkedRef.element) {
                        RongIMClient.getInstance().removeNotificationQuietHours(NotifySwitchCallback(this, checkedRef, this@NewMsgNotifySettingActivity))
                    } else {
                        val startTime = "00:00:00"
                        // 23 * 60 + 59 = 1439 minutes counted from 00:00:00, so the quiet hours
                        // run until 23:59:00 and cover almost the whole day.
                        val spanMinutes = (23 * 60 + 59).toLong()
                        RongIMClient.getInstance().setNotificationQuietHours(startTime, spanMinutes.toInt(), NotifySwitchCallbackAlt(this, checkedRef, this@NewMsgNotifySettingActivity))
                    }
                }
            }
            com.cyveno.littlesweet.R.id.view_msg_detail -> findViewById<SwitchButton>(R.id.cb_msg_detail)?.apply {
                // The switch is flipped first, so isChecked on the next line already holds the new
                // value that gets saved.
                setChecked(!isChecked)
                ConversationMuteStore.isMsgDetailEnabled = isChecked
            }
            com.cyveno.littlesweet.R.id.view_sound -> findViewById<SwitchButton>(R.id.cb_sound)?.apply {
                setChecked(!isChecked)
                ConversationMuteStore.isSoundEnabled = isChecked
            }
            com.cyveno.littlesweet.R.id.view_vibration -> findViewById<SwitchButton>(R.id.cb_vibration)?.apply {
                setChecked(!isChecked)
                ConversationMuteStore.isVibrationEnabled = isChecked
            }
        }
    }

    private var audioManager: AudioManager? = null

}
