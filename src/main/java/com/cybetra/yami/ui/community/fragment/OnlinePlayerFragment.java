/*
 * Shows online players in a vertical paged list. Tapping a player opens their profile, and
 * following a player joins the room they are in. OnlinePlayerPresenter does the loading and
 * following and answers through onPlayersLoaded and onFollowResult. Each non-empty result updates
 * page and lastPlayer, and onLoadMore sends page + 1 with lastPlayer; refresh, pull-to-refresh,
 * the lazy load and the refresh event all restart from page 1 with no last player. location
 * carries the tapped row from onFollowClick to the tracking in onFollowResult.
 */
package com.cybetra.yami.ui.community.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyveno.littlesweet.R;
import com.quatatec.plus.statistic.contract.OnlinePlayerView;
import com.quatatec.plus.statistic.hint.Toaster;
import com.quatatec.plus.statistic.listener.RefreshLoadMoreListener;
import com.quatatec.plus.statistic.presenter.OnlinePlayerPresenter;
import com.quatatec.plus.statistic.refresh.RefreshLayout;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.base.BaseFragment;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.utils.LoginManager;
import com.cybetra.yami.common.utils.NSMap;
import com.cybetra.yami.ui.chatroom.view.activity.ChatRoomCheckActivity;
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity;
import com.cybetra.yami.ui.home.adapter.HomeOnlinePlayerAdapter;
import com.cybetra.yami.ui.home.bean.OnlinePlayerBean;
import com.cybetra.yami.ui.home.bean.UserFollowBean;
import com.cybetra.yami.ui.live.view.activity.AudienceActivity;
import com.cybetra.yami.ui.user.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 在线玩家
 */

public class OnlinePlayerFragment extends BaseFragment<OnlinePlayerPresenter> implements OnlinePlayerView.Listener, HomeOnlinePlayerAdapter.Listener, RefreshLoadMoreListener {

    @BindView(R.id.layout_empty_view)
    LinearLayout layoutEmptyView;
    @BindView(R.id.home_error_tv)
    TextView homeErrorTv;
    @BindView(R.id.home_rv)
    RecyclerView mRecyclerView;

    /**
     * Page number of the first request, and the page whose results replace the list instead of
     * extending it.
     */
    public final static int FIRST_PAGE = 1;
    private HomeOnlinePlayerAdapter onlinePlayerAdapter;
    private int page = FIRST_PAGE;
    /**
     * Last player of the most recent non-empty result, sent with the next page request.
     */
    private OnlinePlayerBean lastPlayer;
    /**
     * Zero-based adapter position of the last logged-in follow tap, read later by onFollowResult
     * for tracking.
     */
    private int location;

    private void showEmptyView(boolean isShow) {
        if (isShow) {
            layoutEmptyView.setVisibility(View.VISIBLE);
            homeErrorTv.setText("暂无玩友在线哦～");
        } else {
            layoutEmptyView.setVisibility(View.GONE);
        }
    }

    private void loadFirstPage() {
        if (presenter != null) {
            presenter.loadPlayers(1, null);
        }
    }

    /**
     * The adapter is created here, so onPlayersLoaded, which does not null-check it, depends on
     * initPresenter having run.
     */
    @Override
    public void initPresenter() {
        presenter.attachView(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        onlinePlayerAdapter = new HomeOnlinePlayerAdapter(context);
        onlinePlayerAdapter.setListener(this);
        mRecyclerView.setAdapter(onlinePlayerAdapter);
    }

    /**
     * Branches on bean.state. 1 and 2 open room screens, 3 only tracks, 4 to 8 do nothing, values
     * above 8 ask for an update, and any other value (0 or below) reports that the player has
     * left. Only states 1, 2 and 3 send the tracking event.
     */
    @Override
    public void onFollowResult(String customerId, UserFollowBean bean) {
        if (context != null) {
            boolean isTrack = true;
            if (bean.state == 1) {
                //跳转到语聊房
                AudienceActivity.start(context, null, String.valueOf(bean.roomId), "12");
            } else if (bean.state == 2) {
                //跳转到聊天房
                ChatRoomCheckActivity.start(context, String.valueOf(bean.roomId), "");
            } else if (bean.state != 3) {
                isTrack = false;
                // 状态 4~8 不做处理
                if (bean.state != 4 && bean.state != 5 && bean.state != 6 && bean.state != 7 && bean.state != 8) {
                    if (bean.state > 8) {
                        ToastUtils.show("当前版本不支持该游戏，请更新最新版本");
                    } else {
                        // Example: state 0 for customer 42 resets inRoomType and gaming on the
                        // first list entry with that customerId. The list is redrawn even when no
                        // entry matched.
                        Toaster.show("Ta刚刚离开了房间");
                        //标记该玩家已离开房间
                        if (onlinePlayerAdapter != null) {
                            List<OnlinePlayerBean> lists = onlinePlayerAdapter.getData();
                            if (lists != null) {
                                for (OnlinePlayerBean model : lists) {
                                    if (ObjectsCompat.equals(model.customerId, customerId)) {
                                        model.inRoomType = 0;
                                        model.gaming = 0;
                                        break;
                                    }
                                }
                                onlinePlayerAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            if (isTrack) {
                EventTracker.trackEvent("online_playmate_follow_button_click", "在线玩友跟随按钮点击", "home_game_page", "home_game_page", NSMap.create()
                        .put("location_id", location + "").put("room_id", bean.roomId + "")
                        .get());
            }
        }
    }

    @Override
    public void onPlayerClick(int position, OnlinePlayerBean model) {
        PersonalHomePageActivity.Companion.start(context, model.customerId, 1);
        EventTracker.trackEvent("online_playmate_click", "在线玩友点击", "home_game_page", "home_game_page", NSMap.create()
                .put("location_id", String.valueOf(position + 1)).put("anchor_user_id", model.customerId + "")
                .get());
    }

    @Override
    protected void lazyLoad() {
        loadFirstPage();
    }

    /**
     * The empty view is hidden first and shown again only for an empty first page. Example: page 3
     * with 15 players sets page to 3, appends them and makes the 15th player lastPlayer; an empty
     * page 3 leaves the list and the paging state unchanged.
     */
    @Override
    public void onPlayersLoaded(int page, List<OnlinePlayerBean> onlinePlayers) {

        showEmptyView(false);

        if (onlinePlayers != null && onlinePlayers.size() > 0) {
            this.page = page;
            onlinePlayerAdapter.setLastUpdateTime(System.currentTimeMillis());
            onlinePlayerAdapter.setData(page == FIRST_PAGE, onlinePlayers);
        } else if (page == FIRST_PAGE) {
            this.page = FIRST_PAGE;
            onlinePlayerAdapter.setData(true, new ArrayList<>());
            showEmptyView(true);
        }

        if (onlinePlayers != null && onlinePlayers.size() > 0) {
            lastPlayer = onlinePlayers.get(onlinePlayers.size() - 1);
        }
    }

    @Subscriber(tag = "REFRESH_ONLINE_PLAYER_LIST")
    public void refreshOnlinePLayerList(int page) {
        if (presenter != null)
            presenter.loadPlayers(FIRST_PAGE, null);
    }

    @Override
    public int getLayoutId() {
        return com.cybetra.yami.R.layout.fragment_game_online_player;
    }

    //刷新数据
    public void refresh() {
        loadFirstPage();
    }

    /**
     * An empty list has no last player to continue from, so loading restarts at page 1.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        if (presenter != null && onlinePlayerAdapter != null) {
            if (onlinePlayerAdapter.getItemCount() > 0) {
                presenter.loadPlayers(page + 1, lastPlayer);
            } else {
                presenter.loadPlayers(1, null);
            }
        }
    }


    /**
     * location is set only for logged-in taps, just before the follow request whose result reads
     * it.
     */
    @Override
    public void onFollowClick(int position, OnlinePlayerBean model) {
        if (LoginManager.isLoggedIn()) {
            location = position;
            presenter.followUser(model.customerId);
        } else {
            LoginActivity.Companion.start(context);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        if (presenter != null) {
            presenter.loadPlayers(1, null);
        }
    }
}
