/*
 * Shows a vertical list of messages with pull-to-refresh, backed by a presenter that fetches them.
 * A refresh, a retry and `showEmptyState` all ask the presenter for messages again. Before asking,
 * each shows the full-page loading state, but only when the list has no items. The presenter's
 * result comes back through `showMessages`, which either fills the adapter or shows an empty-data
 * page.
 */
package com.cybetra.yami.ui.msg.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyveno.littlesweet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatatec.plus.statistic.listener.OnRefreshListener;
import com.quatatec.plus.statistic.msgcontract.BespokeMessageContract.BespokeMessageView;
import com.quatatec.plus.statistic.msgpresenter.BespokeMessagePresenter;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.ui.msg.adapter.BespokeMessageAdapter;
import com.cybetra.yami.ui.msg.bean.BespokeMsgBean;

import java.util.List;

public class BespokeMessageActivity extends BaseActivity<BespokeMessagePresenter> implements BespokeMessageView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    BespokeMessageAdapter adapter;
    private boolean loaded;

    @Override
    public int getLayoutId() {
        return com.cybetra.yami.R.layout.activity_bespoke_message;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BespokeMessageAdapter();
        // The listener only sets `loaded` to true.
        adapter.setOnLoadListener(() -> loaded = true);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.r(false);
        mRefreshLayout.a((OnRefreshListener) refreshLayout -> {
            // Existing items stay on screen during a refresh; the full-page loading state appears
            // only when there is nothing to show.
            if(adapter.getItemCount()==0){
                showLoadingState(com.cybetra.yami.R.id.loading_page_ly);
            }
            presenter.requestMessages();
            // The refresh indicator is closed right after the request is issued, without waiting
            // for the result.
            refreshLayout.finishRefresh();
        });
    }


    @Override
    public void showMessages(List<BespokeMsgBean> listData) {
        // A null or empty result shows the empty-data page but does not clear the adapter, so any
        // items it already holds are kept.
        if (null != listData && listData.size() > 0) {
            resetLoadingState();
            adapter.setData(listData);
        } else {
            setLoadingPageState("暂时没有消息", "", com.cybetra.yami.R.mipmap.ic_empty_no_data_new,true);
        }
    }

    @Override
    protected void onLoadingRetry(Context context) {
        super.onLoadingRetry(context);
        if(adapter.getItemCount()==0){
            showLoadingState(com.cybetra.yami.R.id.loading_page_ly);
        }
        presenter.requestMessages();
    }

    @Override
    public void showEmptyState() {
        if(adapter.getItemCount()==0){
            showLoadingState(com.cybetra.yami.R.id.loading_page_ly);
        }
        presenter.requestMessages();
    }

    @Override
    public void countTime(long time) {
        super.countTime(time);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
