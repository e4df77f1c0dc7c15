/*
 * Shows one customer's posts in a RecyclerView, loading them page by page through
 * PersonalDynamicPresenter and feeding the replies back into a DynamicAdapter. loadData starts
 * each request, and the loading flag blocks overlapping calls until onDynamicListResult or
 * onDynamicLoadFailed clears it. After each result, and whenever the fragment becomes visible,
 * visible video items are found. On Wi-Fi, autoPlayVideo moves a single shared EmptyControlVideo
 * into the chosen item's container and starts it. Event-bus subscriptions handle refresh and
 * load-more requests, removals and shares, and the fragment reports load counts back through
 * EventPoster.
 */
package com.cybetra.yami.ui.community.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.garrolia.pick.core.widget.radius.RadiusTextView;
import com.shuyu.gsyvideoplayer.o;
import com.quatatec.plus.statistic.audio.AudioPlayerManager;
import com.quatatec.lib_component_common.util.EventPoster;
import com.quatatec.plus.statistic.contract.PersonalDynamicContract;
import com.quatatec.lib_component_common.util.ImageLoader;
import com.quatatec.plus.statistic.page.PageSource;
import com.quatatec.plus.statistic.presenter.PersonalDynamicPresenter;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseFragment;
import com.cybetra.yami.common.utils.LoginManager;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.widget.dialog.PromptDialog;
import com.cybetra.yami.common.widget.nine.bean.ImageViewInfo;
import com.cybetra.yami.common.widget.others.FixLinearLayoutManager;
import com.cybetra.yami.ui.community.activity.DynamicDetailsFromVideoActivity;
import com.cybetra.yami.ui.community.adapter.DynamicAdapter;
import com.cybetra.yami.ui.community.model.CmrResourceItemModel;
import com.cybetra.yami.ui.community.model.DynamicHomeOutModel;
import com.cybetra.yami.ui.community.bean.DynamicItemModel;
import com.cybetra.yami.ui.community.utils.DynamicUtils;
import com.cybetra.yami.ui.community.widget.EmptyControlVideo;
import com.cybetra.yami.ui.home.bean.CustomerHomeBean;
import com.cybetra.yami.ui.home.bean.PersonalHomeRefreshPageBean;
import com.cybetra.yami.ui.user.bean.User;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * * 类描述 个人主页
 *
 */
public class PersonalHomeDynamicFragment extends BaseFragment<PersonalDynamicPresenter> implements PersonalDynamicContract.IView {

    /**
     * Bundle key that buildInstance writes and initView reads back into customerIdText.
     */
    private static final String EXTRA_CUSTOMER_ID = "extra_customer_id";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    DynamicAdapter dynamicAdapter;
    Long customerId;
    CustomerHomeBean customerBean;
    /**
     * Id generated once for the shared player, so the player can be found after it is moved
     * between item views.
     */
    int videoViewId;
    private ImageView thumbImageView;
    private EmptyControlVideo videoPlayer;
    private String customerIdText;
    private final String dynamicType = "4";
    FixLinearLayoutManager layoutManager;
    /**
     * Adapter position of the item last handled by autoPlayVideo, or -1 when none. Resetting it to
     * -1 lets the same position start again.
     */
    double lastAutoPlayPosition = -1;

    public static final String DYNAMIC_TYPE_ID = "4";
    private final String title = "个人主页";

    public PersonalHomeDynamicFragment() {
    }

    /**
     * Paging cursor taken from the previous reply. When it is empty, a load-more request stops and
     * only shows the footer.
     */
    private String loadTime;
    /**
     * Set before a request and cleared on both success and failure, so a second loadData call in
     * between returns early.
     */
    private boolean loading;
    /**
     * Sent with each request. A refresh resets it to 1 and every result adds one, so the next
     * load-more asks for the following page.
     */
    private int pageIndex = 0;


    /**
     * 预处理动态列表的展示数据
     */
    private void prepareDynamicItems(List<DynamicItemModel> dynamicList) {

        // Each resource is appended to imageViewInfoList. The single-value fields are overwritten
        // on every pass, so an item with several resources keeps the last resource's url,
        // thumbnail, proportion and voice time.
        for (DynamicItemModel dynamicItemModel : dynamicList) {
            dynamicItemModel.dateLabel = DynamicUtils.formatDate(dynamicItemModel.createTime);
            List<CmrResourceItemModel> resourceList = dynamicItemModel.resourceList;
            if (resourceList != null && resourceList.size() > 0) {
                for (CmrResourceItemModel cmrResourceItemModel : dynamicItemModel.resourceList) {
                    ImageViewInfo imageViewInfo = new ImageViewInfo();
                    imageViewInfo.url = cmrResourceItemModel.url;
                    dynamicItemModel.imageViewInfoList.add(imageViewInfo);
                    dynamicItemModel.imgProportion = cmrResourceItemModel.imgProportion;
                    dynamicItemModel.thumbnailUrl = cmrResourceItemModel.thumbnailUrl;
                    dynamicItemModel.voiceTime = cmrResourceItemModel.voiceTime;
                    dynamicItemModel.url = cmrResourceItemModel.url;
                }
            }
        }
    }

    private void loadData(boolean isRefresh) {
        // A call made while a request is in flight still posts a count of 0, so listeners waiting
        // on DYNAMIC_HOME_PAGE_SUCCESS get an answer.
        if (loading) {
            notifyHomePageSuccess(0);
            return;
        }

        // A load-more with no cursor is treated as the end of the list: no request is made and the
        // footer is shown again.
        if ((!isRefresh && TextUtils.isEmpty(loadTime))) {
            notifyHomePageSuccess(0);
            dynamicAdapter.removeAllFooterView();
            dynamicAdapter.addFooterView(createFooterView());
            return;
        }
        // The full loading page is shown only when the list is empty, so paging over existing
        // items does not cover them.
        if (dynamicAdapter.getData().size() == 0) {
            //显示加载页
            showLoadingPage(R.id.loading_page_ly);
        }
        loading = true;
        // A refresh restarts at page 1 but keeps the current loadTime, which is passed along with
        // it.
        if (isRefresh) {
            pageIndex = 1;
        }
        mPresenter.getDynamicList(isRefresh, pageIndex, loadTime, dynamicType, customerIdText);

    }

    private void notifyHomePageSuccess(int count) {
        EventPoster.post("DYNAMIC_HOME_PAGE_SUCCESS", count);
    }

    @androidx.annotation.NonNull
    private View createEmptyView() {
        // Builds the view used as a footer when a reply brings no posts.
        View view = View.inflate(mContext, R.layout.base_empty_view, null);
        TextView mTitleTv = view.findViewById(com.cyveno.littlesweet.R.id.tv_title);
        TextView mRetryBtn = (RadiusTextView) view.findViewById(R.id.btn_retry);
        ImageView mEmptyImg = view.findViewById(R.id.img_empty);
        mEmptyImg.setImageResource(R.mipmap.ic_empty_no_data_new);
        // The wording depends on whether the viewed customer id matches the logged-in user.
        if (TextUtils.equals(customerIdText, LoginManager.getUserId())) {
            mTitleTv.setText("还没有发布动态哦~");
        } else {
            mTitleTv.setText("TA还没有发布动态哦~");
        }
        mRetryBtn.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mEmptyImg.getLayoutParams();
        // Places the image lower in its constraint space than the default 0.5 centering.
        layoutParams.verticalBias = 0.7f;
        return view;
    }

    private View createFooterView() {
        return View.inflate(mContext, R.layout.home_recycle_footer, null);
    }

    private void refreshData() {
        loadData(true);
    }

    public static PersonalHomeDynamicFragment newInstance(String customerId) {
        return buildInstance(customerId);
    }

    /**
     * The customer id travels in the arguments Bundle so that it is still there when the system
     * recreates the fragment.
     */
    private static PersonalHomeDynamicFragment buildInstance(String customerId) {
        Bundle args = new Bundle();
        args.putString(EXTRA_CUSTOMER_ID, customerId);
        PersonalHomeDynamicFragment fragment = new PersonalHomeDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void autoPlayVideo(int position) {
        // Videos start on their own only over Wi-Fi; on any other network type the method returns
        // before stopping the current player.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType != NetworkUtils.NetworkType.NETWORK_WIFI) {
            return;
        }
        // 不能重复播放
        if (lastAutoPlayPosition == position) {
            // Guards against restarting the same item on repeated scroll or layout callbacks.
            return;
        }
        // 停止当前正在播放的
        DynamicUtils.stopVideo(videoPlayer);
        // 获取与position位置item的view
        View v = layoutManager.findViewByPosition(position);
        // The player is already stopped at this point. An off-screen position, or one without the
        // video container or cover image, leaves nothing playing.
        if (v == null) {
            return;
        }
        ConstraintLayout constraintLayout = v.findViewById(R.id.videoContent);
        if (constraintLayout == null) {
            return;
        }
        ImageView itemRootView = v.findViewById(R.id.ivCv);
        if (itemRootView == null) {
            return;
        }
        if (position >= dynamicAdapter.getData().size()) {
            return;
        }
        DynamicItemModel dynamicItemModel = dynamicAdapter.getData().get(position);
        // Items whose dyType is not 3 are still recorded, so later scroll or layout callbacks at
        // that position return at the earlier check.
        if (dynamicItemModel.dyType != 3) {
            lastAutoPlayPosition = position;
            return;
        }
        // The one shared player is placed into this item's container. The width and ratio below
        // size it inside that container.
        constraintLayout.addView(videoPlayer);
        ConstraintLayout.LayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(DensityUtils.dp2px(mContext, 140), 0);
        layoutParams1.topToTop = 0;
        layoutParams1.startToStart = 0;
        // Wide or unknown proportions get 140dp and the rest get 232dp. With a height of 0, the
        // ratio sets height to width times proportion. For example, a proportion of 2 gives 140dp
        // wide, a ratio of 100:200 and a height of 280dp. A proportion of 0 falls back to a
        // square.
        if (dynamicItemModel.imgProportion > 1) {
            layoutParams1.width = DensityUtils.dp2px(mContext, 140);
        } else if (dynamicItemModel.imgProportion == 0) {
            layoutParams1.width = DensityUtils.dp2px(mContext, 140);
        } else {
            layoutParams1.width = DensityUtils.dp2px(mContext, 232);
        }
        if (dynamicItemModel.imgProportion != 0) {
            layoutParams1.dimensionRatio = "100:" + (dynamicItemModel.imgProportion * 100);
        } else {
            layoutParams1.dimensionRatio = "1:1";
        }
        videoPlayer.setLayoutParams(layoutParams1);
        // The item thumbnail is loaded into the cover view given to the player in initView.
        ImageLoader.load(thumbImageView, dynamicItemModel.thumbnailUrl, 0, 0, 280);
        videoPlayer.setUp(dynamicItemModel.url, true, "");
        videoPlayer.setData(dynamicItemModel);
        o.l().a(true);
        videoPlayer.startPlayLogic();
        Log.d("TAG", "autoPlayVideo: " + dynamicItemModel.url + " position " + position);
        lastAutoPlayPosition = position;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_dynamic_list;
    }


    @Override
    public void initView() {
        // The presenter must be attached before refreshData at the end of this method issues the
        // first request.
        mPresenter.attachView(this);

        // The player is created only once per fragment instance, so a recreated view reuses it and
        // keeps its id.
        if (videoPlayer == null) {
            videoPlayer = new EmptyControlVideo(mContext);
            videoViewId = View.generateViewId();
            videoPlayer.setId(videoViewId);
        }
        videoPlayer.setOnNewClickListener(view -> {
            if (dynamicAdapter.getCurrentItem() != null) {
                // Opens details using the item stored in the player by setData, not the adapter's
                // current item that the check looks at.
                DynamicDetailsFromVideoActivity.start(mContext, videoPlayer.getItem().id + "", true, -1, videoPlayer.getItem().imgProportion);
            }
        });
        thumbImageView = new ImageView(mContext);
        videoPlayer.setThumbImageView(thumbImageView);
        videoPlayer.setLooping(true);

        // Depends on the arguments set through newInstance; without them getArguments returns null
        // and this line throws.
        customerIdText = getArguments().getString(EXTRA_CUSTOMER_ID);

        layoutManager = new FixLinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        // 删除动画
        if (mRecyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        dynamicAdapter = new DynamicAdapter(dynamicType);
        dynamicAdapter.setPageSource("voice_actor_details_page");
        mRecyclerView.setAdapter(dynamicAdapter);
        dynamicAdapter.setHomePage(true);
        dynamicAdapter.setOnClickListener(new DynamicItemClickListener(this));
        // Both listeners hold this fragment and drive video handling as items attach, detach and
        // scroll.
        mRecyclerView.addOnChildAttachStateChangeListener(new VideoChildAttachListener(this));
        mRecyclerView.addOnScrollListener(new VideoScrollListener(this));
        refreshData();//主动拉取新的就绪数据
    }

    /**
     * 展示删除对话框
     *
     * @param dynamicItemModel 动态实体
     * @param position         在列表中的位置
     */
    final void showDeleteDialog(DynamicItemModel dynamicItemModel, int position) {
        PromptDialog.newBuilder(mContext)
                .setTitle("", R.color.color_262626, R.dimen.dimen_18sp)
                .setCancelable(true)
                .setMessage("确定要删除这条动态吗", R.color.color_262626, R.dimen.dimen_16sp)

                .setMessagePadding(R.dimen.dimen_16dp, R.dimen.dimen_30dp, R.dimen.dimen_30dp, R.dimen.dimen_16dp)
                .setMessageGravity(17)
                .setPositiveTextStyle(R.dimen.dimen_16sp, R.color.color_FF5D00, R.color.white)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // The row is removed from the adapter before the delete request is sent. The
                    // shown code does not put it back if the request fails.
                    dynamicAdapter.remove(position);
                    mPresenter.deleteDynamic(String.valueOf(dynamicItemModel.id), dynamicItemModel.customerId + "");
                })
                .setNegativeTextStyle(R.dimen.dimen_16sp, R.color.color_AEB0B3, R.color.color_FFFFFF)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * 显示更多操作对话框
     *
     * @param item     动态实体
     * @param position 在列表中的位置
     */
    void showMoreDialog(DynamicItemModel item, int position) {
        // The dialog flags are: the post belongs to the logged-in user, the author is followed
        // (isAttention 1), and the post is pinned (isPersonalTop "1").
        DynamicMoreDialogFragment dynamicMoreDialogFragment = DynamicMoreDialogFragment.newInstance(TextUtils.equals(LoginManager.getUserId(), item.customerId + ""), item.isAttention == 1, TextUtils.equals(item.isPersonalTop, "1"), true);
        dynamicMoreDialogFragment.setOnItemClickListener(new MoreDialogItemClickListener(this, dynamicMoreDialogFragment, item, position));
        dynamicMoreDialogFragment.show(getChildFragmentManager(), "");

        EventTracker.onEvent("more_dynamic_view_page","浏览动态更多","more_dynamic_page");
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        // Audio is stopped and the video paused while hidden. Clearing the last position lets
        // playback start again on return.
        AudioPlayerManager.getInstance().stop();
        videoPlayer.onVideoPause();
        lastAutoPlayPosition = -1;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        AudioPlayerManager.getInstance().stop();
        videoPlayer.onVideoResume();
        lastAutoPlayPosition = -1;
        // Scans the visible items with the shared visibleRect and hands the chosen position to
        // AutoPlayCallback.
        DynamicUtils.autoPlayVisibleVideo(dynamicType, dynamicAdapter.getData(), 0, layoutManager, visibleRect, new AutoPlayCallback(this));
    }

    @Override
    public void onDynamicLoadFailed() {
        // Clears the flag so a later refresh or load-more can send again. The -1 count marks the
        // failure to listeners.
        loading = false;
        hideLoading();
        EventPoster.post("DYNAMIC_HOME_PAGE_SUCCESS", -1);
    }

    @Subscriber(tag = "ON_DY_SEND_SUCCESS")
    public void onDySendSuccess(DynamicItemModel bean) {

        EventPoster.post("DYNAMIC_HOME_PAGE_SUCCESS", -1);
    }

    @Override
    public void onDynamicListResult(boolean isRefresh, DynamicHomeOutModel data) {
        notifyHomePageSuccess(data != null && data.list != null ? data.list.size() : 0);
        // Counted on every reply, including empty ones.
        pageIndex++;
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.dynamic_empty_view, null, false);
        TextView textView = emptyView.findViewById(R.id.empty_title_tv);
        textView.setText(getString(R.string.txt_dynamic_list_empty2));
        // A fresh empty view is set on every reply, and old footers are cleared before the footer
        // for this page is chosen.
        dynamicAdapter.setEmptyView(emptyView);
        dynamicAdapter.removeAllFooterView();
        if (data != null) {
            if (data.list != null) {
                prepareDynamicItems(data.list);
                // A refresh replaces the list; a load-more appends to it.
                if (isRefresh) {
                    dynamicAdapter.setNewData(data.list);
                } else {
                    dynamicAdapter.addData(data.list);
                }


                // Twenty items make a full page. A shorter page means the end was reached, and the
                // footer is added only when more than four items are listed. For example, 13 items
                // on a first page gives a footer; 3 items does not.
                boolean isPageComplete = data.list.size() >= 20;

                if (!isPageComplete) {
                    if (dynamicAdapter.getData().size() > 4)
                        dynamicAdapter.addFooterView(createFooterView());
                }
                // Stored even when empty. An empty cursor makes the next load-more stop at the
                // check in loadData.
                loadTime = data.loadTime;
            } else {
                //如果已经有数据了，列表没有下一页了，就追加一个底部”没有数据了“
                if (dynamicAdapter.getData().size() > 4)
                    dynamicAdapter.addFooterView(createFooterView());
            }

            // An empty count is sent as "0".
            EventPoster.post("personal_dynamic_count", TextUtils.isEmpty(data.count) ? "0" : data.count);
        }

        try {
            // A null or empty reply replaces any footer with the empty view, even when earlier
            // pages are still listed.
            if (data == null || data.list == null || data.list.size() == 0) {
                dynamicAdapter.removeAllFooterView();
                dynamicAdapter.addFooterView(createEmptyView());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        loading = false;
        hideLoading();

        if (mRecyclerView != null) {
            // Waits for the new rows to be laid out before any video handling, because
            // findViewByPosition returns null for rows not yet laid out.
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ListLayoutListener(this));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here, matched by unregistering in onDestroy, keeps the subscriber methods
        // active for the fragment's whole life.
        EventBus.getDefault().register(this);
        PageSource.set(8);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        DynamicUtils.stopVideo(videoPlayer);
        // Stopping first and then releasing frees the shared player. It is created only in
        // initView, so it is not reused after this.
        videoPlayer.release();
    }


    @Subscriber(tag = "ON_DY_REMOVE_SUCCESS")
    public void onEventRemove(DynamicItemModel dt) {
        try {
            removeDynamic(dt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeDynamic(DynamicItemModel dynamicItemModel) {
        // Does nothing when the list has no attached child views, even if the adapter still holds
        // data.
        if (mRecyclerView != null && mRecyclerView.getChildCount() > 0) {
            if (dynamicItemModel != null) {
                List<DynamicItemModel> dataList = dynamicAdapter.getData();
                if (dataList != null) {
                    int removePosition = -1;
                    for (int i = 0; i < dataList.size(); i++) {
                        DynamicItemModel model = dataList.get(i);
                        // Ids are compared as strings, and the last matching index is the one
                        // removed.
                        if (model != null && model.id != null && dynamicItemModel.id != null && TextUtils.equals("" + model.id, "" + dynamicItemModel.id)) {
                            removePosition = i;
                        }
                    }
                    if (removePosition >= 0) {
                        dynamicAdapter.remove(removePosition);
                    }
                }
            }
        }
    }

    @Subscriber(tag = "ON_SHARE_SUCCESS")
    public void onShareSuccess(int sharePlatform) {
        if (customerId != null) {
            // The share is reported only while this fragment is visible and customerId has been
            // set.
            if (isVisible()) {
                mPresenter.reportShare(customerId + "");
            }
        }
    }

    @Subscriber(tag = "PERSONAL_HOMEPAGE_REFRESH")
    public void onRefreshData(PersonalHomeRefreshPageBean refreshPageBean) {
        // Only events for position 1 act on this fragment. The event's refresh flag picks between
        // a refresh and a load-more.
        if (refreshPageBean.getPosition() == 1) {
            if (refreshPageBean.isRefresh()) {
                refreshData();
            } else {
                loadData(false);
            }
        }

    }


    /**
     * 用户登录成功
     */
    @Subscriber(tag = "EVENT_LOGIN_IN")
    public void userLogin(User user) {
        // After login, listeners get the same -1 notice that is used for failures and new posts.
        EventPoster.post("DYNAMIC_HOME_PAGE_SUCCESS", -1);
    }


    private final Rect visibleRect;

    {
        // Created once and reused by each visibility scan, so no Rect is allocated per call.
        visibleRect = new Rect();
    }

    public void setCustomerBean(CustomerHomeBean customerBean) {
        this.customerBean = customerBean;
    }

}
