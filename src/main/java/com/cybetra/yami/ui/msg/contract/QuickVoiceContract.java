/*
 * Recording-dialog callbacks: voice added, the voice templates as dictionary entries, and the
 * error message when the voice url upload fails.
 */
package com.cybetra.yami.ui.msg.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.user.bean.DictionaryNewBean;

import java.util.List;

/**
 * Recording a quick-reply voice (QuickVoiceRecordingDialogFragment).
 */
public interface QuickVoiceContract {
    interface View extends BaseView {
        void onAddVoiceSuccess();

        void onQueryVoiceTemp(List<DictionaryNewBean> list);

        void uploadVoiceUrlError(String message);
    }
}
