package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean;
import com.cybetra.yami.ui.msg.activity.CallVideoActivity;

import io.rong.calllib.RongCallSession;

/**
 * Registered while a call that arrived in the background is only notified: when the app comes
 * back to the front, the call screen is opened for it and the pending notification is cleared.
 */
class CallActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof SingleCallActivity || activity instanceof CallVideoActivity) {
            return;
        }
        RongCallSession session = MediaCallKit.callSession;
        if (session != null) {
            MediaCallKit.handleIncomingCall(activity, session, false);
            MediaCallKit.updateCallSession(false, activity, null, false);
            return;
        }
        MakePhoneCallBean bean = MediaCallKit.phoneCallBean;
        if (bean != null) {
            MediaCallKit.handleIncomingVideoCall(activity, bean);
            MediaCallKit.updateVideoCallSession(false, activity, null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
