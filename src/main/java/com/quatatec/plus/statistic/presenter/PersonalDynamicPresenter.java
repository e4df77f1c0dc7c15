/*
 * Loads a page of one user's dynamics and sends delete and share reports. The list request posts
 * type, paging, loadTime and target customer to getDynamicList. A success returns the refresh flag
 * with the data, while a failure calls a separate view method that gets no flag. Delete and share
 * send no result back to the view.
 */
package com.quatatec.plus.statistic.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.community.model.DynamicHomeOutModel;
import com.quatatec.plus.statistic.contract.PersonalDynamicContract;

import java.util.HashMap;
import java.util.Map;

/** One user's dynamics (type "4", 20 a page after loadTime), delete and share report. */
public class PersonalDynamicPresenter extends BasePresenter<PersonalDynamicContract.IView> {

    public void getDynamicList(boolean isRefresh, int pageIndex, String loadTime, String type, String customerId) {
        Map<String, String> params = new HashMap<>();
        // type comes from the caller as it is, with no default value.
        params.put("type", type);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", "20");
        // The ternary applies to the whole || expression: a refresh, or a null loadTime, sends "",
        // and only a load-more sends the stored time.
        params.put("loadTime", isRefresh || loadTime == null ? "" : loadTime);
        // A null customer id is sent as "", so the key is always present.
        params.put("targetCustomerId", customerId == null ? "" : customerId);
        subscribe2(ApiClient.getOrderApi().getDynamicList(ApiClient.createStringJsonBody(params)), new HttpCallback<DynamicHomeOutModel>() {
            @Override
            protected void onSuccess(DynamicHomeOutModel data) {
                if (view != null) {
                    view.onDynamicListResult(isRefresh, data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {
                    // This callback has no refresh flag, so the view has to remember whether it
                    // was refreshing or loading more.
                    view.onDynamicLoadFailed();
                }
            }
        });
    }

    public void deleteDynamic(String dynamicId, String customerId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", dynamicId);
        params.put("customerId", customerId);
        // Both ids are put into the map as given, null included.
        subscribe2(ApiClient.getOrderApi().deleteDynamic(ApiClient.createStringJsonBody(params)), new HttpCallback<Object>());
    }

    public void reportShare(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        subscribe2(ApiClient.getOrderApi().reportDynamicShare(ApiClient.createStringJsonBody(params)), new HttpCallback<Object>());
    }
}
