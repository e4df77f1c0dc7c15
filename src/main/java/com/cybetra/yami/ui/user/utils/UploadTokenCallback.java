/*
 * Receives the list of upload URLs for a batch and starts one upload per URL, pairing URL i with
 * local path i. On a server error it shows the error text in a toast and reports failure to the
 * listener.
 */
package com.cybetra.yami.ui.user.utils;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;

import java.util.List;

class UploadTokenCallback extends HttpCallback<List<String>> {

    final UploadManager outer;
    final List items;
    final String[] uploadSlots;

    UploadTokenCallback(UploadManager uploadManager, List list, String[] uploadSlots) {
        outer = uploadManager;
        items = list;
        this.uploadSlots = uploadSlots;
    }

    @Override
    public void onNext(List<String> t) {
        super.onNext(t);
        ImageUploader imageUploader = new ImageUploader();
        // The loop runs over the returned URLs, so each index must also exist in the path list or
        // items.get throws. ItemUploadCallback is given the URL list, not the paths.
        for (int i = 0; i < t.size(); i++) {
            imageUploader.upload(t.get(i), (String) items.get(i), new ItemUploadCallback(this, t, i));
        }
    }

    @Override
    protected void onError(String responseCode, int responseMessage) {
        super.onError(responseCode, responseMessage);
        ToastUtils.show(responseCode);
        if (outer.listener != null) {
            outer.listener.onFailure();
        }
    }
}
