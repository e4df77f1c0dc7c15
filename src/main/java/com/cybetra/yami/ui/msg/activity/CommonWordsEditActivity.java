/*
 * An edit screen for adding a common phrase. Its input field gets a text watcher and its commit
 * button a click listener, and the presenter is attached with this activity as its view. When
 * saving succeeds it posts an event bus message, shows a toast, records a click statistic and
 * closes. The two result callbacks delegate to the contract's default implementations. Views are
 * fetched through a lazily created cache keyed by id.
 */
package com.cybetra.yami.ui.msg.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quatatec.lib_component_common.util.EventBusPoster;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.utils.StatisticsUtils;
import com.cybetra.yami.ui.msg.bean.CommonWordsBean;
import com.cybetra.yami.ui.msg.contract.CommonWordsContract;
import com.cybetra.yami.ui.msg.presenter.CommonWordsPresenter;

import java.util.HashMap;

/**
 * 常用语编辑
 **/
public final class CommonWordsEditActivity extends BaseActivity<CommonWordsPresenter> implements
       CommonWordsContract.View {


    @Override
    public void initPresenter() {
        // Registers this activity as the presenter's view so the presenter's callbacks, such as
        // saveCommonWordsSuccess, reach it.
        this.presenter.attachView((CommonWordsContract.View) this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_words_edit;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onInitializeView() {
        ((EditText)getCachedView(R.id.et_input)).addTextChangedListener(new CommonWordsInputWatcher(this));
        ((Button)getCachedView(R.id.btn_commit)).setOnClickListener(new CommonWordsCommitClickListener(this));
    }

    @Override
    public void onCommonWordsResult(CommonWordsBean bean) {
        CommonWordsContract.View.DefaultImpls.onCommonWordsResult(this, bean);
    }

    @Override
    public void onCommonWordsComplete() {
        CommonWordsContract.View.DefaultImpls.onCommonWordsComplete(this);
    }

    @Override
    public void saveCommonWordsSuccess() {
        // Posted before finish(), so subscribers are told about the new phrase even though this
        // screen closes.
        EventBusPoster.post("addCommonWordsSuccess");
        ToastUtils.show("常用语审核中");
        StatisticsUtils.trackClick("add_to_click", "添加点击", "common_words_popup", "common_words_popup");
        finish();
    }

    /**
     * After clearing, the next getCachedView call for each id looks it up again with findViewById.
     */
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
        // A null result is also stored, but get then returns null again, so an id not found in the
        // layout is looked up on every call.
        if(view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    private HashMap viewCache;
}
