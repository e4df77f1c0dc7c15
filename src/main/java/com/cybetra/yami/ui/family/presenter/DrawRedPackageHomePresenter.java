/*
 * Loads one page of family recruitment red packets and reports it to the attached view. The page
 * number and a fixed page size of 20 go into a JSON body. The callback passes the requested page
 * back with the list, or null on failure, so the view can tell a page-1 reload from an append, and
 * a failure from an empty page.
 */
package com.cybetra.yami.ui.family.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.family.bean.DrawRedPackageItemBean;
import com.cybetra.yami.ui.family.contract.DrawRedPackageHomeContract;

import java.util.HashMap;
import java.util.List;

public class DrawRedPackageHomePresenter extends BasePresenter<DrawRedPackageHomeContract.View> {

    /** Family recruitment red packets, 20 a page. */
    public void getFamilyListData(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", "20");
        subscribe2(ApiClient.getOrderApi().getFamilyRedPackageList(ApiClient.createStringJsonBody(params)), new HttpCallback<List<DrawRedPackageItemBean>>() {
            @Override
            public void onSuccess(List<DrawRedPackageItemBean> list) {
                // The view may have detached while the request ran; the result is then dropped.
                if (view != null) {
                    view.onQueryList(page, list);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (view != null) {
                    view.onQueryList(page, null);
                }
            }
        });
    }
}
