/*
 * Contract for the launcher object that BaseCallActivity reaches through
 * MediaCallKit.getActivityLauncher(), forwarding activity results, permission requests, connect,
 * disconnect and remote-invite events only when that launcher is non-null. Strings returned from
 * handleActivityResult go to the screen's handleResultList only when the list is non-empty.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.ArrayList;
import java.util.List;

public interface MediaCallCallback {
    /**
     * 处理Activity的返回结果
     *
     * @param requestCode Activity的RequestCode
     * @param resultCode  Activity的ResultCode
     * @param data        Activity的Data
     * @return 结果列表
     */
    List<String> handleActivityResult(int requestCode, int resultCode, Intent data);

    void requestPermissions(Context context, ArrayList<String> permissionResult);

    /**
     * 通话接通回调
     */
    void onCallConnected(RongCallSession callSession, SurfaceView callSurfaceView);

    /**
     * 通话断开回调
     */
    void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);

    void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType);
}
