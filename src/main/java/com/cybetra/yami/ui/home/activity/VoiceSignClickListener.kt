/*
 * Handles taps on the voice signature: each tap is tracked, then a non-empty voiceSignUrl is
 * played for any viewer.
 */
package com.cybetra.yami.ui.home.activity

import android.text.TextUtils
import android.view.View
import com.cybetra.yami.ui.user.activity.VoiceInfoEditActivity

internal class VoiceSignClickListener(private val activity: PersonalHomePageActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        PersonalHomePageActivity.callTrackClick(activity, "record_user_detail_page_click",
            "个人主页语音签名点击", null)
        // Visitors get nothing when no voice URL exists, while the page owner is sent to
        // VoiceInfoEditActivity instead.
        if (!activity.isSelf) {
            if (!TextUtils.isEmpty(activity.targetUser?.voiceSignUrl)) {
                PersonalHomePageActivity.callPlayVoice(activity)
            }
        } else {
            if (!TextUtils.isEmpty(activity.targetUser?.voiceSignUrl)) {
                PersonalHomePageActivity.callPlayVoice(activity)
            } else {
                activity.openActivity(VoiceInfoEditActivity::class.java)
            }
        }
    }
}
