package com.cybetra.yami.ui.family.activity;

import com.cybetra.yami.ui.family.adapter.DrawRedPackageHomeAdapter;
import com.cybetra.yami.ui.family.bean.DrawRedPackageItemBean;

/**
 * The "draw" button of a red packet row: the family's home page, as the row does.
 */
class ItemChildClickListener implements DrawRedPackageHomeAdapter.ItemActionListener {
    private final DrawRedPackageHomeActivity activity;

    ItemChildClickListener(DrawRedPackageHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawClick(int position, DrawRedPackageItemBean item) {
        DrawRedPackageItemClickListener.openFamilyHome(activity, item);
    }
}
