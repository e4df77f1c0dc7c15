package com.cybetra.yami.mvp.community.cache;

import com.cybetra.yami.common.utils.MmkvUtils;
import com.cybetra.yami.ui.community.bean.SendDynamicData;
import com.google.gson.Gson;

/** The draft of the publish screen (text and picked media), kept across launches. */
public final class DynamicDataManager {
    public static final DynamicDataManager INSTANCE = new DynamicDataManager();
    private static final String KEY_DRAFT = "SP_SEND_DYNAMIC_DRAFT";
    private final Gson gson = new Gson();

    private DynamicDataManager() {
    }

    /** The saved draft, or null when none was saved. */
    public SendDynamicData getDraft() {
        String json = MmkvUtils.getString(KEY_DRAFT, "");
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, SendDynamicData.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void saveDraft(SendDynamicData data) {
        MmkvUtils.put(KEY_DRAFT, data == null ? "" : gson.toJson(data));
    }
}
