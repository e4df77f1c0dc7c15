package com.cybetra.yami.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

/**
 * Opens the media picker for a post (request 188, read back with PictureSelector.a(data)); the
 * number still allowed is the maximum less what is already chosen.
 */
public class PictureSelectHelper {

    public static final PictureSelectHelper INSTANCE = new PictureSelectHelper();

    public static final int REQUEST_CODE = 188;

    public void openSelector(Activity activity, int maxSelectCount, int selectedCount) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectCount - selectedCount > 1);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            LogUtils.error(e.getMessage());
        }
    }

    public void release(Activity activity) {
    }
}
