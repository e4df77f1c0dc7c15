/*
 * Fetches the kudos list for a comment and deletes interactive messages, passing each result to
 * the view. Each query first stores its page index, comment id and recalled customer id in public
 * fields, so a caller can reissue the same query or ask for the next page. Query results go to
 * queryPageSuccess or queryPageFail with the refresh flag the caller passed in. A delete result
 * reports the list position the caller supplied.
 */
package com.quatatec.plus.statistic.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.community.bean.DynamicInteractiveKudosListBean;
import com.quatatec.plus.statistic.contract.DynamicInteractiveKindListContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The likes of one of my dynamics (or comments), 20 a page; delete one. */
public class DynamicInteractiveKindListPresenter extends BasePresenter<DynamicInteractiveKindListContract.View> {
    /** The last query, for refresh and load-more. */
    public int pageIndex = 1;
    /**
     * Overwritten by every queryKudosList call, together with pageIndex; null is stored as given.
     */
    public String commentId;
    public String recalledCustomerId;

    /**
     * isRefresh is only passed back to the view, so it can tell a replace from an append.
     */
    public void queryKudosList(boolean isRefresh, int pageIndex, String commentId, String recalledCustomerId) {
        // The fields are set before the request goes out, so they hold the requested page even
        // when that request fails.
        this.pageIndex = pageIndex;
        this.commentId = commentId;
        this.recalledCustomerId = recalledCustomerId;
        Map<String, String> params = new HashMap<>();
        // Null ids become "", so both keys are always sent and the map holds no null values.
        params.put("commentId", commentId == null ? "" : commentId);
        params.put("recalledCustomerId", recalledCustomerId == null ? "" : recalledCustomerId);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", "20");
        subscribe2(ApiClient.getOrderApi().queryInteractiveKudos(ApiClient.createStringJsonBody(params)), new HttpCallback<List<DynamicInteractiveKudosListBean>>() {
            @Override
            protected void onSuccess(List<DynamicInteractiveKudosListBean> list) {
                if (view != null) {
                    // A successful call with a null list takes the same path as a failure; an
                    // empty list still counts as a success.
                    if (list == null) {
                        view.queryPageFail(isRefresh);
                    } else {
                        view.queryPageSuccess(isRefresh, list);
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {
                    view.queryPageFail(isRefresh);
                }
            }
        });
    }

    /**
     * position is not sent to the server; it is only returned in the success callback so the view
     * can remove that row.
     */
    public void deleteInteractiveMsg(String messageId, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("messageId", messageId);
        subscribe2(ApiClient.getOrderApi().deleteInteractiveMessage(ApiClient.createStringJsonBody(params)), new HttpCallback<Object>() {
            @Override
            protected void onSuccess(Object o) {
                if (view != null) {
                    view.deleteInteractiveMsgSuccess(position);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {
                    // The server's message is passed on to the view, which decides how to show it.
                    view.deleteInteractiveMsgFail(msg);
                }
            }
        });
    }
}
