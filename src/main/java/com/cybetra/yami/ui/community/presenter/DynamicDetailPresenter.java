/*
 * Backs the detail screen of one dynamic: each action sends one request through ApiClient and, on
 * success, calls the matching method of the attached view, while failures of the write actions
 * show the server message as a toast. Unlike the list presenter, it leaves the CommunifyItemBean
 * unchanged and tells the view the like state from before the request.
 */
package com.cybetra.yami.ui.community.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.community.bean.CommunifyItemBean;
import com.cybetra.yami.ui.community.contract.DynamicDetailContract;
import com.cybetra.yami.ui.home.bean.ChatUpBean;
import com.quatatec.lib_component_common.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/** Dynamic detail: read it, like / unlike, chat up the author, follow the author, delete one's own. */
public class DynamicDetailPresenter extends BasePresenter<DynamicDetailContract.View> {

    public void queryArticleDetail(String articleId) {
        // The article id goes into the call itself, not into a JSON body.
        subscribe2(ApiClient.getOrderApi().queryArticleDetail(articleId), new HttpCallback<CommunifyItemBean>() {
            @Override
            protected void onSuccess(CommunifyItemBean bean) {
                if (view != null) {
                    // A null body becomes an empty CommunifyItemBean, so the view never receives
                    // null here.
                    view.queryArticleDetailSuccess(bean == null ? new CommunifyItemBean() : bean);
                }
            }

            @Override
            protected void onFailure(String msg, int code) {
                if (view != null) {
                    // the server answers 6002 for a dynamic that no longer exists
                    view.queryArticleDetailFail(code == 6002 ? 4017 : code);
                }
            }
        });
    }

    public void setGoodDynamic(CommunifyItemBean item) {
        if (item == null) {
            return;
        }
        // A null like state counts as 0, meaning not liked.
        int before = item.goodStatus == null ? 0 : item.goodStatus;
        Map<String, String> params = new HashMap<>();
        params.put("articleId", item.articleId);
        // The request flips the state: a previous value of 1 sends 0, and a previous 0 or any
        // other value sends 1.
        params.put("status", before == 1 ? "0" : "1");
        subscribe2(ApiClient.getOrderApi().setArticleGood(ApiClient.createStringJsonBody(params)), new HttpCallback<Object>() {
            @Override
            protected void onSuccess(Object o) {
                if (view != null) {
                    // The view gets the state from before the change, not the new one; for
                    // example, unliking passes 1.
                    view.onSetGoodDynamicSuccess(before);
                }
            }

            @Override
            protected void onFailure(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public void chatUp(CommunifyItemBean item) {
        if (item == null) {
            return;
        }
        // An author already chatted up (status 1) is opened in a conversation without any request.
        if (item.chatUpStatus != null && item.chatUpStatus == 1) {
            if (view != null) {
                view.gotoConversation(item);
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("articleId", item.articleId);
        params.put("targetCustomerId", item.customerId);
        subscribe2(ApiClient.getOrderApi().chatUpArticle(ApiClient.createStringJsonBody(params)), new HttpCallback<ChatUpBean>() {
            @Override
            protected void onSuccess(ChatUpBean bean) {
                if (view != null) {
                    // Unlike the list version, there is no button view to hand back, only the item
                    // and the server's ChatUpBean.
                    view.chatUpSuccess(item, bean);
                }
            }

            @Override
            protected void onFailure(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /** status 1 follows the author, 0 unfollows. */
    public void attention(String customerId, int status) {
        Map<String, String> params = new HashMap<>();
        params.put("targetCustomerId", customerId);
        // The status is sent as given and echoed back to the view, which learns only which way the
        // change went.
        params.put("status", String.valueOf(status));
        subscribe2(ApiClient.getOrderApi().attentionUser(ApiClient.createStringJsonBody(params)), new HttpCallback<Object>() {
            @Override
            protected void onSuccess(Object o) {
                if (view != null) {
                    view.addOrRemoveFansSuccess(status);
                }
            }

            @Override
            protected void onFailure(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public void deleteDynamic(String articleId) {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        subscribe2(ApiClient.getOrderApi().deleteArticle(ApiClient.createStringJsonBody(params)), new HttpCallback<Object>() {
            @Override
            protected void onSuccess(Object o) {
                if (view != null) {
                    // A fixed success text is handed to the view; the article id is not passed
                    // back.
                    view.deleteDynamicSuccess("删除成功");
                }
            }

            @Override
            protected void onFailure(String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
