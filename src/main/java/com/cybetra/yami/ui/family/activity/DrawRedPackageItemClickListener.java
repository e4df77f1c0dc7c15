/*
 * Opens a family's H5 home page from a red packet row. openFamilyHome builds an in-app jump route
 * that wraps the family home URL with familyId, no_title and keep_alive, and hands it to
 * AppRouter. ItemChildClickListener reuses it for the draw button.
 */
package com.cybetra.yami.ui.family.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybetra.yami.router.AppRouter;
import com.cybetra.yami.router.config.ApiUrls;
import com.cybetra.yami.router.config.IntentKeys;
import com.cybetra.yami.ui.family.bean.DrawRedPackageItemBean;

/**
 * A red packet row opens its family's H5 home page, where the recruitment packet is drawn.
 */
class DrawRedPackageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final DrawRedPackageHomeActivity activity;

    DrawRedPackageItemClickListener(DrawRedPackageHomeActivity activity) {
        this.activity = activity;
    }

    static void openFamilyHome(DrawRedPackageHomeActivity activity, DrawRedPackageItemBean item) {
        // Rows without a family id open nothing.
        if (item == null || item.familyId == null) {
            return;
        }
        String route = IntentKeys.scheme + "://" + IntentKeys.hostName + "/jump?url=" + ApiUrls.familyHomeUrl
                + "?familyId=" + item.familyId + "&no_title=1&keep_alive=1";
        AppRouter.route(activity, route);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast without a check, and a null item returns early in openFamilyHome.
        openFamilyHome(activity, (DrawRedPackageItemBean) adapter.getItem(position));
    }
}
