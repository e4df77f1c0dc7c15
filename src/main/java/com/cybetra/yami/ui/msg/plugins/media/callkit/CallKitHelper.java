package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.app.Activity;

import com.quatatec.lib_component_common.util.MmkvStore;
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean;

/**
 * Call state for screens outside the chat: a voice call is in progress (RongCall session active),
 * a video call screen is up (its "CALL_VIDEO_WAITING" mark), and starting a video call.
 */
public class CallKitHelper {

    public static boolean isVoiceCalling() {
        return MediaCallKit.isCallActive();
    }

    public static boolean isVideoCalling() {
        return MmkvStore.getBoolean("CALL_VIDEO_WAITING");
    }

    public static void startCall(Activity activity, MakePhoneCallBean bean, boolean isOpenCall) {
        MediaCallKit.startVideoCall(activity, bean, isOpenCall);
    }
}
