/*
 * Handles the result of an album permission request for SelectImagePopupView. When permission is
 * granted, it opens AlbumSelectorActivity from the given activity with a limit of one item and
 * video hidden. When it is refused, it posts the tip text through EventBusUtils with code 3. In
 * both cases the popup is dismissed afterwards.
 */
package com.cybetra.yami.ui.user.view;

import android.app.Activity;
import android.content.Intent;

import com.libalum.AlbumSelectorActivity;
import com.quatatec.lib_component_common.util.EventBusUtils;

import io.reactivex.functions.Consumer;

class AlbumPermissionConsumer implements Consumer<Boolean> {
    final SelectImagePopupView view;

    final Activity activity;

    final String tip;

    AlbumPermissionConsumer(SelectImagePopupView view, Activity activity, String tip) {
        this.view = view;
        this.activity = activity;
        this.tip = tip;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            Intent photo = new Intent(view.getActivityContext(), AlbumSelectorActivity.class);
            photo.putExtra("intent_max_num", 1);
            photo.putExtra("intent_ishow_add", false);
            photo.putExtra("intent_extra_show_video", false);
            photo.putExtra("intent_extra_only_show_video", false);
            // The chosen picture comes back to this activity's onActivityResult under request code
            // 819, so that handler has to check for the same code.
            activity.startActivityForResult(photo, 819);
        } else {
            EventBusUtils.sendMessageWithObject(3, tip);
        }
        view.dismiss();
    }
}
