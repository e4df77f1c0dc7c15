/*
 * Requests one page of system messages from the live API and passes the response to a
 * SysMessageObserver for the view.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.contract.SysMessageContract;
import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ChatListPresenter extends BasePresenter<SysMessageContract.SysMessageView>
        implements SysMessageContract.SysMessageCallback {

    /**
     * Page number sent with each request. In this class only a refresh changes it, resetting it to
     * 1.
     */
    public int pageIndex = 1;

    /**
     * Builds a JSON body such as pageIndex "1" and pageSize "20" with a fixed size of 20. The
     * typeFresh flag is also handed to the observer.
     */
    @Override
    public void loadPage(String v, boolean typeFresh) {
        if (typeFresh) {
            pageIndex = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(20));
        RequestBody body = ApiClient.createStringJsonBody(params);
        subscribe2(ApiClient.getLiveApi().getSysMessageList(body), new SysMessageObserver(this, typeFresh));
    }
}
