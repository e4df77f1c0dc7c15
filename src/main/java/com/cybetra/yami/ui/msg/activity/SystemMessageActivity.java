/*
 * Shows a paged list of system notices for one message type: initView builds the list and refresh
 * layout, loadData requests the first page, and the presenter answers through onSysMessagesLoaded
 * with a refresh flag that picks how the refresh layout is finished.
 */
package com.cybetra.yami.ui.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.contract.SysMessageContract;
import com.cybetra.yami.chat.message2.ChatListPresenter;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.widget.titlebar.TitleBar;
import com.cybetra.yami.ui.msg.adapter.SysMessageAdapter;
import com.cybetra.yami.ui.msg.bean.SysMessage;

import java.util.List;

/**
 * System notices from the server, 20 a page: pull down reloads the first page, pull up loads the
 * next. A notice with a target url opens it (SysMessageAdapter).
 */
public class SystemMessageActivity extends BaseActivity<ChatListPresenter> implements SysMessageContract.SysMessageView {
    /**
     * Message type read from the start intent and passed to every page request.
     */
    String mMessageType;
    SmartRefreshLayout refreshLayout;
    SysMessageAdapter adapter;

    public static void start(Context context, String messageType) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        intent.putExtra("message_type", messageType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_refresh;
    }

    @Override
    public void initView() {
        // A missing or empty extra falls back to type "0".
        mMessageType = getIntent().getStringExtra("message_type");
        if (TextUtils.isEmpty(mMessageType)) {
            mMessageType = "0";
        }
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(getString(R.string.msg_system_message));
        // The view is attached before the first request so the presenter has somewhere to deliver
        // results.
        presenter.attachView(this);
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SysMessageAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.smart_refresh);
        refreshLayout.setOnRefreshLoadMoreListener(new SystemMessageRefreshListener(this));
    }

    @Override
    public void loadData() {
        presenter.loadPage(mMessageType, true);
    }

    @Override
    public void onSysMessagesLoaded(boolean isRefresh, List<SysMessage> sysMessages) {
        if (isRefresh) {
            // A refresh replaces every row with the new list.
            adapter.setData(sysMessages);
            refreshLayout.finishRefresh();
        } else if (sysMessages == null || sysMessages.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // Otherwise the page is appended to the adapter's list in place and the whole list is
            // redrawn.
            adapter.getData().addAll(sysMessages);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
        }
    }
}
