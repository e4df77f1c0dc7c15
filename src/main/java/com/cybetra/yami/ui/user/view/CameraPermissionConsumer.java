/*
 * Handles the result of a camera permission request for SelectImagePopupView. When granted, it
 * starts TakingPictureActivity for a result under request code 102. When refused, it posts the tip
 * through EventBusUtils with code 3.
 */
package com.cybetra.yami.ui.user.view;

import android.app.Activity;
import android.content.Intent;

import com.libalum.TakingPictureActivity;
import com.quatatec.lib_component_common.util.EventBusUtils;

import io.reactivex.functions.Consumer;

class CameraPermissionConsumer implements Consumer<Boolean> {
    final SelectImagePopupView view;

    final Activity activity;

    final String tip;

    CameraPermissionConsumer(SelectImagePopupView view, Activity activity, String tip) {
        this.view = view;
        this.activity = activity;
        this.tip = tip;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        // Any exception from starting the activity or from posting the message is caught here, so
        // the popup below is still dismissed.
        try {
            if (granted) {
                Intent camera = new Intent(activity, TakingPictureActivity.class);
                activity.startActivityForResult(camera, 102);
            } else {
                EventBusUtils.sendMessageWithObject(3, tip);
            }
        } catch (Exception e) {
        }
        view.dismiss();
    }
}
