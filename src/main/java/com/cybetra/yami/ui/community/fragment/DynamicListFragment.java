/*
 * Shows one kind of community post list (follow, recommend, newest, video or photo), picked from
 * the fragment arguments, in a RecyclerView fed by a presenter that calls back onDynamicLoaded and
 * onHotTopicsLoaded. requestData sends the request and holds isLoading and pageNumber;
 * onDynamicLoaded clears isLoading, advances the page and enables further loading only when a page
 * holds at least 20 posts. On the recommend tab with no topic and no city, a header row with
 * itemType 1 holding up to four shuffled hot topics sits at index 0. One shared EmptyControlVideo
 * player is moved into the visible video row on Wi-Fi, and event bus tags drive row removal, share
 * reporting and reloading after login.
 */
package com.cybetra.yami.ui.community.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.shuyu.gsyvideoplayer.o;
import com.quatatec.plus.statistic.contract.DynamicContract;
import com.quatatec.plus.statistic.display.SizeUtils;
import com.quatatec.lib_component_common.util.ImageLoader;
import com.quatatec.plus.statistic.listener.ListStateListener;
import com.quatatec.plus.statistic.log.LogConfig;
import com.quatatec.plus.statistic.player.VideoPlayerManager;
import com.quatatec.plus.statistic.presenter.DynamicPresenter;
import com.quatatec.plus.statistic.util.EventHelper;
import com.cybetra.yami.common.utils.ScreenUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseFragment;
import com.cybetra.yami.common.utils.DisplayUtils;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.utils.SpHelper;
import com.cybetra.yami.common.widget.dialog.PromptDialog;
import com.cybetra.yami.common.widget.nine.bean.ImageViewInfo;
import com.cybetra.yami.common.widget.others.FixLinearLayoutManager;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.community.activity.DynamicDetailsFromVideoActivity;
import com.cybetra.yami.ui.community.adapter.DynamicAdapter;
import com.cybetra.yami.ui.community.model.CmrResourceItemModel;
import com.cybetra.yami.ui.community.model.DynamicHomeOutModel;
import com.cybetra.yami.ui.community.bean.DynamicItemModel;
import com.cybetra.yami.ui.community.bean.HotTopicNameBean;
import com.cybetra.yami.ui.community.utils.DynamicUtils;
import com.cybetra.yami.ui.community.widget.EmptyControlVideo;
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity;
import com.cybetra.yami.ui.user.bean.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class DynamicListFragment extends BaseFragment<DynamicPresenter> implements DynamicContract.View {
    private static final String EXTRA_TYPE_KEY = "extra_type";
    private static final String EXTRA_TOPIC_ID_KEY = "extra_topic_id";
    private static final String EXTRA_CITY_NAME_KEY = "EXTRA_CITY_NAME";
    /**
     * Type codes are sent as strings to the presenter and compared with TextUtils.equals; codes 1
     * to 3 also choose the tab title and page-tracking names, while 5 and 6 go to their own
     * loaders.
     */
    public static final String TYPE_FOLLOW = "1";//关注
    public static final String TYPE_RECOMMEND = "2";//推荐
    public static final String TYPE_NEWEST = "3";//最新
    public static final String TYPE_VIDEO_LIST = "5";
    public static final String TYPE_PHOTO_LIST = "6";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.dynamicEmpty)
    View dynamicEmpty;
    FixLinearLayoutManager layoutManager;
    DynamicAdapter adapter;
    String type = TYPE_FOLLOW; //类型 1：关注动态 2：推荐动态 3：最新动态
    private String topicId = ""; //非必传参数
    private String cityName = ""; //非必传参数
    private String locationCity = "";
    private String areaCode = "";
    private String loadTime;
    private boolean isLoading;
    private EmptyControlVideo videoPlayer;
    private ListStateListener listener;
    private ImageView thumbnailView;
    /**
     * Index of the last row handled by autoPlayVideo, or -1 for none; pause and resume reset it so
     * the next call plays again.
     */
    double lastPlayedPosition = -1;
    String tabTitle = "";
    int pageOffset = 0;
    final Rect visibleRect = new Rect();
    int videoViewId;
    /**
     * Next page to request; a refresh sets it to 1 and every response adds 1, so it is 2 after the
     * first refresh response arrives.
     */
    int pageNumber = 0;
    public boolean hasLoadedOnce;
    /**
     * Read only in onShareSuccess; while it is null no share report is sent.
     */
    Long shareDynamicId;
    /**
     * Post added locally by addNewDynamic, held until the next refresh response, which puts it at
     * the top of the new list and clears it.
     */
    DynamicItemModel pendingModel;
    private List<HotTopicNameBean> hotTopics;
    /**
     * Marks that the home recommend tab has made its one extra request; refreshData clears it so
     * each refresh allows one more.
     */
    private boolean isRecommendRequested;

    /**
     * Only prepares each item in place; the caller hands the same list to the adapter afterwards.
     */
    private void addDynamicItems(List<DynamicItemModel> items) {
        for (DynamicItemModel model : items) {
            prepareItem(model);
        }
    }

    /**
     * Shuffles the given list in place and returns at most its first four entries as a subList of
     * that list; null input or any exception gives null. Example: 7 topics give a random 4, 3
     * topics give all 3 in a new order.
     */
    private List<HotTopicNameBean> pickRandomTopics(List<HotTopicNameBean> topics) {
        if (topics != null) {
            try {
                Collections.shuffle(topics);
                if (topics.size() > 4) {
                    return topics.subList(0, 4);
                } else {
                    return topics;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns at once while a request is pending; isLoading is cleared only in onDynamicLoaded, so
     * further loads stay blocked until a response arrives.
     */
    private void requestData(boolean refresh) {
        if (isLoading) {
            return;
        }
        // Shows the empty view when the list has no posts yet: zero rows normally, or only the
        // hot-topic header row on the recommend tab with no topic or city.
        if ((adapter.getData().size() == 0 && !isHotTopicEmpty()) || (adapter.getData().size() == 1 && isHotTopicEmpty())) {
            dynamicEmpty.setVisibility(View.VISIBLE);
        }
        isLoading = true;
        if (listener != null) {
            listener.setLoadMoreEnabled(isLoading);
        }
        if (refresh) {
            // Refresh starts again from page 1; load-more reuses the pageNumber advanced by the
            // previous response.
            pageNumber = 1;
        }
        if (TextUtils.equals(type, TYPE_VIDEO_LIST)) {
            mPresenter.loadVideoDynamics(refresh, pageNumber);
        } else if (TextUtils.equals(type, TYPE_PHOTO_LIST)) {
            mPresenter.loadPhotoDynamics(refresh, pageNumber);
        } else {
            // 首页推荐Tab：未补充加载时为1，补充加载时为0；其余情况为-1
            boolean isHomeMain = mContext != null && mContext instanceof MainActivity;
            // Example: on the home recommend tab the first request after a refresh sends 1, the
            // extra request after isRecommendRequested is set sends 0, and any other tab or host
            // sends -1; for 0 or 1 the stored location city replaces the argument city.
            final int reqHotTopicFlag = (isHomeMain && TextUtils.equals(type, TYPE_RECOMMEND)) ? (isRecommendRequested ? 0 : 1) : -1;
            String reqCityName = (isHomeMain && reqHotTopicFlag >= 0) ? locationCity : cityName;
            mPresenter.loadDynamics(refresh, pageNumber, loadTime, type, areaCode, topicId, reqCityName, reqHotTopicFlag);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_list;
    }


    /**
     * 关注列表
     */
    public static DynamicListFragment newFollowInstance() {
        return newTypeInstance(TYPE_FOLLOW);
    }

    /**
     * 推荐列表
     */
    public static DynamicListFragment newRecommendInstance() {
        return newTypeInstance(TYPE_RECOMMEND);
    }

    /**
     * 最新列表
     */
    public static DynamicListFragment newNewestInstance() {
        return newTypeInstance(TYPE_NEWEST);
    }

    /**
     * Footer shown when no more pages remain and the list has more than four rows.
     */
    private View createFooterView() {
        return View.inflate(getContext(), R.layout.home_recycle_footer, null);
    }

    /**
     * 是否是推荐Tab且该页面应该显示热门topic位的状况
     */
    private boolean isHotTopicEmpty() {
        // True on the recommend tab with no topic and no city, where index 0 carries the hot-topic
        // header; the empty-view checks then count one row as empty.
        return TextUtils.equals(type, TYPE_RECOMMEND) && TextUtils.isEmpty(topicId) && TextUtils.isEmpty(cityName);
    }

    /**
     * 是否是推荐Tab且该页面应该显示热门topic位的状况，是则请求热门话题
     */
    private boolean checkHotEmptyAndNotify() {
        // Same test as isHotTopicEmpty, but it also starts the hot-topic request, whose result
        // arrives later in onHotTopicsLoaded.
        if (TextUtils.equals(type, TYPE_RECOMMEND) && TextUtils.isEmpty(topicId) && TextUtils.isEmpty(cityName)) {
            mPresenter.loadHotTopics();
            return true;
        }
        return false;
    }

    /**
     * Builds an instance with empty topic id and city name.
     */
    public static DynamicListFragment newTypeInstance(String type) {
        return newInstance(type, "", "");
    }

    /**
     * Clearing the flag lets the refreshed home recommend tab make one extra request again.
     */
    private void refreshData() {
        isRecommendRequested = false;
        requestData(true);
    }

    /**
     * Plays the video of the row at index only on Wi-Fi and only when the index differs from the
     * last one handled; the shared player is first taken out of its previous row.
     */
    public void autoPlayVideo(int index) {
        if (NetworkUtils.getNetworkType() != NetworkUtils.NetworkType.NETWORK_WIFI) {
            return;
        }
        if (lastPlayedPosition == index) {
            return;
        }
        DynamicUtils.removePlayer(videoPlayer);
        // Stops without playing if the row is not laid out, lacks the video container or cover
        // view, or lies past the adapter data.
        View child = layoutManager.findViewByPosition(index);
        if (child == null) {
            return;
        }
        ConstraintLayout playerContainer = child.findViewById(R.id.videoContent);
        if (playerContainer == null) {
            return;
        }
        ImageView imageView = child.findViewById(R.id.ivCv);
        if (imageView == null) {
            return;
        }
        if (index >= adapter.getData().size()) {
            return;
        }
        DynamicItemModel item = adapter.getData().get(index);
        // dyType 3 is a video post; other types are still recorded as handled, so the same index
        // is not checked again.
        if (item.dyType != 3) {
            //不是视频
            lastPlayedPosition = index;
            return;
        }

        playerContainer.addView(videoPlayer);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(SizeUtils.dp2px(mContext, 140), 0);
        layoutParams.topToTop = 0;
        layoutParams.startToStart = 0;
        // Width is 140dp when the proportion is above 1 or 0 and 232dp otherwise; height 0 leaves
        // sizing to dimensionRatio, which is "100:" followed by proportion times 100, or "1:1"
        // when the proportion is 0.
        if (item.imgProportion > 1) {
            layoutParams.width = SizeUtils.dp2px(mContext, 140);
        } else {
            if (item.imgProportion == 0) {
                layoutParams.width = SizeUtils.dp2px(mContext, 140);
            } else {
                layoutParams.width = SizeUtils.dp2px(mContext, 232);
            }
        }
        if (item.imgProportion != 0) {
            layoutParams.dimensionRatio = "100" + ":" + (item.imgProportion * 100);
        } else {
            layoutParams.dimensionRatio = "1:1";
        }
        videoPlayer.setLayoutParams(layoutParams);
        // Loads the cover into the thumbnail view that initView attached to the player.
        ImageLoader.load(thumbnailView, item.thumbnailUrl, 0, 0, 280);
        videoPlayer.setUp(item.url, true, "");
        videoPlayer.setData(item);
        o.l().a(true);
        videoPlayer.startPlayLogic();
        Log.d("TAG", "autoPlayVideo: " + item.url + " position " + index);
        lastPlayedPosition = index;
    }

    /**
     * The argument is not read; paging relies on pageNumber.
     */
    public void loadMore(int last) {
        requestData(false);
    }

    /**
     * The argument is not read; every call does a full refresh.
     */
    public void refreshOnPage(int resumedPosition) {
        refreshData();
    }

    @Override
    public void initView() {
        // The player is built only once and given a generated view id; arguments are read before
        // the adapter is built because DynamicAdapter takes the type.
        mPresenter.attachView(this);
        if (videoPlayer == null) {
            videoPlayer = new EmptyControlVideo(mContext);
            videoViewId = View.generateViewId();
            videoPlayer.setId(videoViewId);
        }
        locationCity = SpHelper.getString(mContext, "extra_location_city", "");
        // A click opens details for the item the player received from setData in autoPlayVideo.
        videoPlayer.setOnNewClickListener(v -> {
            if (adapter.getCurrentItem() != null) {
                DynamicDetailsFromVideoActivity.start(mContext, videoPlayer.getItem().id + "", true, -1, videoPlayer.getItem().imgProportion);
            }
        });
        thumbnailView = new ImageView(mContext);
        videoPlayer.setThumbImageView(thumbnailView);
        videoPlayer.setLooping(true);

        // Without arguments the defaults remain: follow type and empty topic and city.
        if (getArguments() != null) {
            type = getArguments().getString(EXTRA_TYPE_KEY);
            topicId = getArguments().getString(EXTRA_TOPIC_ID_KEY);
            cityName = getArguments().getString(EXTRA_CITY_NAME_KEY);
        }

        layoutManager = new FixLinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new DynamicAdapter(type);
        if (mContext instanceof PersonalHomePageActivity) {
            adapter.setPageSource("voice_actor_details_page");
        } else {
            adapter.setPageSource("dynamic_page");
        }
        mRecyclerView.setAdapter(adapter);
        if (TextUtils.equals(type, TYPE_FOLLOW)) {
            tabTitle = "关注";
        } else if (TextUtils.equals(type, TYPE_RECOMMEND)) {
            tabTitle = "热门";
        } else if (TextUtils.equals(type, TYPE_NEWEST)) {
            tabTitle = "最新";
        }
        // With the hot-topic header present, the empty view is moved down 120dp to leave room for
        // it.
        if (TextUtils.equals(type, TYPE_RECOMMEND) && TextUtils.isEmpty(topicId) && TextUtils.isEmpty(cityName)) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dynamicEmpty.getLayoutParams();
            params.setMargins(0, ScreenUtils.dp2px(mContext, 120), 0, 0);
            dynamicEmpty.setLayoutParams(params);
        }
        adapter.setOnClickListener(new DynamicClickListener(this));
        mRecyclerView.addOnChildAttachStateChangeListener(new ChildAttachListener(this));
        int screenHeight = DisplayUtils.getScreenHeight(mContext);
        mRecyclerView.addOnScrollListener(new ListScrollListener(this, screenHeight));
    }

    /**
     * The first request is made when the page first becomes visible, not in initView.
     */
    @Override
    protected void onFirstVisible() {
        refreshData();
    }

    /**
     * Stops playback and resets lastPlayedPosition so the same row can autoplay again after
     * resume.
     */
    @Override
    protected void onPauseVisible() {
        super.onPauseVisible();
        VideoPlayerManager.getInstance().stop();
        videoPlayer.onVideoPause();
        lastPlayedPosition = -1;
    }

    @Override
    protected void onResumeVisible() {
        super.onResumeVisible();
        VideoPlayerManager.getInstance().stop();
        videoPlayer.onVideoResume();
        lastPlayedPosition = -1;
        List<DynamicItemModel> datas = adapter.getData();
        // Scans the visible rows again from index 0 after resume, passing the result to the
        // callback.
        DynamicUtils.checkVisibleItems(type, datas, 0, layoutManager, visibleRect, new ResumeVisibleCallback(this));
    }

    /**
     * Jumps to the top, then runs a second task 150 ms later.
     */
    public void scrollToTop() {
        if (mRecyclerView != null && mRecyclerView.getChildCount() > 0) {
            mRecyclerView.scrollToPosition(0);
            if (mRecyclerView != null) {
                mRecyclerView.postDelayed(new ScrollTopTask(this), 150);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogConfig.setLevel(8);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is taken out of its row before it is released.
        DynamicUtils.removePlayer(videoPlayer);
        videoPlayer.release();
    }

    @Subscriber(tag = "ON_DY_REMOVE_SUCCESS")
    public void onEventRemove(DynamicItemModel remove) {
        // Does nothing when no rows are on screen; otherwise removes the row whose id matches as a
        // string, and when several match the last one is removed.
        if (mRecyclerView == null || mRecyclerView.getChildCount() <= 0 || remove == null) {
            return;
        }
        List<DynamicItemModel> datas = adapter.getData();
        if (datas != null) {
            int index = -1;
            for (int i = 0; i < datas.size(); i++) {
                DynamicItemModel dm = datas.get(i);
                if (dm != null) {
                    if (dm.id != null && remove.id != null) {
                        if (TextUtils.equals("" + dm.id, "" + remove.id)) {
                            index = i;
                        }
                    }
                }
            }
            if (index >= 0) {
                adapter.remove(index);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (TextUtils.equals(type, TYPE_FOLLOW)) {
            EventTracker.onPageEnd("follow_dynamic_view_page", "浏览动态关注详情页面", "dynamic_page", "dynamic_page");
        } else if (TextUtils.equals(type, TYPE_RECOMMEND)) {
            EventTracker.onPageEnd("recommend_dynamic_view_page", "浏览动态推荐详情页", "dynamic_page", "dynamic_page");
        } else if (TextUtils.equals(type, TYPE_NEWEST)) {
            EventTracker.onPageEnd("new_dynamic_view_page", "浏览动态最新详情页", "dynamic_page", "dynamic_page");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.equals(type, TYPE_FOLLOW)) {
            EventTracker.onPageStart("follow_dynamic_view_page", "浏览动态关注详情页面", "dynamic_page");
        } else if (TextUtils.equals(type, TYPE_RECOMMEND)) {
            EventTracker.onPageStart("recommend_dynamic_view_page", "浏览动态推荐详情页", "dynamic_page");
        } else if (TextUtils.equals(type, TYPE_NEWEST)) {
            EventTracker.onPageStart("new_dynamic_view_page", "浏览动态最新详情页", "dynamic_page");
        }
    }

    @Subscriber(tag = "ON_SHARE_SUCCESS")
    public void onShareSuccess(int code) {
        // Reports a share only while this fragment is visible and a post id is set.
        if (shareDynamicId == null || !isVisible()) {
            return;
        }
        mPresenter.reportShare("" + shareDynamicId);
    }

    @Override
    public void onHotTopicsLoaded(List<HotTopicNameBean> topics) {
        // With no topics returned nothing changes; otherwise the existing first row is turned into
        // the header in place, or a new header row is added when the list is empty.
        hotTopics = pickRandomTopics(topics);
        if (hotTopics != null && hotTopics.size() > 0) {
            List<DynamicItemModel> list = adapter.getData();
            if (list != null && list.size() > 0) {
                DynamicItemModel signItem = list.get(0);
                signItem.itemType = 1;
                signItem.topicList = hotTopics;
            } else {
                DynamicItemModel signItem = new DynamicItemModel();
                signItem.itemType = 1;
                signItem.topicList = hotTopics;
                adapter.addData(0, signItem);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * param1 is the type, param2 the topic id and param3 the city name, stored under the keys that
     * initView reads.
     */
    public static DynamicListFragment newInstance(String param1, String param2, String param3) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE_KEY, param1);
        args.putString(EXTRA_TOPIC_ID_KEY, param2);
        args.putString(EXTRA_CITY_NAME_KEY, param3);
        DynamicListFragment fragment = new DynamicListFragment();

        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(ListStateListener listener) {
        this.listener = listener;
    }

    @Subscriber(tag = "EVENT_LOGIN_IN")
    public void userLogin(User user) {
        refreshData();
    }

    final void confirmDelete(DynamicItemModel remove) {
        PromptDialog.builder(mContext)
                .setTitle("", R.color.color_262626, R.dimen.dimen_18sp)
                .setCancelable(true)
                .setContent("确定要删除这条动态吗", R.color.color_262626, R.dimen.dimen_16sp)
                .setContentPadding(R.dimen.dimen_16dp, R.dimen.dimen_30dp, R.dimen.dimen_30dp, R.dimen.dimen_16dp)
                .setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER)
                .setConfirmStyle(R.dimen.dimen_16sp, R.color.color_FF5D00, R.color.white)
                .setConfirmButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // The removal event is posted before the delete request, so onEventRemove
                    // drops the row without waiting for the server.
                    EventHelper.post("ON_DY_REMOVE_SUCCESS", remove);
                    mPresenter.deleteDynamic(String.valueOf(remove.id), remove.customerId + "");
                })
                .setCancelStyle(R.dimen.dimen_16sp, R.color.color_AEB0B3, R.color.color_FFFFFF)
                .setCancelButton("取消", (dialog, which) -> dialog.dismiss())
                .build()
                .showDialog();
    }

    /**
     * Sets the date label and adds one image entry per resource; the url, proportion, voice time
     * and thumbnail fields end up holding the last resource's values. Each call appends, so an
     * item prepared twice holds every image twice.
     */
    private void prepareItem(DynamicItemModel item) {
        if (item == null) {
            return;
        }
        item.dateLabel = DynamicUtils.formatTime(item.createTime);
        if (null != item.resourceList && item.resourceList.size() > 0) {
            for (CmrResourceItemModel resourceItem : item.resourceList) {
                ImageViewInfo value = new ImageViewInfo();
                value.url = resourceItem.url;
                item.imageViewInfoList.add(value);
                item.imgProportion = resourceItem.imgProportion;
                item.url = resourceItem.url;
                item.voiceTime = resourceItem.voiceTime;
                item.thumbnailUrl = resourceItem.thumbnailUrl;
            }
        }
    }

    /**
     * Puts the new post below the hot-topic header if it leads the list, otherwise at the top, but
     * only while rows are on screen; it is also kept as pendingModel for the next refresh.
     */
    public void addNewDynamic(DynamicItemModel mCurrentItem) {
        prepareItem(mCurrentItem);
        if (mRecyclerView != null && mRecyclerView.getChildCount() > 0) {
            List<DynamicItemModel> mDatas = adapter.getData();
            if (mDatas != null && mDatas.size() > 0) {
                if (mDatas.get(0).itemType == 1) {
                    adapter.addData(1, mCurrentItem);
                } else {
                    adapter.addData(0, mCurrentItem);
                }
            } else {
                List<DynamicItemModel> data = new ArrayList<>();
                data.add(mCurrentItem);
                adapter.setNewData(data);
            }
        }
        pendingModel = mCurrentItem;
    }

    @Override
    public void onDynamicLoaded(boolean refresh, DynamicHomeOutModel dynamicHomeOutModel) {
        // Every response counts as a page and ends the refresh and load-more states before the
        // data is applied.
        pageNumber += 1;
        if (listener != null) {
            listener.finishRefresh();
            listener.finishLoadMore();
        }
        adapter.removeAllFooterView();
        if (dynamicHomeOutModel != null) {
            if (dynamicHomeOutModel.list != null) {
                addDynamicItems(dynamicHomeOutModel.list);
                if (refresh) {
                    // Hot topics are requested asynchronously, so the header built here uses
                    // hotTopics from the earlier load, which stays null until onHotTopicsLoaded
                    // first fills it.
                    boolean shouldHot = checkHotEmptyAndNotify();
                    if (dynamicHomeOutModel.list != null && pendingModel != null) {
                        dynamicHomeOutModel.list.add(0, pendingModel);
                        pendingModel = null;
                    }
                    // The header is inserted after pendingModel, so it ends at index 0 with the
                    // pending post at index 1.
                    if (shouldHot && dynamicHomeOutModel.list != null) {
                        DynamicItemModel signItem = new DynamicItemModel();
                        signItem.itemType = 1;
                        signItem.topicList = hotTopics;
                        dynamicHomeOutModel.list.add(0, signItem);
                    }
                    adapter.setNewData(dynamicHomeOutModel.list);
                } else {
                    adapter.addData(dynamicHomeOutModel.list);
                }
                // A full page is 20 posts; fewer ends paging, and the footer is added when more
                // than four rows show.
                boolean hasMore = dynamicHomeOutModel.list.size() >= 20 ? true : false;
                if (listener != null) {
                    listener.setLoadMoreEnabled(hasMore);
                }
                if (!hasMore && adapter.getData().size() > 4) {
                    adapter.addFooterView(createFooterView());
                }
                // loadTime from this response is sent with the next request.
                loadTime = dynamicHomeOutModel.loadTime;
            } else {
                // With a null list only the first refresh response, where pageNumber has just
                // become 2, replaces the adapter data, keeping just the header if one is due.
                if (refresh && pageNumber == 2) {
                    boolean shouldHot = checkHotEmptyAndNotify();
                    if (dynamicHomeOutModel.list == null) {
                        dynamicHomeOutModel.list = new ArrayList<>();
                    }
                    if (shouldHot) {
                        DynamicItemModel signItem = new DynamicItemModel();
                        signItem.itemType = 1;
                        signItem.topicList = hotTopics;
                        dynamicHomeOutModel.list.add(0, signItem);
                    }
                    adapter.setNewData(dynamicHomeOutModel.list);
                }
                if (listener != null) {
                    listener.setLoadMoreEnabled(false);
                }
                if (adapter.getData().size() > 4) {
                    adapter.addFooterView(createFooterView());
                }
            }
            // A null count is posted as "0".
            EventHelper.post("personal_dynamic_count", dynamicHomeOutModel.count == null ? "0" : dynamicHomeOutModel.count);
        }
        isLoading = false;
        // Mirrors the check in requestData: the empty view hides once real posts exist.
        if ((adapter.getData().size() > 0 && !isHotTopicEmpty()) || (adapter.getData().size() > 1 && isHotTopicEmpty())) {
            dynamicEmpty.setVisibility(View.GONE);
        }
        // Type "1" is the follow tab.
        if (TextUtils.equals("1", type)) {
            EventHelper.post("EVENT_COMMUNITY_TAB_DOT", false);
        }
        if (mRecyclerView != null) {
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ListLayoutListener(this));
        }
        boolean isHomeMain = mContext != null && mContext instanceof MainActivity;
        if (isHomeMain && TextUtils.equals(type, TYPE_RECOMMEND)) {
            // 动态列表数据不足时，尝试再次加载动态列表数据
            boolean isRecommendListDataMore = dynamicHomeOutModel != null && dynamicHomeOutModel.list != null && dynamicHomeOutModel.list.size() >= 20;
            // On the home recommend tab a page under 20 posts resets pageNumber to 1 and makes one
            // non-refresh request with flag 0; isRecommendRequested stops it repeating until the
            // next refresh.
            if (!isRecommendListDataMore) {
                pageNumber = 1;
                if (!isRecommendRequested) {
                    isRecommendRequested = true;
                    requestData(false);
                }
            }
        }
    }

}
