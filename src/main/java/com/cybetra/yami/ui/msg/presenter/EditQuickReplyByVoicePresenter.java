/*
 * Manages quick-reply voice clips: listing them, saving their order, deleting them and opening the
 * recorder sheet. Reorder and delete both send the ids of the given beans, in list order, under
 * customReplyIds, built by ids(). The list and delete calls show failures as a toast. The sort
 * call has no failure handler here. recordVoice depends on the activity held by BasePresenter.
 */
package com.cybetra.yami.ui.msg.presenter;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.QuickReplyVoiceBean;
import com.cybetra.yami.ui.msg.bean.QuickReplyVoiceResult;
import com.cybetra.yami.ui.msg.contract.EditQuickReplyByVoiceContract;
import com.cybetra.yami.ui.msg.dialog.QuickVoiceRecordingDialogFragment;
import com.quatatec.lib_component_common.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditQuickReplyByVoicePresenter extends BasePresenter<EditQuickReplyByVoiceContract.View> {

    /** My voices (chat/quick/voice/list). */
    public void getVoiceList() {
        subscribe2(ApiClient.getLiveApi().getQuickReplyVoiceList(ApiClient.createStringJsonBody(new HashMap<>())),
                new HttpCallback<QuickReplyVoiceResult>() {
                    @Override
                    public void onSuccess(QuickReplyVoiceResult result) {
                        if (view != null) {
                            // A null result reaches the view as a null list and a total of 0.
                            view.onGetVoiceListSuccess(result == null ? null : result.list, result == null ? 0 : result.total);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showToast(message);
                    }
                });
    }

    /** Saves the shown order (chat/quick/voice/sort). */
    public void sortVoice(List<QuickReplyVoiceBean> list) {
        // The order of the list is the order saved; the server receives only ids.
        subscribe2(ApiClient.getLiveApi().sortQuickReplyVoice(ApiClient.createJsonBody(ids(list))),
                new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (view != null) {
                            view.onSortVoiceSuccess();
                        }
                    }
                });
    }

    /** Deletes the ticked voices (chat/quick/voice/delete). */
    public void delectVoice(List<QuickReplyVoiceBean> list) {
        subscribe2(ApiClient.getLiveApi().deleteQuickReplyVoice(ApiClient.createJsonBody(ids(list))),
                new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (view != null) {
                            // Hands the same list back so the view can remove exactly those rows.
                            view.onDeleteVoiceSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showToast(message);
                    }
                });
    }

    /** Opens the recorder sheet. */
    public void recordVoice(String sourcePage) {
        // The sheet opens only when the activity is a FragmentActivity; otherwise the call does
        // nothing.
        if (activity instanceof FragmentActivity) {
            QuickVoiceRecordingDialogFragment.Companion.show(((FragmentActivity) activity).getSupportFragmentManager(), sourcePage);
        }
    }

    private static JSONObject ids(List<QuickReplyVoiceBean> list) {
        List<Long> ids = new ArrayList<>();
        // Each bean adds one id, duplicates included. An empty list sends an empty array, and a
        // null list throws NullPointerException here.
        for (QuickReplyVoiceBean bean : list) {
            ids.add(bean.customReplyId);
        }
        JSONObject json = new JSONObject();
        // Both the sort and delete endpoints read this key.
        json.put("customReplyIds", ids);
        return json;
    }
}
