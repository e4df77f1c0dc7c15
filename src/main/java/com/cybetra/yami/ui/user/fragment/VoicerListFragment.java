/*
 * Shows a two-column grid of list entries for one category type and category id, with a banner
 * header above the grid. initData attaches the presenter, reads the type from the arguments,
 * builds the adapter and header, and asks the presenter for the first page and the banner. The
 * presenter answers through onListLoaded, showBanner and onOnlineStatusLoaded. Each loaded page
 * triggers a status request for its customer ids, and the answers are merged into onlineStatusMap
 * before the grid is redrawn. playVoice starts playback for one entry, and startCountdown ticks a
 * seconds label down and, at zero, resets playingPosition and redraws the grid.
 */
package com.cybetra.yami.ui.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.blankj.utilcode.util.Ma;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatatec.plus.statistic.homepresenter.VoicerListPresenter;
import com.garrolia.pick.core.util.ListUtils;
import com.quatatec.plus.statistic.audio.AudioPlayerManager;
import com.cybetra.yami.common.utils.audio.CountdownTransformer;
import com.quatatec.plus.statistic.banner.BannerPageHolder;
import com.quatatec.plus.statistic.banner.EmptyBannerHolder;
import com.quatatec.plus.statistic.homecontract.VoicerListContract;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseFragment;
import com.cybetra.yami.common.utils.DisplayUtils;
import com.cybetra.yami.common.utils.VoiceUtils;
import com.cybetra.yami.common.widget.banner.MZBannerView;
import com.cybetra.yami.ui.home.activity.VoicerCategoryActivity;
import com.cybetra.yami.ui.home.bean.BannerBean;
import com.cybetra.yami.ui.home.bean.CategoryBean;
import com.cybetra.yami.ui.home.bean.DavListInfoBean;
import com.cybetra.yami.ui.home.bean.OnlineStatusBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

/**
 * 语音主播
 */
public class VoicerListFragment extends BaseFragment<VoicerListPresenter> implements VoicerListContract.View {
    /**
     * Argument key whose value initData copies into categoryType, which is sent with every list
     * request.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_TYPE_NAME = "extra_type_name";
    @BindView(com.cyveno.littlesweet.R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_page_ly)
    FrameLayout loadingPageLy;
    @BindView(R.id.cl_empty_root)
    ConstraintLayout emptyRoot;
    @BindView(com.cyveno.littlesweet.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.cyveno.littlesweet.R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    BaseQuickAdapter<DavListInfoBean, BaseViewHolder> adapter;
    String categoryType;
    int categoryId;
    String typeName;
    /**
     * True makes the next onListLoaded replace the adapter's data instead of appending to it;
     * changeCategory sets it back to true.
     */
    boolean isFirstPage = true;
    /**
     * Sent to the presenter as text, while onListLoaded compares page sizes with the literal 20,
     * so the two values must agree.
     */
    String pageSize = "20";
    /**
     * Counts list responses, one per onListLoaded call.
     */
    int pageCount;
    /**
     * -1 means no entry is counting down; startCountdown sets it back to -1 when a countdown
     * reaches zero.
     */
    int playingPosition = -1;

    /**
     * Status by customer id, merged from every status response; a later response overwrites an
     * earlier value for the same id.
     */
    HashMap<String, Integer> onlineStatusMap = new HashMap<>();
    /**
     * Reused buffer that holds only the ids of the most recently loaded page.
     */
    ArrayList<String> customerIds = new ArrayList<String>();

    private View headerView;
    private MZBannerView bannerView;
    private TextView headerTitle;
    @BindView(R.id.img_empty)
    ImageView mIvEmpty;

    /**
     * Requests status only for the page just loaded, and sends nothing for a null or empty page.
     * Statuses from earlier pages survive because putOnlineStatus merges rather than replaces.
     */
    private void requestOnlineStatus(List<DavListInfoBean> list) {
        if (list != null && list.size() > 0) {
            customerIds.clear();
            for (DavListInfoBean payChannelBean : list) {
                customerIds.add(payChannelBean.customerId);
            }
            presenter.loadOnlineStatus(customerIds);
        }
    }

    /**
     * Inflated with no parent; this must run before addHeaderView and before any showBanner call,
     * since showBanner writes to bannerView.
     */
    private void initHeaderView() {
        headerView = View.inflate(getContext(), R.layout.head_banner_adapter_item, null);
        bannerView = headerView.findViewById(R.id.mz_banner_view);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_room_list;
    }

    @Override
    public void initEvent() {

    }

    /**
     * Only a VoicerCategoryActivity host supplies the id; under any other host categoryId keeps
     * its current value, which is 0 on a new fragment.
     */
    final void loadCategoryIdFromActivity() {
        if (getActivity() instanceof VoicerCategoryActivity) {
            categoryId = ((VoicerCategoryActivity) getActivity()).getCategoryId();
        }
    }


    /**
     * Stores the new id even when there is no presenter yet, but reloads only when one exists.
     * Resetting isFirstPage makes the result replace the current grid, and "0" is passed as in
     * initData.
     */
    public void changeCategory(int cateId) {
        categoryId = cateId;
        if (null != presenter) {
            isFirstPage = true;
            presenter.loadVoicerList(pageSize, "0", categoryType, cateId + "");
        }
    }

    @Override
    public void initData() {
        // Attached first, so the loads requested at the end of this method can report back to this
        // view.
        presenter.attachView(this);
        Bundle bundle = getArguments();
        if (null != bundle) {
            categoryType = bundle.getString(EXTRA_TYPE);
            categoryType = categoryType + "";
            typeName = bundle.getString(EXTRA_TYPE_NAME);
        }
        emptyRoot.setVisibility(View.GONE);
        mRefreshLayout.r(true);
        mRefreshLayout.a(new RefreshListener(this));
        mRefreshLayout.a(new LoadMoreListener(this));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(manager);
        adapter = new CategoryAdapter(this, R.layout.item_cat_voicer);
        mRecyclerView.setAdapter(adapter);

        // The header is created and added before any load is requested, because showBanner needs
        // bannerView.
        initHeaderView();
        adapter.addHeaderView(headerView);
        mIvEmpty.setImageResource(R.mipmap.ic_empty_no_data_new);
        tvTitle.setText("这里什么都没有~");
        // Must run before the first list request so that the request carries the host activity's
        // category id.
        loadCategoryIdFromActivity();
        presenter.loadVoicerList(pageSize, "0", categoryType, categoryId + "");
        presenter.loadBanner("1");
    }

    @Override
    public void onCategoriesLoaded(List<CategoryBean> categories) {
    }

    @Override
    public void onListLoaded(List<DavListInfoBean> list) {
        pageCount++;
        requestOnlineStatus(list);
        // Example: a first response of 20 entries replaces the data and passes true; a later
        // response of 7 entries is appended and passes false.
        if (isFirstPage) {
            adapter.setNewData(list);
            if (list.size() == 20) {
                mRefreshLayout.r(true);
            } else {
                mRefreshLayout.r(false);
            }
        } else {
            adapter.addData(list);
            if (list.size() == 20) {
                mRefreshLayout.r(true);
            } else {
                mRefreshLayout.r(false);
            }
        }

        // Checks the adapter's combined data, not this response, so an empty later page still
        // leaves the empty view hidden.
        List<DavListInfoBean> listData = adapter.getData();
        if (listData.size() > 0) {
            emptyRoot.setVisibility(View.GONE);
        } else {
            emptyRoot.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so this fragment receives events only between
        // the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Stops the shared player before the views go away, so playback started from an entry does
        // not keep running after its label is gone.
        AudioPlayerManager.getInstance().stop();
        super.onDestroyView();
    }


    /**
     * Merges rather than replaces, so ids missing from this response keep their earlier status.
     */
    public void putOnlineStatus(HashMap<String, Integer> onlineStatus) {
        onlineStatusMap.putAll(onlineStatus);
    }


    String beVisible;

    public void setBeVisible(String beVisible) {
        this.beVisible = beVisible;
    }

    public static VoicerListFragment newInstance(String type, String typeName, String beVisible) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TYPE, type);
        bundle.putString(EXTRA_TYPE_NAME, typeName);
        VoicerListFragment fragment = new VoicerListFragment();
        fragment.setArguments(bundle);
        // beVisible is kept in a field rather than in the arguments bundle, so only the type and
        // the type name come back when the system recreates the fragment.
        fragment.setBeVisible(beVisible);
        return fragment;
    }

    public void playVoice(String audioUrl, int position, TextView tvSoundTime) {

        // Ignores the tap while VoiceUtils reports busy; nothing is queued.
        if (VoiceUtils.isVoiceBusy()) {
            return;
        }

        // A null or empty URL starts nothing; the callback receives the entry's position and the
        // label to update.
        if (!TextUtils.isEmpty(audioUrl)) {
            AudioPlayerManager.getInstance().play(audioUrl, () -> {
                Log.e("", "");
            }, new VoicePlayCallback(this, position, tvSoundTime));
        }


    }

    Disposable countdownDisposable;

    /**
     * Example: with a duration of 3, ticks 0 to 3 map to 3, 2, 1, 0, so the label shows 3'', 2'',
     * 1'' and the fourth emission ends the countdown.
     */
    void startCountdown(int duration, TextView tvSoundTime) {
        // Disposes any running countdown first, so only one subscription writes to a label and to
        // playingPosition.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        countdownDisposable = io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(duration + 1)
            .map(aLong -> duration - aLong)
            .compose(new CountdownTransformer<>())
            .subscribe(aLong -> {
                    // The final tick resets playingPosition and redraws the whole grid instead of
                    // writing "0''".
                    if (aLong <= 0) {
                        countdownDisposable.dispose();
                        playingPosition = -1;
                        adapter.notifyDataSetChanged();
                    } else {
                        tvSoundTime.setText(String.valueOf(aLong) + "''");
                    }
                },
                throwable -> {
                }, () -> {
                    Log.e("", "");
                });

    }

    @Override
    public void showBanner(String category, List<BannerBean> list) {
        // A null or empty list returns at once and leaves the banner as it was.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        if (list.size() > 0) {
            int width = Ma.f();
            // Example: with width 1080 and dp2px returning 36 for 12 dp and 15 for 5 dp, the
            // height is (int)((1080 - 72) * 115 / 351) + 15 = 330 + 15 = 345.
            int height = (int) (((width - DisplayUtils.dp2px(context, 12.0f) * 2) * 115.0f / 351)) + DisplayUtils.dp2px(context, 5.0f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,
                height);
            layoutParams.topMargin = DisplayUtils.dp2px(15);
            bannerView.setLayoutParams(layoutParams);
            if (list.size() == 0) {
                bannerView.setCanLoop(false);
                bannerView.setIndicatorVisible(false);
                list.add(new BannerBean());
                bannerView.setPages(list, () -> new EmptyBannerHolder());

            }

            int from_type = 3;
            if (ListUtils.isEmpty(list) || list.size() <= 0) {
                return;
            }
            // A single page neither loops nor shows an indicator; two or more pages do both.
            if (list.size() == 1) {
                bannerView.setCanLoop(false);
                bannerView.setIndicatorVisible(false);
            } else {
                bannerView.setCanLoop(true);
                bannerView.setIndicatorVisible(true);
            }

            bannerView.setPages(list, () -> new BannerPageHolder(from_type, activity));
        }
    }

    @Override
    public void onOnlineStatusLoaded(OnlineStatusBean onlineStatusBean) {
        // A null bean or a null map is ignored; otherwise the statuses are merged and every
        // visible cell is redrawn.
        if (onlineStatusBean != null) {
            HashMap<String, Integer> onlineStatus = onlineStatusBean.onlineStatus;
            if (onlineStatus != null) {
                putOnlineStatus(onlineStatus);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
