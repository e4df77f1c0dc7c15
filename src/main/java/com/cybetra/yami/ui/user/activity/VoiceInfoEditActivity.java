/*
 * Shows one template text at a time from the list the presenter delivers and lets the user cycle
 * through the list. Recording is handed to the RecordView through its callback.
 */
package com.cybetra.yami.ui.user.activity;

import android.widget.TextView;

import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.presenter.VoiceSignPresenter;
import com.cybetra.yami.ui.community.view.RecordView;
import com.cybetra.yami.ui.user.bean.DictionaryNewBean;
import com.cybetra.yami.ui.user.contract.DictionaryContract;
import com.quatatec.lib_component_common.util.ToastUtils;

import java.util.List;

/**
 * Voice signature: read one of the server's template texts aloud, record it, and the recording is
 * uploaded and saved as my voice sign.
 */
public class VoiceInfoEditActivity extends BaseActivity<VoiceSignPresenter> implements DictionaryContract.DictionaryView {
    private List<DictionaryNewBean> templates;
    private int templateIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_info_edit;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
        ((RecordView) findViewById(R.id.record_view)).setCallback(new VoiceRecordCallback(this));
        findViewById(R.id.tv_change).setOnClickListener(v -> {
            if (templates != null && !templates.isEmpty()) {
                // Wraps around, so with 3 templates index 2 goes back to 0; a null or empty list
                // makes the tap do nothing.
                templateIndex = (templateIndex + 1) % templates.size();
                showTemplate();
            }
        });
    }

    @Override
    public void loadData() {
        presenter.onReload();
    }

    @Override
    public void showDictionary(List<DictionaryNewBean> list) {
        templates = list;
        // A new list always starts at its first template.
        templateIndex = 0;
        showTemplate();
    }

    private void showTemplate() {
        // With no templates, the text keeps whatever it showed before.
        if (templates != null && !templates.isEmpty()) {
            ((TextView) findViewById(R.id.tv_template)).setText(templates.get(templateIndex).value);
        }
    }

    /** The voice sign is saved. */
    @Override
    public void showEmpty() {
        ToastUtils.showToast(getString(R.string.voice_sign_saved));
        finish();
    }

    @Override
    protected void onDestroy() {
        ((RecordView) findViewById(R.id.record_view)).release();
        super.onDestroy();
    }
}
