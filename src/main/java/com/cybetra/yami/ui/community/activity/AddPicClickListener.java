/*
 * Opens the picture selector with the activity's maximum and the number of items already in the
 * adapter. A null adapter counts as 0 picked.
 */
package com.cybetra.yami.ui.community.activity;

import com.cybetra.yami.common.utils.PictureSelectHelper;
import com.cybetra.yami.ui.community.adapter.MediaSelectAdapter;

/** The "add" cell opens the picture selector for the pictures still allowed. */
class AddPicClickListener implements MediaSelectAdapter.AddClickListener {
    private final SendDynamicActivity activity;

    AddPicClickListener(SendDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddPicClick() {
        int selected = activity.mediaAdapter == null ? 0 : activity.mediaAdapter.getData().size();
        PictureSelectHelper.INSTANCE.openSelector(activity, activity.maxSelectCount, selected);
    }
}
