/*
 * Shows a paged list of party rooms for one category `type` in a RecyclerView, and loads the first
 * page only once the views are bound and the fragment is visible. `tryRequestList` checks
 * `viewReady`, `visible` and `needsLoad`, so the first request fires once, from whichever of
 * `initView` or `setUserVisibleHint` runs last. Later pages and refreshes come from event-bus
 * messages whose payload matches `type`; these adjust `page` and request again. The presenter
 * answers through `showList`, which replaces the data on page 0 and appends on later pages. When
 * `type` is "50", both the request method and the empty-view content change.
 */
package com.cybetra.yami.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quatatec.plus.statistic.paging.Pager;
import com.quatatec.plus.statistic.homeadapter.PartyListAdapter;
import com.quatatec.plus.statistic.homecontract.PartyListContract.PartyListView;
import com.quatatec.plus.statistic.homepresenter.PartyListPresenter;
import com.quatatec.plus.statistic.analytics.Analytics;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseFragment;
import com.cybetra.yami.ui.home.bean.LiveRoomBean;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class PartyListFragment extends BaseFragment<PartyListPresenter> implements PartyListView {
    @BindView(com.cyveno.littlesweet.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.home_error_iv)
    ImageView homeErrorIv;
    @BindView(com.cyveno.littlesweet.R.id.home_error_tv)
    TextView homeErrorTv;
    @BindView(com.cyveno.littlesweet.R.id.layout_empty_view)
    LinearLayout layoutEmptyView;

    /**
     * Category key taken from the arguments; it is also compared against event-bus payloads so
     * that only this tab reacts.
     */
    private String type;
    /**
     * Zero-based page index: 0 makes `showList` replace the data, and anything larger makes it
     * append.
     */
    private int page = 0;
    /**
     * True until the first automatic request is sent; after that, visibility changes never fetch
     * again.
     */
    private boolean needsLoad = true;
    private PartyListAdapter adapter;
    /**
     * Created in `initView` with 40; it is given the first page through `record`, and each later
     * page passes through `paginate` before being appended.
     */
    private Pager pager;

    /**
     * `visible` follows `setUserVisibleHint`, and `viewReady` becomes true once `initView` has
     * bound the views and built the adapter.
     */
    private boolean visible, viewReady;

    private void tryRequestList() {
        // Requests need both the bound views and the adapter, so the call is deferred until both
        // conditions hold.
        if (!viewReady || !visible) {
            return;
        }

        if (!needsLoad) {
            return;
        }

        requestList();
        // The flag is cleared even if the request later fails, so a failed first load is not
        // retried on the next visibility change.
        needsLoad = false;
    }

    public static PartyListFragment newInstance(String type, String typeName) {
        PartyListFragment fragment = new PartyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("typeName", typeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_party_list;
    }

    @Override
    public void initView() {
        presenter.attachView(PartyListFragment.this);
        // The arguments exist only when the fragment was built through `newInstance`; without them
        // `getArguments()` is null and this line throws.
        type = (String) getArguments().get("type");
        String typeName = (String) getArguments().get("typeName");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PartyListAdapter(context, type, typeName);
        recyclerView.setAdapter(adapter);

        viewReady = true;
        pager = new Pager(40);
        // Type "50" gets its own empty-state icon and text instead of the layout's defaults.
        if ("50".equals(type)) {
            ((ImageView) layoutEmptyView.findViewById(R.id.home_error_iv)).setImageResource(R.drawable.ic_empty_no_fans);
            ((TextView) layoutEmptyView.findViewById(com.cyveno.littlesweet.R.id.home_error_tv)).setText("你还没有收藏派对哦~");
        }
        // Covers the case where the visibility hint arrived before the views were ready.
        tryRequestList();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before `initView`; in that case `viewReady` is still false and the
        // load waits for `initView`.
        if (isVisibleToUser) {
            visible = true;
            tryRequestList();
        } else {
            visible = false;
        }
    }

    private void requestList() {
        if ("50".equals(type)) {
            presenter.requestCollected(false, type, page);
        } else {
            presenter.requestParties(false, type, page);
        }
    }

    @Override
    public void showList(List<LiveRoomBean> list) {
        if (page == 0) {
            // A null or empty first page clears the adapter and shows the empty view; `pager` is
            // not updated in this case.
            if (list == null || list.size() == 0) {
                adapter.setNewData(new ArrayList<>());
                layoutEmptyView.setVisibility(View.VISIBLE);
            } else {
                adapter.setNewData(list);
                pager.record(list);
                layoutEmptyView.setVisibility(View.GONE);
            }
        } else {
            // Later pages are only appended, so the empty view keeps whatever state page 0 left it
            // in.
            adapter.addData(pager.paginate(list));
        }
        // Sent after every result, including page 0 and empty results.
        Analytics.track("HOME_PARTY_LOAD_MORE_FINISH", "1");
    }

    @Subscriber(tag = "HOME_PARTY_LOAD_MORE")
    public void onListLoadMore(String str) {
        // Events for other categories are ignored; the payload must be non-null because `equals`
        // is called on it.
        if (str.equals(type)) {
            // The page is advanced before the request, so the next page is requested, for example
            // going from page 2 to 3.
            page = page + 1;
            requestList();
        }
    }

    @Subscriber(tag = "HOME_PARTY_REFRESH")
    public void onListRefresh(String str) {
        if (str.equals(type)) {
            // Resetting to 0 makes the next `showList` replace the list instead of appending to
            // it.
            page = 0;
            requestList();
        }
    }
}
