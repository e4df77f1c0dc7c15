/*
 * Works out the chat-up for a dynamic item. An item already chatted up is answered at once with an
 * empty ChatUpBean. Otherwise the article id and author id are posted to the chatUpArticle
 * endpoint, and the parsed result goes to the callback. A failure only shows a toast and never
 * reaches the callback.
 */
package com.cybetra.yami.ui.community.activity;

import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.http.RxUtils;
import com.cybetra.yami.ui.community.bean.CommunifyItemBean;
import com.cybetra.yami.ui.home.bean.ChatUpBean;
import com.quatatec.lib_component_common.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/** Chat-up from a dynamic: asks the server for the chat-up (its text and gift) and hands it on; an author already chatted up gets null. */
final class PreChatUpUtils {
    interface Callback {
        void onChatUp(ChatUpBean chatUpBean);
    }

    private PreChatUpUtils() {
    }

    static void showPreChatUp(String sourcePage, CommunifyItemBean item, SourceType sourceType, String currentPage,
                              Object chatSource, float rawX, float rawY, Callback callback) {
        if (item == null) {
            return;
        }
        // chatUpStatus is a boxed value, so the null check comes before the comparison to avoid
        // unboxing null; status 1 skips the request.
        if (item.chatUpStatus != null && item.chatUpStatus == 1) {
            callback.onChatUp(new ChatUpBean());
            return;
        }
        // Both ids go in as strings, and a null id still goes into the map, since HashMap accepts
        // null values.
        Map<String, String> params = new HashMap<>();
        params.put("articleId", item.articleId);
        params.put("targetCustomerId", item.customerId);
        RxUtils.subscribe(ApiClient.getOrderApi().chatUpArticle(ApiClient.createStringJsonBody(params)), new HttpCallback<ChatUpBean>() {
            @Override
            protected void onSuccess(ChatUpBean bean) {
                callback.onChatUp(bean);
            }

            @Override
            protected void onFailure(String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
