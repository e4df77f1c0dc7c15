package com.cybetra.yami.ui.msg.plugins.voice;

import com.quatatec.lib_component_common.util.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * Result of the recording permission request: a refusal shows the given hint.
 */
class PermissionObserver implements Consumer<Boolean> {
    final VoiceFragment fragment;
    final String deniedHint;

    PermissionObserver(VoiceFragment fragment, String deniedHint) {
        this.fragment = fragment;
        this.deniedHint = deniedHint;
    }

    @Override
    public void accept(Boolean granted) {
        if (granted == null || !granted) {
            ToastUtils.showToast(deniedHint);
        }
    }
}
