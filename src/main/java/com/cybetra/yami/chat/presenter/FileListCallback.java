package com.cybetra.yami.chat.presenter;

import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.utils.LogUtils;

import java.util.List;

/**
 * Receives the resource URL list and hands it to the presenter for download.
 */
class FileListCallback extends HttpCallback<List<String>> {
    final ChatResourcePresenter owner;

    FileListCallback(ChatResourcePresenter presenter) {
        this.owner = presenter;
    }

    @Override
    protected void onError(String message) {
        super.onError(message);
        LogUtils.error(message);
    }

    @Override
    protected void onSuccess(List<String> list) {
        // A null list is ignored. Exceptions from scheduling are logged, not rethrown.
        if (list != null) {
            try {
                this.owner.downloadResources(list);
            }
            catch (Exception exception) {
                LogUtils.error(exception.getMessage());
            }
        }
    }
}
