/*
 * Sends three independent requests for the games tab: the online game list, a page of game rooms,
 * and a game match. Room paging sends both a page number and the last seen sequence id, and the
 * page number is returned with the rooms. A rooms failure reaches showRooms as a null list. The
 * other two calls override only onSuccess.
 */
package com.quatatec.plus.statistic.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.home.bean.GameOnlineInfoBean;
import com.cybetra.yami.ui.home.bean.GameRoomBean;
import com.cybetra.yami.ui.home.bean.MatchGameInfoBean;
import com.quatatec.plus.statistic.contract.GameTabContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Games tab: online mini games, the game-room hall (paged by the last room's seqid) and game matching. */
public class GameTabPresenter extends BasePresenter<GameTabContract.GameTabView> {

    public void loadOnlineGames() {
        subscribe2(ApiClient.getOrderApi().getOnlineGames(), new HttpCallback<List<GameOnlineInfoBean>>() {
            @Override
            protected void onSuccess(List<GameOnlineInfoBean> list) {
                if (view != null) {
                    view.showOnlineGames(list);
                }
            }
        });
    }

    /**
     * The caller supplies the page size and the cursor; lastSeqId is sent as decimal text, so 1024
     * becomes "1024".
     */
    public void loadRooms(int page, int pageSize, long lastSeqId) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("lastSeqId", String.valueOf(lastSeqId));
        subscribe2(ApiClient.getOrderApi().getGameRooms(ApiClient.createStringJsonBody(params)), new HttpCallback<List<GameRoomBean>>() {
            @Override
            protected void onSuccess(List<GameRoomBean> list) {
                if (view != null) {
                    // The requested page is passed back so the view can tell the first page from a
                    // later one.
                    view.showRooms(page, list);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {
                    // A failure uses the same view method as a success, marked by a null list.
                    view.showRooms(page, null);
                }
            }
        });
    }

    public void startMatch(int gameId) {
        Map<String, String> params = new HashMap<>();
        // The game id is sent as text, so 7 becomes "7".
        params.put("gameId", String.valueOf(gameId));
        subscribe2(ApiClient.getOrderApi().matchGame(ApiClient.createStringJsonBody(params)), new HttpCallback<MatchGameInfoBean>() {
            @Override
            protected void onSuccess(MatchGameInfoBean bean) {
                if (view != null) {
                    // The bean is passed on without a null check.
                    view.onMatchGameInfo(bean);
                }
            }
        });
    }
}
