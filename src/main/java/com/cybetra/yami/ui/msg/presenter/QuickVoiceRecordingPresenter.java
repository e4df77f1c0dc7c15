/*
 * Serves the quick-voice recording screen: queryVoiceTemp fetches dictionary entries to read
 * aloud, and uploadVoiceUrl uploads a recorded file and then registers its url as a quick voice
 * reply. The second request is made only inside the upload callback, once a url exists, so the
 * chain always runs upload first and add second. Both methods hand their results to the view when
 * one is attached, and a failure of the add step also shows a toast.
 */
package com.cybetra.yami.ui.msg.presenter;

import android.text.TextUtils;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.QuickVoiceRecordingBean;
import com.cybetra.yami.ui.msg.contract.QuickVoiceContract;
import com.cybetra.yami.ui.user.bean.DictionaryNewBean;
import com.cybetra.yami.ui.user.utils.FileUploader;
import com.quatatec.lib_component_common.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickVoiceRecordingPresenter extends BasePresenter<QuickVoiceContract.View> {

    /** Tips to read aloud (the voice-template dictionary, as for the voice signature). */
    public void queryVoiceTemp(String type) {
        // An empty or null type falls back to the voiceSignTemp dictionary, because
        // TextUtils.isEmpty covers both cases.
        subscribe2(ApiClient.getUserApi().getDictionary(TextUtils.isEmpty(type) ? "voiceSignTemp" : type),
                new HttpCallback<List<DictionaryNewBean>>() {
                    @Override
                    public void onSuccess(List<DictionaryNewBean> list) {
                        if (view != null) {
                            view.onQueryVoiceTemp(list);
                        }
                    }
                });
    }

    /** Uploads the recording (file type 3, voice), then saves it as a quick reply (chat/quick/voice/add). */
    public void uploadVoiceUrl(QuickVoiceRecordingBean bean) {
        FileUploader.upload(new File(bean.path), "3", url -> {
            // A null url means the upload failed: the view gets a fixed error text and no quick
            // reply is added.
            if (url == null) {
                if (view != null) {
                    view.uploadVoiceUrlError("上传失败");
                }
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("userData", url);
            // The duration is sent as text. For example, a voiceLength of 7 becomes "7".
            params.put("voiceReplyDuration", String.valueOf(bean.voiceLength));
            subscribe2(ApiClient.getLiveApi().addQuickReplyVoice(ApiClient.createStringJsonBody(params)),
                    new HttpCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            if (view != null) {
                                view.onAddVoiceSuccess();
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            // A failure shows the message as a toast and also passes the same
                            // message to the view's error method that the upload step uses.
                            ToastUtils.showToast(message);
                            if (view != null) {
                                view.uploadVoiceUrlError(message);
                            }
                        }
                    });
        });
    }
}
