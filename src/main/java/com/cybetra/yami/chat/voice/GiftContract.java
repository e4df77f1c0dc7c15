package com.cybetra.yami.chat.voice;

import com.cybetra.yami.common.base.BaseView;

/**
 * Pairs the send-result view callback with the requests ChatResourcePresenter implements.
 */
public interface GiftContract {
    interface SendCallback extends BaseView {
        void onSendResult(Integer code);
    }

    interface GiftRequester {
        void requestGiftList(String pageSize, String status, String appChannel, String versionName);

        void registerMessageListener();
    }
}
