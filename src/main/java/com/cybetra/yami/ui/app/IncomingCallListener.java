/*
 * Handles incoming calls from the Rong call library. Before the call goes to MediaCallKit, it
 * reads the caller's profile from the session's extra JSON and saves it through RongImHelper. Both
 * callbacks end in the same handleIncomingCall call with true; only onReceivedCall reads the
 * caller's profile.
 */
package com.cybetra.yami.ui.app;

import android.app.Application;
import android.text.TextUtils;

import com.garrolia.pick.core.util.JsonUtils;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.ui.msg.plugins.media.callkit.MediaCallKit;

import io.rong.calllib.IRongReceivedCallListener;
import io.rong.calllib.RongCallSession;

import org.json.JSONException;
import org.json.JSONObject;

class IncomingCallListener implements IRongReceivedCallListener {
    final App app;
    final Application application;
    IncomingCallListener(App application, Application application2) {
        this.app = application;
        this.application = application2;
    }

    @Override
    public void onCheckPermission(RongCallSession callSession) {
        MediaCallKit.handleIncomingCall(application, callSession, true);
    }

    @Override
    public void onReceivedCall(RongCallSession callSession) {
        // The extra is read as JSON with a "sendUser" object; an empty extra, a missing key or bad
        // JSON skips the save, and the call is still handled below.
        String extra = callSession.getExtra();
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject callObj = new JSONObject(extra);
                // 保存主叫用户信息
                JSONObject sendUserObj = callObj.optJSONObject("sendUser");
                if (sendUserObj != null) {
                    UserEntity senderUser = JsonUtils.fromJson(sendUserObj.toString(), UserEntity.class);
                    RongImHelper.saveUserEntity(senderUser);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MediaCallKit.handleIncomingCall(application, callSession, true);
    }
}
