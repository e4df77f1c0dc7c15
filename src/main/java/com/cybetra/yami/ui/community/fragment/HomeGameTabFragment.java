/*
 * Builds the home page's game tab as one RecyclerView stacked from three adapter sections (online
 * mini-games, quick-match entries and a list of game rooms), with an empty view shown for the room
 * list. GameTabPresenter does the loading: reloadRooms asks it for the online games and the first
 * room page, and it answers through showOnlineGames, showRooms and onMatchGameInfo. Taps come back
 * through the adapter listener interfaces, and event-bus subscriptions for login, registration and
 * match requests lead into the same reload and match paths. The fields page and lastSeqId keep the
 * room list's paging state between requests, and initViews must run before any presenter callback
 * that touches the adapters.
 */
package com.cybetra.yami.ui.community.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.cyveno.littlesweet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatatec.plus.statistic.contract.GameTabContract;
import com.quatatec.plus.statistic.presenter.GameTabPresenter;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.base.BaseFragment;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.utils.LoginManager;
import com.cybetra.yami.common.utils.NSMap;
import com.cybetra.yami.ui.home.adapter.GameOnlineAdapter;
import com.cybetra.yami.ui.home.adapter.GameRoomAdapter;
import com.cybetra.yami.ui.home.adapter.MatchGameListener;
import com.cybetra.yami.ui.home.bean.GameOnlineInfoBean;
import com.cybetra.yami.ui.home.bean.GameRoomBean;
import com.cybetra.yami.ui.home.bean.MatchGameInfoBean;
import com.cybetra.yami.ui.user.activity.LoginActivity;
import com.cybetra.yami.ui.user.bean.User;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 描述： 首页 》 游戏 》tab
 */
public class HomeGameTabFragment extends BaseFragment<GameTabPresenter> implements GameTabContract.GameTabView, GameRoomAdapter.Listener, MatchGameListener.Listener, GameOnlineAdapter.Listener {

    /**
     * View fields are package-private rather than private so the binding class in the same package
     * can assign them and clear them.
     */
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.home_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_empty_view)
    LinearLayout layoutEmptyView;
    @BindView(R.id.home_error_tv)
    TextView tvEmptyView;

    int page = 1;
    private final int pageSize = 20;

    GameRoomAdapter gameRoomAdapter = null;
    private GameOnlineAdapter gameOnlineAdapter;

    /**
     * Seqid of the last room shown, sent with each loadRooms call; it is reset to 0 on reload and
     * replaced by the last room's seqid whenever a page with rooms arrives.
     */
    long lastSeqId = 0;

    /**
     * Does nothing until a presenter exists. lastSeqId is cleared before the page-1 request so
     * that request does not carry the value left over from an earlier list.
     */
    final void reloadRooms() {
        if (presenter != null) {
            lastSeqId = 0;
            presenter.loadOnlineGames();
            presenter.loadRooms(1, pageSize, lastSeqId);
        }

    }

    /**
     * Maps each tapped game view id to a fixed match id for presenter.startMatch, or opens login
     * when the user is signed out.
     */
    @Override
    public void onGameClick(int index) {
        // Repeated taps inside ClickUtils' fast-click window are dropped, so one burst of taps
        // cannot start several matches.
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (index) {
            //开始你画我猜的匹配
            case com.cybetra.yami.R.id.giv_draw_game: {
                if (LoginManager.isLoggedIn()) {
                    presenter.startMatch(1);
                } else {
                    LoginActivity.Companion.start(context);
                }
                EventTracker.trackEvent("draw_fast_matching_click", "你画我猜快速匹配点击", "home_game_page", "home_game_page");
            }
            break;
            case com.cybetra.yami.R.id.giv_feature_game: {
                if (LoginManager.isLoggedIn()) {
                    presenter.startMatch(6);
                } else {
                    LoginActivity.Companion.start(context);
                }
            }
            break;
            case com.cybetra.yami.R.id.giv_bombcat_game: {
                if (LoginManager.isLoggedIn()) {
                    presenter.startMatch(5);
                } else {
                    LoginActivity.Companion.start(context);
                }
            }
            break;
            //开始 谁是卧底的匹配
            case com.cybetra.yami.R.id.giv_hider_game: {
                if (LoginManager.isLoggedIn()) {
                    presenter.startMatch(2);
                } else {
                    LoginActivity.Companion.start(context);
                }
                EventTracker.trackEvent("undercover_fast_matching_click", "谁是卧底快速匹配点击", "home_game_page", "home_game_page");
            }
            break;
            //开始 狼人杀的匹配
            case com.cybetra.yami.R.id.giv_wolf_game: {
                if (LoginManager.isLoggedIn()) {
                    presenter.startMatch(3);
                } else {
                    LoginActivity.Companion.start(context);
                }
            }
            break;
            case com.cybetra.yami.R.id.giv_guess_game: {
                if (LoginManager.isLoggedIn()) {
                    presenter.startMatch(4);
                } else {
                    LoginActivity.Companion.start(context);
                }
            }
            break;
            // Any view id without a case here, such as a game this build has no entry for, only
            // shows the update toast.
            default: {
                ToastUtils.show("当前版本不支持该游戏，请更新最新版本");
            }
            break;
        }
    }

    /**
     * Called by the presenter; gameOnlineAdapter exists only after initViews has run.
     */
    @Override
    public void showOnlineGames(List<GameOnlineInfoBean> list) {
        gameOnlineAdapter.setData(list);
    }

    @Override
    public void onCreateRoomClick() {
        EventTracker.trackEvent("create_rooms_click", "创建房间入口点击", "home_game_page",
                "home_game_page");
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return com.cybetra.yami.R.layout.fragment_home_game;
    }

    /**
     * The order of the adapters list fixes the order of the sections on screen: online games
     * first, then match entries, then rooms. The listeners are wired only after all three adapters
     * exist.
     */
    @Override
    public void initViews() {
        VirtualLayoutManager manager = new VirtualLayoutManager(context);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(manager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(manager, true);
        mRecyclerView.setAdapter(delegateAdapter);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        gameOnlineAdapter = new GameOnlineAdapter();//在线小游戏
        adapters.add(gameOnlineAdapter);

        MatchGameListener matchGameListener = new MatchGameListener(); //匹配游戏
        adapters.add(matchGameListener);

        gameRoomAdapter = new GameRoomAdapter();//游戏大厅
        adapters.add(gameRoomAdapter);

        delegateAdapter.setAdapters(adapters);

        gameRoomAdapter.setListener(this);
        matchGameListener.setListener(this);
        gameOnlineAdapter.setListener(this);
        mRefreshLayout.a(new RefreshHandler(this));
        tvEmptyView.setText("暂时没有游戏房哦~");
    }

    /**
     * The first visible load runs the same reload as refresh() and the login and registration
     * events.
     */
    @Override
    protected void lazyLoad() {
        reloadRooms();
    }

    @Override
    protected void onPageStartStat() {
        EventTracker.trackPageView("home_game_page_view_page", "首页小游戏分类页面浏览", "home_page",
                "home_game_page");
    }

    /**
     * Takes a match id from the event bus and handles it like a game tap, but without the
     * fast-click guard or tracking.
     */
    @Subscriber(tag = "EVENT_MATCH_GAME")
    public void eventMatchGame(Integer gameId) {
        if (LoginManager.isLoggedIn()) {
            presenter.startMatch(gameId);
        } else {
            LoginActivity.Companion.start(context);
        }
    }

    @Override
    protected void onPageStopStat() {
        EventTracker.trackPageView("home_game_page_view_page", "首页小游戏分类页面浏览", "home_game_page");
    }

    /**
     * After login or either registration event, the tab reloads both lists.
     */
    @Subscriber(tag = "EVENT_LOGIN_IN")
    public void userLogin(User user) {
        reloadRooms();
    }

    @Subscriber(tag = "EVENT_REGISTER_IN")
    public void userRegist(User user) {
        reloadRooms();
    }

    @Subscriber(tag = "EVENT_REGISTER_IN_SAVE_INFO")
    public void userRegistAndSaveInfo(User user) {
        reloadRooms();
    }

    //刷新数据
    public void refresh() {
        reloadRooms();
    }

    /**
     * Only failure is handled here: a null or empty roomId shows the busy toast, and a result that
     * has a room id triggers nothing in this method.
     */
    @Override
    public void onMatchGameInfo(MatchGameInfoBean matchGameInfoBean) {
        if (matchGameInfoBean != null && context != null) {

            if (TextUtils.isEmpty(matchGameInfoBean.roomId)) {
                ToastUtils.show("匹配繁忙，请休息一下再试");
            }
        }
    }

    /**
     * Page 1 replaces the room list and switches the empty view, and later pages append. For
     * example, page 2 with 20 rooms whose last seqid is 840 sets page to 2 and lastSeqId to 840,
     * and adds the rooms below the current ones.
     */
    @Override
    public void showRooms(int page, List<GameRoomBean> roomBeans) {
        if (page == 1) {
            // An empty first page clears the list but leaves page and lastSeqId as they were.
            if (roomBeans == null || roomBeans.isEmpty()) {
                if (layoutEmptyView != null) layoutEmptyView.setVisibility(View.VISIBLE);
                gameRoomAdapter.setData(new ArrayList<>());
            } else {
                this.page = page;
                if (layoutEmptyView != null) layoutEmptyView.setVisibility(View.GONE);
                lastSeqId = roomBeans.get(roomBeans.size() - 1).seqid;
                gameRoomAdapter.setData(roomBeans);
            }
        } else {
            // A later page that comes back empty changes neither the data nor the paging state; it
            // only hides the empty view.
            if (layoutEmptyView != null) layoutEmptyView.setVisibility(View.GONE);
            if (roomBeans != null && !roomBeans.isEmpty()) {
                this.page = page;
                lastSeqId = roomBeans.get(roomBeans.size() - 1).seqid;
                gameRoomAdapter.addData(roomBeans);
            }
        }
    }

    /**
     * The context is cast to Activity, so this must be hosted by one. A signed-out user is sent to
     * login, and the click is tracked either way with a one-based location.
     */
    @Override
    public void onRoomClick(int position, GameRoomBean model) {
        if (model != null && context != null && !((Activity) context).isFinishing()){
            if (!LoginManager.isLoggedIn()) {
                LoginActivity.Companion.start(context);
            }
            EventTracker.trackEvent("game_room_click", "热门游戏房间点击","home_game_page", "home_game_page", NSMap.create()
                    .put("location_id", (position + 1) + "").put("room_id",model.roomId + "")
                    .get());
        }
    }
}
