/*
 * Asks the live API for the user's reserved messages with an empty JSON body and hands the result
 * to the view if it is still attached.
 */
package com.quatatec.plus.statistic.msgpresenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.BespokeMsgBean;
import com.quatatec.plus.statistic.msgcontract.BespokeMessageContract;

import java.util.HashMap;
import java.util.List;

public class BespokeMessagePresenter extends BasePresenter<BespokeMessageContract.BespokeMessageView> {

    /** My reserved messages (chat/bespoke/message/list); a failure shows the empty state. */
    public void requestMessages() {
        // The empty map becomes the body {}, so the request carries no parameters.
        subscribe2(ApiClient.getLiveApi().getBespokeMessages(ApiClient.createStringJsonBody(new HashMap<>())),
                new HttpCallback<List<BespokeMsgBean>>() {
                    @Override
                    public void onSuccess(List<BespokeMsgBean> list) {
                        if (view != null) {
                            view.showMessages(list);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failure calls showMessages with null, not showEmptyState, so
                        // showMessages has to accept null. A successful response with a null body
                        // reaches it the same way.
                        if (view != null) {
                            view.showMessages(null);
                        }
                    }
                });
    }
}
