/*
 * Callbacks for the quick-reply voice screens: the list load, which must be implemented and also
 * receives a total count, and the sort, rename and delete results, which default to doing nothing.
 */
package com.cybetra.yami.ui.msg.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.msg.bean.QuickReplyVoiceBean;

import java.util.List;

/**
 * My quick-reply voices: list, order, rename, delete (EditQuickReplyVoiceActivity, QuickReplyByVoiceFragment).
 */
public interface EditQuickReplyByVoiceContract {
    interface View extends BaseView {
        void onGetVoiceListSuccess(List<QuickReplyVoiceBean> list, int total);

        default void onSortVoiceSuccess() {
        }

        default void onEditVoiceNameSuccess(QuickReplyVoiceBean bean, String name) {
        }

        default void onDeleteVoiceSuccess(List<QuickReplyVoiceBean> list) {
        }
    }
}
