/*
 * Shows the user's quick-reply voice recordings in a list. The presenter is attached in
 * initPresenter and asked for the list in loadData. Its answer arrives through
 * onGetVoiceListSuccess and replaces the adapter's data. Two event-bus tags trigger the same
 * reload, and the adapter's player is released when the view goes away.
 */
package com.cybetra.yami.ui.msg.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseFragment;
import com.cybetra.yami.ui.msg.adapter.QuickReplyByVoiceAdapter;
import com.cybetra.yami.ui.msg.bean.QuickReplyVoiceBean;
import com.cybetra.yami.ui.msg.contract.EditQuickReplyByVoiceContract;
import com.cybetra.yami.ui.msg.presenter.EditQuickReplyByVoicePresenter;

import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice tab of the quick-reply sheet: my recorded voices, each playable.
 */
public class QuickReplyByVoiceFragment extends BaseFragment<EditQuickReplyByVoicePresenter>
        implements EditQuickReplyByVoiceContract.View {
    private QuickReplyByVoiceAdapter adapter;

    @Override
    public int getLayoutId() {
        // Reuses the common-words layout; onInitializeView expects a RecyclerView with id
        // recyclerview in it.
        return R.layout.fragment_common_words;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void onInitializeView() {
        // requireView throws when there is no view yet, so this must run after the layout is
        // inflated.
        RecyclerView recyclerView = requireView().findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new QuickReplyByVoiceAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        mPresenter.getVoiceList();
    }

    @Override
    public void onGetVoiceListSuccess(List<QuickReplyVoiceBean> list, int total) {
        // A null list is turned into an empty one, so the adapter is cleared instead of receiving
        // null; total is not used here.
        adapter.setNewData(list == null ? new ArrayList<>() : list);
    }

    @Subscriber(tag = "EVENT_REFRESH_QUICK_REPLY_VOICE_LIST")
    public void onRefreshVoiceList(Bundle bundle) {
        // Reloads the whole list from the presenter; the bundle is ignored.
        loadData();
    }

    @Subscriber(tag = "EVENT_ADD_QUICK_REPLY_VOICE")
    public void onAddVoice(Bundle bundle) {
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is null if the view is destroyed before onInitializeView has run.
        if (adapter != null) {
            adapter.releasePlayer();
        }
    }
}
