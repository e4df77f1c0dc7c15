package com.cybetra.yami.ui.user.utils

import com.orhanobut.hawk.Hawk

/**
 * New-message notification switches: notify at all (the switch the quiet hours follow), show
 * message details, sound and vibration, kept on the device and all on by default; and the
 * conversations muted one by one (as RongIM reports them or as set here).
 */
class ConversationMuteStore private constructor() {
    companion object {
        private const val KEY_NOTIFY = "NEW_MSG_NOTIFY_ENABLED"
        private const val KEY_DETAIL = "NEW_MSG_DETAIL_ENABLED"
        private const val KEY_SOUND = "NEW_MSG_SOUND_ENABLED"
        private const val KEY_VIBRATION = "NEW_MSG_VIBRATION_ENABLED"

        private val mutedTargets: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())

        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val instance: Companion = this

        var isNewMsgNotifyEnabled: Boolean
            get() = Hawk.get(KEY_NOTIFY, true)
            set(value) {
                Hawk.put(KEY_NOTIFY, value)
            }

        var isMsgDetailEnabled: Boolean
            get() = Hawk.get(KEY_DETAIL, true)
            set(value) {
                Hawk.put(KEY_DETAIL, value)
            }

        var isSoundEnabled: Boolean
            get() = Hawk.get(KEY_SOUND, true)
            set(value) {
                Hawk.put(KEY_SOUND, value)
            }

        var isVibrationEnabled: Boolean
            get() = Hawk.get(KEY_VIBRATION, true)
            set(value) {
                Hawk.put(KEY_VIBRATION, value)
            }

        /** The notify switch as the quiet-hours callbacks name it. */
        val isMuted: Boolean
            get() = isNewMsgNotifyEnabled

        fun setMuted(muted: Boolean) {
            isNewMsgNotifyEnabled = muted
        }

        /** Quiet hours answered: an all-day span turns notifications off. */
        fun setNotificationEnabled(enabled: Boolean) {
            isNewMsgNotifyEnabled = enabled
        }

        fun isNotifyEnabled(): Boolean = isNewMsgNotifyEnabled

        /** The muted conversations as RongIM lists them, replacing the earlier set. */
        fun setMutedTargetIds(targetIds: Set<String>?) {
            mutedTargets.clear()
            targetIds?.let { mutedTargets.addAll(it) }
        }

        /** Mutes (true) or unmutes one conversation. */
        fun setMuted(targetId: String, muted: Boolean) {
            if (muted) mutedTargets.add(targetId) else mutedTargets.remove(targetId)
        }

        fun isMuted(targetId: String?): Boolean = targetId != null && mutedTargets.contains(targetId)

        fun isNotifyEnabled(targetId: String?): Boolean = !isMuted(targetId)

        fun isTargetNotifiable(targetId: String?): Boolean = !isMuted(targetId)
    }
}
