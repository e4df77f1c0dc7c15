/*
 * Loads voice-sign templates and saves a recorded voice signature in two steps. onSelect uploads
 * the audio file through UploadManager, VoiceUploadCallback receives the uploaded URL, and
 * uploadVoiceSign then saves that URL with the duration.
 */
package com.cybetra.yami.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.ui.user.contract.DictionaryContract;
import com.cybetra.yami.ui.user.utils.UploadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class VoiceSignPresenter extends BasePresenter<DictionaryContract.DictionaryView> implements DictionaryContract.DictionaryPresenter {

    @Override
    public void onReload() {
        subscribe2(ApiClient.getUserApi().getDictionary("voiceSignTemp"), new DictionaryCallback(this));
    }

    @Override
    public void onSelect(String audioUrl, int audioDuration) {
        // The loading shown here is hidden by VoiceUploadCallback when the upload fails, or by
        // VoiceSignCallback.onStart during the save.
        showLoading("", true);
        UploadManager manager = UploadManager.create();
        // The duration rides in the listener because the upload result only returns URLs.
        manager.setListener(new VoiceUploadCallback(this, audioDuration));
        List<String> list = new ArrayList<>();
        list.add(audioUrl);
        manager.uploadImages(list, "2");
    }

    final void uploadVoiceSign(String audioUrl, int audioDuration) {
        HashMap<String, String> params = new HashMap<>();
        params.put("voiceSignUrl", audioUrl);
        // The duration is sent as text, so 15 becomes "15".
        params.put("voiceSignDuration", String.valueOf(audioDuration));
        RequestBody body = ApiClient.createStringJsonBody(params);
        subscribe2(ApiClient.getOrderApi().saveVoiceSign(body), new VoiceSignCallback(this));
    }
}
