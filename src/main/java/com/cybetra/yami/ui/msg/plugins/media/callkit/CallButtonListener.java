/*
 * Callbacks for the call screen's buttons; each receives the clicked View, so one implementation
 * can serve several controls.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.view.View;

public interface CallButtonListener {

    void onSwitchToAudioClick(View v);

    void onSwitchCameraClick(View v);

    void onReceiveBtnClick(View view);

    void onHangupBtnClick(View view);

    void onMuteButtonClick(View view);

    void onHandFreeButtonClick(View view);

    void onMinimizeClick(View view);
}
