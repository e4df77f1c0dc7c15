/*
 * Call entry in the chat plugin panel: it has no fragment, is not selectable by default, and uses
 * canShow as the trigger that starts a call. A call starts only when none is active and the device
 * reports a connected network. The actual start is handed to the hosting activity, which must
 * implement ChatPluginHost. After a permission request with code 546, the result is passed to
 * RongCallClient, and a granted result retries the start.
 */
package com.cybetra.yami.ui.msg.plugins.media;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;

import com.libalum.util.PermissionCheckUtils;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.garrolia.pick.im.plugin.Plugin;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.msg.plugins.ChatPluginHost;
import com.cybetra.yami.ui.msg.plugins.media.callkit.MediaCallKit;

import io.rong.calllib.RongCallClient;

/**
 * @function 音视频通话
 */
public class MediaCallPlugin extends Plugin {
    private static final int REQUEST_CODE_CALL_PERMISSION = 546;

    @Override
    public int getIconRes() {
        return R.drawable.msg_call_normal;
    }

    @Override
    public int getSelectedIconRes() {
        return R.drawable.msg_call_normal;
    }

    @Override
    public Fragment createFragment() {
        return null;
    }

    @Override
    public boolean isSelectableByDefault() {
        return false;
    }

    private void startCall() {
        tryStartCall();
    }

    private void tryStartCall() {
        if (MediaCallKit.isCallActive()) {
            ToastUtils.show("正在通话中");
            return;
        }

        // getActiveNetworkInfo returns null when there is no default network, which the check
        // below treats as offline.
        ConnectivityManager service = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = service.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            ((ChatPluginHost)activity).startCall();
        } else {
            ToastUtils.show(activity.getString(R.string.rc_voip_call_network_error));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_CALL_PERMISSION) {
            if (PermissionCheckUtils.hasPermissions(activity, permissions)) {
                RongCallClient.getInstance().onPermissionGranted();
                startCall();
            } else {
                RongCallClient.getInstance().onPermissionDenied();
            }
        }
    }

    @Override
    public boolean canShow() {
        // canShow always returns false; when the host allows this plugin, the call flow runs as a
        // side effect instead.
        if (!((ChatPluginHost) activity).canShowPlugin(this)) {
            return false;
        }
        startCall();
        return false;
    }
}
