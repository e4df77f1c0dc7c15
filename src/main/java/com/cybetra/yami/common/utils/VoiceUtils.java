package com.cybetra.yami.common.utils;

/**
 * UserSession under the name these callers use, plus whether voice is busy.
 */
public class VoiceUtils extends UserSession {

    public static com.cybetra.yami.ui.user.bean.User getUser() {
        return getCurrentUser();
    }

    public static String getUserId() {
        return getCustomerId();
    }

    /**
     * Busy while a call is active or the device's audio streams to a room.
     */
    public static boolean isVoiceBusy() {
        return DeviceUtils.isAudioInUse() || DeviceUtils.isCallInProgress();
    }
}
