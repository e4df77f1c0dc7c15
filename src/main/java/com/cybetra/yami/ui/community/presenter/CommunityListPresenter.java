/*
 * Runs a community dynamics list: it posts JSON requests through ApiClient and reports each result
 * back to the attached view. setPageType and setTargetId set what queryDynamicList asks for, so
 * they must be called before it. The like and chat-up calls work on the CommunifyItemBean that the
 * list row holds, and every failure shows the server message as a toast.
 */
package com.cybetra.yami.ui.community.presenter;

import android.widget.ImageView;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.community.bean.CommunifyItemBean;
import com.cybetra.yami.ui.community.contract.CommunityListContract;
import com.cybetra.yami.ui.community.view.DynamicLikeView;
import com.cybetra.yami.ui.home.bean.ChatUpBean;
import com.quatatec.lib_component_common.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Community dynamics list (page type 1 recommend, 2 followed, 3 mine, 4 someone's; 20 a page):
 * like / unlike, chat up an author.
 */
public class CommunityListPresenter extends BasePresenter<CommunityListContract.CommunityListView> {
    private int pageType = 1;
    /**
     * A null value is sent as an empty targetCustomerId.
     */
    private String targetId;
    /** The page last asked for. */
    public int pageNumber = 1;

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void queryDynamicList(int pageNumber) {
        // Recorded before the request; the callbacks below use the parameter, not this field, so a
        // response still carries its own page even if a later call has changed the field.
        this.pageNumber = pageNumber;
        Map<String, String> params = new HashMap<>();
        params.put("pageType", String.valueOf(pageType));
        params.put("targetCustomerId", targetId == null ? "" : targetId);
        params.put("pageIndex", String.valueOf(pageNumber));
        params.put("pageSize", "20");
        subscribe2(ApiClient.getOrderApi().queryArticleList(ApiClient.createStringJsonBody(params)), new HttpCallback<List<CommunifyItemBean>>() {
            @Override
            protected void onSuccess(List<CommunifyItemBean> list) {
                if (view != null) {
                    view.onQueryDynamicListSuccess(pageNumber, list);
                }
            }

            @Override
            protected void onFailure(String msg) {
                ToastUtils.show(msg);
                if (view != null) {
                    // A failure reaches the view through the same method, with a null list in
                    // place of the items.
                    view.onQueryDynamicListSuccess(pageNumber, null);
                }
            }
        });
    }

    /** Likes the dynamic when it is not liked by me yet, else takes the like back. */
    public void setGoodDynamic(CommunifyItemBean item, DynamicLikeView likeView) {
        if (item == null) {
            return;
        }
        // Null or any value other than 1 counts as not liked, so the request likes; for example,
        // goodStatus 1 sends status 0.
        boolean like = item.goodStatus == null || item.goodStatus != 1;
        Map<String, String> params = new HashMap<>();
        params.put("articleId", item.articleId);
        params.put("status", like ? "1" : "0");
        subscribe2(ApiClient.getOrderApi().setArticleGood(ApiClient.createStringJsonBody(params)), new HttpCallback<Object>() {
            @Override
            protected void onSuccess(Object o) {
                // The item changes only after the server agrees. For example, unliking with
                // goodNum 5 leaves 4, and unliking with goodNum null gives max(0, -1) = 0, so the
                // count is never negative.
                item.goodStatus = like ? 1 : 0;
                int num = item.goodNum == null ? 0 : item.goodNum;
                item.goodNum = Math.max(0, num + (like ? 1 : -1));
                if (view != null) {
                    view.onSetGoodDynamicSuccess(like, item, likeView);
                }
            }

            @Override
            protected void onFailure(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /** Chats the author up (once); an author already chatted up is opened in a conversation. */
    public void chatUp(CommunifyItemBean item, ImageView chatupView) {
        if (item == null) {
            return;
        }
        // When the author is already chatted up, the view opens the conversation and no request is
        // made.
        if (item.chatUpStatus != null && item.chatUpStatus == 1) {
            if (view != null) {
                view.gotoConversation(item);
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("articleId", item.articleId);
        params.put("targetCustomerId", item.customerId);
        // The row's ImageView that was passed in is handed back to the view together with the
        // server's ChatUpBean.
        subscribe2(ApiClient.getOrderApi().chatUpArticle(ApiClient.createStringJsonBody(params)), new HttpCallback<ChatUpBean>() {
            @Override
            protected void onSuccess(ChatUpBean bean) {
                if (view != null) {
                    view.chatUpSuccess(item, chatupView, bean);
                }
            }

            @Override
            protected void onFailure(String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
