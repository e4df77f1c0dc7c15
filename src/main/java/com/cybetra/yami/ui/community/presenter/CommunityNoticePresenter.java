/*
 * Pages through community notices: each queryCommunityNotice call records the page and sends a
 * JSON request, and the view receives the page number along with the list.
 */
package com.cybetra.yami.ui.community.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.community.bean.CommunityNoticeBean;
import com.cybetra.yami.ui.community.contract.CommunityNoticeContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Community notices, 20 a page. */
public class CommunityNoticePresenter extends BasePresenter<CommunityNoticeContract.View> {
    /** The page last asked for. */
    public int page = 1;

    public void queryCommunityNotice(int page) {
        this.page = page;
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", "20");
        subscribe2(ApiClient.getOrderApi().queryCommunityNotice(ApiClient.createStringJsonBody(params)), new HttpCallback<List<CommunityNoticeBean>>() {
            @Override
            protected void onSuccess(List<CommunityNoticeBean> list) {
                if (view != null) {
                    // The page passed here is the method parameter, so each response reports the
                    // page it asked for even if the field has moved on.
                    view.queryCommunityNoticeSuccess(page, list);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {
                    // A failure is given as a null list through the same view method, with no
                    // toast.
                    view.queryCommunityNoticeSuccess(page, null);
                }
            }
        });
    }
}
