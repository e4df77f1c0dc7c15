/*
 * Loads a page of online players and follows a player. Each page request sends the customer id of
 * the last player already shown as a cursor. The requested page number is returned with the
 * players. A follow returns the target's id along with the server's answer, and a failed follow
 * shows a toast.
 */
package com.quatatec.plus.statistic.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.home.bean.OnlinePlayerBean;
import com.cybetra.yami.ui.home.bean.UserFollowBean;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.quatatec.plus.statistic.contract.OnlinePlayerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Players online now (20 a page, after the last player shown) and following one into the room they are in. */
public class OnlinePlayerPresenter extends BasePresenter<OnlinePlayerView.Listener> {

    public void loadPlayers(int page, OnlinePlayerBean lastPlayer) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", "20");
        // The cursor is "" when there is no last player or its id is null, which is the case for
        // the first page.
        params.put("lastCustomerId", lastPlayer == null || lastPlayer.customerId == null ? "" : lastPlayer.customerId);
        subscribe2(ApiClient.getOrderApi().getOnlinePlayers(ApiClient.createStringJsonBody(params)), new HttpCallback<List<OnlinePlayerBean>>() {
            @Override
            protected void onSuccess(List<OnlinePlayerBean> list) {
                if (view != null) {
                    // The list is passed on without a null check.
                    view.onPlayersLoaded(page, list);
                }
            }
        });
    }

    public void followUser(String customerId) {
        Map<String, String> params = new HashMap<>();
        params.put("targetCustomerId", customerId);
        subscribe2(ApiClient.getOrderApi().followUserRoom(ApiClient.createStringJsonBody(params)), new HttpCallback<UserFollowBean>() {
            @Override
            protected void onSuccess(UserFollowBean bean) {
                // A null answer is dropped; the customer id is passed back so the view can match
                // the answer to its row.
                if (view != null && bean != null) {
                    view.onFollowResult(customerId, bean);
                }
            }

            @Override
            protected void onFailure(String msg) {
                // The toast is shown whether or not a view is attached.
                ToastUtils.show(msg);
            }
        });
    }
}
