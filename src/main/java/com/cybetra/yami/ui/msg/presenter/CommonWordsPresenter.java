/*
 * Calls the phrase endpoints for the common words screen: list, add and delete. Each request goes
 * through subscribe2 with an HttpCallback, and results reach the view only while one is attached.
 * Add and delete show the server message as a toast on failure. The list request has no failure
 * handler here, so HttpCallback's own behaviour applies.
 */
package com.cybetra.yami.ui.msg.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.CommonWordsBean;
import com.cybetra.yami.ui.msg.contract.CommonWordsContract;
import com.quatatec.lib_component_common.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonWordsPresenter extends BasePresenter<CommonWordsContract.View> {

    /** My phrases (chat/common/words/list). */
    public void getCommonWordsData() {
        // No parameters are sent; the body is built from an empty map.
        subscribe2(ApiClient.getLiveApi().getCommonWords(ApiClient.createStringJsonBody(new HashMap<>())),
                new HttpCallback<CommonWordsBean>() {
                    @Override
                    public void onSuccess(CommonWordsBean bean) {
                        if (view != null) {
                            // The bean is passed on as it is, even when it is null.
                            view.getCommonWordsDataSuccess(bean);
                        }
                    }
                });
    }

    /** Saves a new phrase (chat/common/words/add). */
    public void saveCommonWords(String phrase) {
        Map<String, String> params = new HashMap<>();
        // The phrase is sent as given; this method does no trimming or empty check.
        params.put("phrase", phrase);
        subscribe2(ApiClient.getLiveApi().addCommonWords(ApiClient.createStringJsonBody(params)),
                new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (view != null) {
                            view.saveCommonWordsSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Only a toast follows a failure; the view is not called, so it keeps its
                        // current state.
                        ToastUtils.showToast(message);
                    }
                });
    }

    /** Deletes one phrase (chat/common/words/delete). */
    public void deleteCommonWord(String commonWordsId) {
        Map<String, String> params = new HashMap<>();
        // One id per call; deleting several phrases takes several requests.
        params.put("commonWordsId", commonWordsId);
        subscribe2(ApiClient.getLiveApi().deleteCommonWords(ApiClient.createStringJsonBody(params)),
                new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (view != null) {
                            // The success callback carries no id, so the view must remember which
                            // phrase it asked to delete.
                            view.deleteCommonWordSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showToast(message);
                    }
                });
    }
}
