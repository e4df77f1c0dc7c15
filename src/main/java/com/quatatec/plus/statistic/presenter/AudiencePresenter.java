package com.quatatec.plus.statistic.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.utils.LoginManager;
import com.cybetra.yami.ui.live.model.CurrentLiveInfoBean;
import com.cybetra.yami.ui.live.model.LiveUserCardBean;
import com.cybetra.yami.ui.live.utils.OperateMemberInfo;
import com.cyveno.littlesweet.share.ShareInfo;
import com.cyveno.littlesweet.share.ui.ShareDialog;
import com.quatatec.plus.statistic.contract.LiveRoomContract;
import com.quatatec.plus.statistic.util.EventBusHelper;
import com.quatatec.plus.statistic.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Live room (audience): loads the room and enters or leaves it on the server, loads user cards and
 * does managers' actions, follows the anchor, keeps the swipe list of rooms and shares the room.
 * The room's extras (contests, PK state, medals, tasks, banners, red packets, first recharge,
 * backgrounds, bubbles) have no server here and stay as the screen starts them: not shown.
 */
public class AudiencePresenter extends BasePresenter<LiveRoomContract.AudienceView> {
    private FragmentActivity fragmentActivity;
    /**
     * The room entered on the server (null when none), so a switch leaves it first.
     */
    private String enteredRoomId;

    public void setActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
        this.context = fragmentActivity;
    }

    /**
     * Forgets the entered room, for a fresh start in the same screen.
     */
    public void initRoomState() {
        enteredRoomId = null;
    }

    private static Map<String, String> params(String... kv) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            params.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return params;
    }

    /**
     * Loads the room; the screen gets it (or null on failure, which closes it) and then joins the
     * channel and the chat. rejoin = after a short network loss.
     */
    public void loadLiveInfo(String roomId, boolean rejoin) {
        subscribe2(ApiClient.getLiveApi().getLiveRoomInfo(ApiClient.createStringJsonBody(params("roomId", roomId))),
                new HttpCallback<CurrentLiveInfoBean>() {
                    @Override
                    protected void onSuccess(CurrentLiveInfoBean data) {
                        if (!TextUtils.equals(enteredRoomId, data.roomId)) {
                            if (enteredRoomId != null) {
                                exitLiveRoom(enteredRoomId);
                            }
                            joinChatRoom(data.roomId);
                        }
                        if (view != null) {
                            view.onLiveInfoLoaded(data, rejoin);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        ToastUtil.show(msg);
                        if (view != null) {
                            view.onLiveInfoLoaded(null, rejoin);
                        }
                    }
                });
    }

    /**
     * Enters the room on the server (its viewer list); the IM room is joined by the chat model.
     */
    public void joinChatRoom(String roomId) {
        if (!LoginManager.isLogin() || TextUtils.isEmpty(roomId) || TextUtils.equals(roomId, enteredRoomId)) {
            return;
        }
        enteredRoomId = roomId;
        subscribe2(ApiClient.getLiveApi().joinLiveRoom(ApiClient.createStringJsonBody(params("roomId", roomId))), new HttpCallback<Object>());
    }

    public void exitLiveRoom(String roomId) {
        if (TextUtils.equals(roomId, enteredRoomId)) {
            enteredRoomId = null;
        }
        if (LoginManager.isLogin() && !TextUtils.isEmpty(roomId)) {
            subscribe2(ApiClient.getLiveApi().exitLiveRoom(ApiClient.createStringJsonBody(params("roomId", roomId))), new HttpCallback<Object>());
        }
    }

    /**
     * The engine still streams a voice room: leave it the same way.
     */
    public void exitVoiceRoom(String roomId) {
        exitLiveRoom(roomId);
    }

    /**
     * leaveType 1 = swiped to the next room, 2 = closed.
     */
    public void reportLeaveRoom(String uid, String roomId, String liveTypeId, int leaveType) {
        if (LoginManager.isLogin()) {
            subscribe2(ApiClient.getLiveApi().reportLeaveLiveRoom(ApiClient.createStringJsonBody(params("uid", uid, "roomId", roomId,
                    "liveTypeId", liveTypeId, "leaveType", String.valueOf(leaveType)))), new HttpCallback<Object>());
        }
    }

    /**
     * After a short network loss: enter again the rooms that were open (params roomId).
     */
    public void rejoinRooms(List<Map<String, String>> rooms) {
        for (Map<String, String> room : rooms) {
            enteredRoomId = null;
            joinChatRoom(room.get("roomId"));
        }
        rooms.clear();
    }

    /**
     * A guide room (new-user tour) is over: close it.
     */
    public void checkExitRoom() {
        if (view != null) {
            view.leaveRoom(2);
        }
    }

    public void loadRoomIds() {
        subscribe2(ApiClient.getLiveApi().getLiveRoomIds(ApiClient.createStringJsonBody(params())), new HttpCallback<List<String>>() {
            @Override
            protected void onSuccess(List<String> data) {
                if (view != null && data != null) {
                    view.onRoomIdsLoaded(data.toArray(new String[0]));
                }
            }
        });
    }

    public void loadUserCard(String viewUid, String viewCustomerId, String myUid, String myCustomerId, String roomId, int manageLevel) {
        subscribe2(ApiClient.getLiveApi().getLiveUserCard(ApiClient.createStringJsonBody(params("viewUid", viewUid, "viewCustomerId", viewCustomerId,
                "roomId", roomId))), new HttpCallback<LiveUserCardBean>() {
            @Override
            protected void onSuccess(LiveUserCardBean data) {
                if (view != null) {
                    view.onUserCardLoaded(data, "live", manageLevel);
                }
            }

            @Override
            protected void onFailure(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    public void operateMember(OperateMemberInfo info) {
        subscribe2(ApiClient.getLiveApi().operateLiveMember(ApiClient.createStringJsonBody(params("roomId", TextUtils.isEmpty(info.roomId) ? enteredRoomId : info.roomId,
                "memberCustomerId", info.customerId, "type", String.valueOf(info.type), "duration", String.valueOf(info.duration)))), new HttpCallback<Object>() {
            @Override
            protected void onSuccess(Object data) {
                ToastUtil.show("操作成功");
            }

            @Override
            protected void onFailure(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Follows the anchor; the room hears it as ON_LIVE_FOLLOW 1.
     */
    public void follow(String anchorCustomerId) {
        subscribe2(ApiClient.getOrderApi().attentionUser(ApiClient.createStringJsonBody(params("targetCustomerId", anchorCustomerId, "status", "1"))),
                new HttpCallback<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        EventBusHelper.post("ON_LIVE_FOLLOW", 1);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        ToastUtil.show(msg);
                    }
                });
    }

    public void share(String shareLinkUrl, String shareTitle, String shareContent, String shareIcon, int defaultIcon) {
        if (fragmentActivity == null) {
            return;
        }
        ShareInfo info = new ShareInfo(1);
        info.imageUrl = shareIcon;
        info.content = shareTitle;
        info.description = shareContent;
        info.shareUrl = shareLinkUrl;
        ShareDialog.Companion.show(fragmentActivity, "分享直播间", info);
    }

    public void finishLiveGame(String roomId) {
    }

    public void reportShareSuccess(String roomId, String customerId) {
    }

    public void reportDailyTask(String anchorCustomerId, String customerId, String roomId, String taskType, String taskValue) {
    }

    public void loadWelcomeWords() {
    }

    public void loadUserTaskConfig(int roomType) {
    }

    public void loadRoomBackground() {
    }

    public void loadHotContestsConfig(String anchorCustomerId) {
    }

    public void loadMedalInfo() {
    }

    public void loadUnreadCount() {
    }

    public void loadDailyTaskConfig(String customerId, int roomType) {
    }

    public void loadTaskRedPoint(String customerId, int roomType) {
    }

    public void requestMyBubbles(String scene, int page) {
    }

    public void requestFirstChargeBonus() {
    }

    public void loadFirstChargeDisplay() {
    }

    public void loadXingGuanBanner() {
    }

    public void loadAdvertising(String appId, String liveTypeId, String roomId) {
    }

    public void loadRoomConfig(String appId, String liveTypeId) {
    }

    public void loadRankPhotos(String rankType, String anchorUid, String roomId, String roomType) {
    }

    public void loadRedPackageInfo(String roomId) {
    }

    public void loadWaitReceiveRedp() {
    }

    public void loadFlowerSwitch(String roomId, String anchorCustomerId) {
    }

    public void loadHotWords(String roomId, String liveTypeId, String type) {
    }

    public void loadPkState(String roomId) {
    }

    public void loadAnchorUser(String anchorCustomerId) {
    }
}
