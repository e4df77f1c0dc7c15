package com.cybetra.yami.ui.home.activity;

import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.ui.user.fragment.VoicerListFragment;

/**
 * Voice hosts of one category: hosts VoicerListFragment, which reads the category id from here.
 * Extras: category_id (int), type and type_name (the list's category type and title).
 */
public class VoicerCategoryActivity extends BaseActivity {
    public static final String EXTRA_CATEGORY_ID = "category_id";

    @Override
    public int getLayoutId() {
        return R.layout.activity_voicer_category;
    }

    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.fl_container, VoicerListFragment.newInstance(getIntent().getStringExtra("type"),
                getIntent().getStringExtra("type_name"), "1"))
            .commit();
    }

    public int getCategoryId() {
        return getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0);
    }
}
