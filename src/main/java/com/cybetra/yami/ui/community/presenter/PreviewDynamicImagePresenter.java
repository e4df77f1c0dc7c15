/*
 * Backs the picture preview of a dynamic: it reads the dynamic back, sends a like or unlike, and
 * routes a chat-up result it is given to the view, with all results going to the attached View2.
 */
package com.cybetra.yami.ui.community.presenter;

import android.content.Context;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.core.contract.community.PreviewDynamicImageContract;
import com.cybetra.yami.ui.community.bean.CommunifyItemBean;
import com.cybetra.yami.ui.home.bean.ChatUpBean;

import java.util.HashMap;
import java.util.Map;

/** The photo preview of a dynamic: reads it back, likes / unlikes it, finishes a chat-up. */
public class PreviewDynamicImagePresenter extends BasePresenter<PreviewDynamicImageContract.View2> {

    public void setMContext(Context context) {
        // Sets the context field inherited from BasePresenter.
        this.context = context;
    }

    public void queryArticleDetail(String articleId) {
        subscribe2(ApiClient.getOrderApi().queryArticleDetail(articleId), new HttpCallback<CommunifyItemBean>() {
            @Override
            protected void onSuccess(CommunifyItemBean bean) {
                if (view != null) {
                    // Unlike the detail presenter, a null body is passed on as null, and error
                    // codes are passed on as received.
                    view.queryArticleDetailSuccess(bean);
                }
            }

            @Override
            protected void onFailure(String msg, int code) {
                if (view != null) {
                    view.queryArticleDetailFail(code);
                }
            }
        });
    }

    /** status 1 likes, 0 takes the like back; the view gets the dynamic as read back. */
    public void setGoodDynamic(String articleId, int status) {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("status", String.valueOf(status));
        // The response is read as a CommunifyItemBean, and a success with an empty body tells the
        // view nothing.
        subscribe2(ApiClient.getOrderApi().setArticleGood(ApiClient.createStringJsonBody(params)), new HttpCallback<CommunifyItemBean>() {
            @Override
            protected void onSuccess(CommunifyItemBean bean) {
                if (view != null && bean != null) {
                    view.onSetGoodDynamicSuccess(status == 1, bean);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {
                    // Failures go to the view with the tag "good" instead of a toast.
                    view.showErrorMsg(msg, "good");
                }
            }
        });
    }

    /** The chat-up was made (PreChatUpUtils); an author already chatted up is opened in a conversation. */
    public void chatUp(ChatUpBean chatUpBean, CommunifyItemBean item, Object chatSource, String chatHouseId) {
        // No request is made here; without a view or an item, the call does nothing.
        if (view == null || item == null) {
            return;
        }
        // Status 1 opens the conversation; any other or null status reports the given ChatUpBean
        // as a fresh chat-up.
        if (item.chatUpStatus != null && item.chatUpStatus == 1) {
            view.gotoConversation(item);
        } else {
            view.chatUpSuccess(item, chatUpBean);
        }
    }
}
