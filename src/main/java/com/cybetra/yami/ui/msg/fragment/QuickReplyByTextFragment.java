package com.cybetra.yami.ui.msg.fragment;

import android.view.View;

import com.cybetra.yami.R;
import com.cybetra.yami.ui.live.contract.EmptyPresenter;
import com.cybetra.yami.common.base.BaseFragment;

import java.util.HashMap;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0004\u001a\u00020\u0005H\u0016J\b\u0010\u0006\u001a\u00020\u0007H\u0016J\b\u0010\b\u001a\u00020\u0007H\u0016\u00a8\u0006\t"}, d2 = {"Lcom/cybetra/yami/ui/msg/fragment/QuickReplyByTextFragment;", "Lcom/cybetra/yami/common/base/BaseFragment;", "Lcom/cybetra/yami/ui/live/contract/EmptyPresenter;", "()V", "getLayoutId", "", "initPresenter", "", "loadData", "app_proRelease"}, k = 1, mv = {1, 4, 0})
public final class QuickReplyByTextFragment extends BaseFragment<EmptyPresenter> {
    private HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg_quick_reply_by_text_layout;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initImmersionBar() {
    }

    public void createLoadingPage() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        createLoadingPage();
    }

    public View attachLoadingPage(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        view = view2.findViewById(i);
        this.viewCache.put(i, view);
        return view;
    }
}
