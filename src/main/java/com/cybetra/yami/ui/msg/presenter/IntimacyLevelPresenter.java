/*
 * Loads the caller's intimacy with one other user together with the level list:
 * queryIntimacyLevelInfo posts targetCustomerId as a JSON body through subscribe2 and passes the
 * IntimacyLevelBean to the view on success.
 */
package com.cybetra.yami.ui.msg.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.IntimacyLevelBean;
import com.cybetra.yami.ui.msg.contract.IntimacyLevelContract;

import java.util.HashMap;
import java.util.Map;

public class IntimacyLevelPresenter extends BasePresenter<IntimacyLevelContract.View> {

    /** My intimacy with targetCustomerId and the level list (relation/intimacy/level/info). */
    public void queryIntimacyLevelInfo(String targetCustomerId) {
        Map<String, String> params = new HashMap<>();
        // HashMap accepts a null value, so a null id is put into the map as it is.
        params.put("targetCustomerId", targetCustomerId);
        subscribe2(ApiClient.getOrderApi().getIntimacyLevelInfo(ApiClient.createStringJsonBody(params)),
                new HttpCallback<IntimacyLevelBean>() {
                    @Override
                    public void onSuccess(IntimacyLevelBean bean) {
                        // Only a success is forwarded, and only while a view is attached.
                        if (view != null) {
                            view.queryIntimacyLevelInfoSuccess(bean);
                        }
                    }
                });
    }
}
