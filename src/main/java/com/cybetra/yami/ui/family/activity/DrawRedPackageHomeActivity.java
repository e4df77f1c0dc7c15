/*
 * Shows a paged list of recruitment red packets in a RecyclerView wrapped by a SmartRefreshLayout.
 * loadData asks the presenter for page 1, and the presenter answers through onQueryList. That
 * callback settles the refresh layout, then replaces the adapter data for page 1 or appends it for
 * later pages. The adapter exists only after onInitializeView has found the RecyclerView; before
 * that, results are dropped. The static accessors expose the private page, key and adapter to code
 * outside the instance.
 */
package com.cybetra.yami.ui.family.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatatec.lib_component_common.util.ConnectivityUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.extra.base.EmptyView;
import com.cybetra.yami.ui.family.adapter.DrawRedPackageHomeAdapter;
import com.cybetra.yami.ui.family.bean.DrawRedPackageItemBean;
import com.cybetra.yami.ui.family.contract.DrawRedPackageHomeContract;
import com.cybetra.yami.ui.family.presenter.DrawRedPackageHomePresenter;

import java.util.HashMap;
import java.util.List;

public final class DrawRedPackageHomeActivity extends BaseActivity<DrawRedPackageHomePresenter> implements DrawRedPackageHomeContract.View {
    private DrawRedPackageHomeAdapter mAdapter;
    private HashMap viewCache;
    /**
     * Fixed key set in the constructor; nothing in this class reads it except getListKey.
     */
    private final String listKey;
    /**
     * Last page that returned items; starts at 1 and is not changed by an empty response, so if
     * page 3 comes back empty it stays 2.
     */
    private int mCurrentPage = 1;

    public DrawRedPackageHomeActivity() {
        super();
        listKey = "family_recruitment_list";
    }

    public static final void doRequestList(DrawRedPackageHomeActivity activity, int page) {
        activity.requestList(page);
    }

    public static final int getCurrentPage(DrawRedPackageHomeActivity activity) {
        return activity.mCurrentPage;
    }

    public static final String getListKey(DrawRedPackageHomeActivity activity) {
        return activity.listKey;
    }

    public static final DrawRedPackageHomeAdapter getAdapter(DrawRedPackageHomeActivity activity) {
        return activity.mAdapter;
    }

    public static final void setCurrentPage(DrawRedPackageHomeActivity activity, int page) {
        activity.mCurrentPage = page;
    }

    public static final void setAdapter(DrawRedPackageHomeActivity activity, DrawRedPackageHomeAdapter adapter) {
        activity.mAdapter = adapter;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void loadData() {
        requestList(1);
    }

    private void requestList(int page) {
        // Without a presenter the request is skipped silently and no callback follows.
        if (presenter != null) {
            presenter.getFamilyListData(page);
        }
    }

    @Override
    public void onQueryList(int page, List<DrawRedPackageItemBean> list) {
        SmartRefreshLayout mSmartRefresh = (SmartRefreshLayout) findCachedViewById(R.id.smart_refresh);
        if (mSmartRefresh != null) {
            mSmartRefresh.c();
            mSmartRefresh.f();
            mSmartRefresh.a(false);
        }
        // A null or empty list leaves both the adapter data and mCurrentPage untouched; only h()
        // is called on the refresh layout.
        if (list == null || list.isEmpty()) {
            SmartRefreshLayout mRefresh = (SmartRefreshLayout) findCachedViewById(R.id.smart_refresh);
            if (mRefresh != null) {
                mRefresh.h();
            }
        } else {
            SmartRefreshLayout mRefresh = (SmartRefreshLayout) findCachedViewById(R.id.smart_refresh);
            if (mRefresh != null) {
                mRefresh.b();
            }
            mCurrentPage = page;
            // Page 1 replaces the whole list; any other page appends to it.
            if (page == 1) {
                if (mAdapter != null) {
                    mAdapter.setNewData(list);
                }
            } else {
                if (mAdapter != null) {
                    mAdapter.addData(list);
                }
            }
        }
    }

    @Override
    public void onInitializeView() {
        RecyclerView mRecyclerView = (RecyclerView) findCachedViewById(R.id.mRecyclerView);
        if (mRecyclerView != null) {
            mAdapter = new DrawRedPackageHomeAdapter();
            mAdapter.setOnItemClickListener(new DrawRedPackageItemClickListener(this));
            mAdapter.setItemActionListener(new ItemChildClickListener(this));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
            mRecyclerView.setAdapter(mAdapter);
        }

        SmartRefreshLayout mSmartRefresh = (SmartRefreshLayout) findCachedViewById(R.id.smart_refresh);
        if (mSmartRefresh != null) {
            mSmartRefresh.a(new RefreshListener(this));
        }
        // 设置空布局
        EmptyView emptyView = new EmptyView(this);
        // The empty view is chosen once from the network state at this moment and is not updated
        // if connectivity changes later.
        if (!ConnectivityUtils.isNetworkAvailable(this)) {
            emptyView.setImageResource(R.drawable.icon_network_none).setText(getString(R.string.network_none));
        } else {
            emptyView.setImageResource(R.drawable.ic_empty_no_data).setText("暂无招募红包~");
        }

        // Without the RecyclerView no adapter exists, so the empty view is dropped.
        if (mAdapter != null) {
            mAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_red_package_home_layout;
    }

    /**
     * Empties the cache so the next findCachedViewById call looks each view up again.
     */
    public void clearFindViewByIdCache() {
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    // Looks a view up once and keeps it for later calls.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A null lookup is stored too, but since get then returns null the view is searched again
        // on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
