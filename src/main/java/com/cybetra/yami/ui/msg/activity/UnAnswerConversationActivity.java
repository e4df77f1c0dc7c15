/*
 * Hosts UnAnswerConversationFragment in the fl_contain container. It uses an empty presenter and
 * loads no data of its own. It also keeps the same lazily created view cache keyed by id.
 */
package com.cybetra.yami.ui.msg.activity;

import android.view.View;

import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.ui.live.contract.EmptyPresenter;
import com.cybetra.yami.ui.msg.fragment.UnAnswerConversationFragment;

import java.util.HashMap;

/**
 * 未接会话页面
 **/
public final class UnAnswerConversationActivity extends BaseActivity<EmptyPresenter> {


    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unanswer_conversation_layout;
    }

    @Override
    public void loadData() {

    }


    @Override
    public void onInitializeView() {
        super.onInitializeView();
        UnAnswerConversationFragment
                fragment = UnAnswerConversationFragment.newInstance();
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost that the transaction may be missing after a restore. A new fragment is added
        // each time onInitializeView runs.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_contain, fragment,"UnAnswerConversationFragment").commitAllowingStateLoss();
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    /**
     * 按 id 查找 View 并缓存
     */
    public View getCachedView(int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if(view == null) {
            // Missing ids store null, so they are looked up again on every call.
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    private HashMap viewCache;
}
