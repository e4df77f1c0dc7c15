package com.cybetra.yami.ui.community.activity;

import com.cybetra.yami.app.core.thread.EventManager;
import com.cybetra.yami.common.utils.DialogUtils;
import com.cybetra.yami.mvp.community.cache.DynamicDataManager;
import com.cybetra.yami.ui.community.bean.SendDynamicData;

import java.util.ArrayList;

/** "Keep this edit?": keep saves text and media as the draft, the other answer saves an empty draft; both close the screen. */
class KeepDraftDialogListener implements DialogUtils.ClickListener {
    private final SendDynamicActivity activity;

    KeepDraftDialogListener(SendDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        SendDynamicData data = new SendDynamicData();
        data.setContent(activity.etContent.getText().toString());
        data.setDataList(new ArrayList<>(activity.mediaAdapter.getData()));
        EventManager.getInstance().execute(() -> DynamicDataManager.INSTANCE.saveDraft(data));
        activity.finish();
    }

    @Override
    public void cancel() {
        EventManager.getInstance().execute(() -> DynamicDataManager.INSTANCE.saveDraft(new SendDynamicData()));
        activity.finish();
    }
}
