package com.cybetra.yami.ui.user.activity;

import android.app.Activity;
import android.content.Intent;

import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.ui.user.utils.UploadPictureType;

import io.reactivex.functions.Consumer;

class UpdateAvatarPermissionCallback implements Consumer<Boolean> {
    final UpdateAvatarActivity activity;

    UpdateAvatarPermissionCallback(UpdateAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        // If granted, the card-edit type returns RESULT_OK with an empty intent and closes. Other
        // types call selectPicture(2). If denied, only a message is posted.
        if (granted) {
            if (activity.pictureType == UploadPictureType.UPDATECARD_EDIT) {
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                activity.selectPicture(2);
            }
        } else {
            //无权限
            EventBusUtils.sendMessageWithObject(3, "请允许存储权限");
        }
    }
}
