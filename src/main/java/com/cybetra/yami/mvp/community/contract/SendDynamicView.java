package com.cybetra.yami.mvp.community.contract;

import com.cybetra.yami.common.base.BaseView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/** The publish screen as SendDynamicPresenter sees it. */
public interface SendDynamicView extends BaseView {
    /** The saved draft can be shown now (read it from DynamicDataManager). */
    void loadDraft();

    /**
     * Upload results: each media carries the key (P()) of the item it belongs to and its address
     * (H()). type 3: the upload failed; 2: nothing was left to upload.
     */
    void onPickResult(List<LocalMedia> medias, int type);

    void onSendResult(boolean success);
}
