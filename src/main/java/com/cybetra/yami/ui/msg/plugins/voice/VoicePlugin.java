/*
 * Chat voice plugin whose panel is a VoiceRecordFragment. canShow refuses it with a toast during
 * an active MediaCallKit call and otherwise defers to the host activity's canUsePlugin.
 */
package com.cybetra.yami.ui.msg.plugins.voice;

import androidx.fragment.app.Fragment;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.garrolia.pick.im.plugin.Plugin;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.msg.plugins.ChatPluginHost;
import com.cybetra.yami.ui.msg.plugins.media.callkit.MediaCallKit;

public class VoicePlugin extends Plugin {

    @Override
    public int getIconRes() {
        return R.drawable.msg_voice_normal;
    }

    @Override
    public int getSelectedIconRes() {
        return R.drawable.msg_voice_selected;
    }

    @Override
    public Fragment createFragment() {
        return new VoiceRecordFragment();
    }

    @Override
    public boolean canShow() {
        // Checked before the host, so a call in progress always produces the toast and refuses the
        // panel.
        if (MediaCallKit.isCallActive()) {
            ToastUtils.showToast("正在通话中");
            return false;
        }
        return ((ChatPluginHost) activity).canUsePlugin(this);
    }
}
