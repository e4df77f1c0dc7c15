/*
 * Acts on a boolean permission result. When granted and RongCallClient exists, it calls
 * reportCallEnd if a session is present and the activity is not minimized, and finishes the
 * activity otherwise. When RongCallClient is missing, nothing happens. When denied, it posts an
 * event with code 3 and a prompt text.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import com.quatatec.lib_component_common.util.EventBusUtils;

import io.reactivex.functions.Consumer;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;

class OverlayPermissionConsumer implements Consumer<Boolean> {
    final SingleCallActivity activity;

    OverlayPermissionConsumer(SingleCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            if (RongCallClient.getInstance() != null) {
                RongCallSession profile = RongCallClient.getInstance().getCallSession();
                if (profile != null && !activity.minimized) {
                    activity.reportCallEnd(profile);
                    return;
                }
                activity.finish();
            }
            return;
        }
        EventBusUtils.sendMessageWithObject(3, "需要获取音频、相机和设备权限");
    }
}
