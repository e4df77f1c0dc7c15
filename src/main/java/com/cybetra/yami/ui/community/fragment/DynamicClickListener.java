/*
 * Routes taps on rows of the dynamic feed: item clicks open a screen chosen by the row's dyType,
 * and "more" clicks lead to deleting only when the row belongs to the logged-in user.
 */
package com.cybetra.yami.ui.community.fragment;

import android.text.TextUtils;

import com.cybetra.yami.common.utils.LoginManager;
import com.cybetra.yami.ui.community.activity.DynamicDetailActivity;
import com.cybetra.yami.ui.community.activity.DynamicDetailsFromVideoActivity;
import com.cybetra.yami.ui.community.adapter.DynamicAdapter;
import com.cybetra.yami.ui.community.bean.DynamicItemModel;

/** Row taps of the feed: a video opens its video page, other dynamics their detail; "more" on one's own dynamic asks to delete it. */
class DynamicClickListener implements DynamicAdapter.OnClickListener {
    private final DynamicListFragment fragment;

    DynamicClickListener(DynamicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, DynamicItemModel item) {
        // A null item, id or context makes the tap do nothing, since each start call needs them.
        if (item == null || item.id == null || fragment.mContext == null) {
            return;
        }
        if (item.dyType == 3) {
            // dyType 3 is the video case; the row position and its imgProportion go along, and the
            // id becomes text by concatenation.
            DynamicDetailsFromVideoActivity.start(fragment.mContext, item.id + "", false, position, item.imgProportion);
        } else {
            DynamicDetailActivity.Companion.start(fragment.mContext, item.id + "", item.customerId + "", fragment.type);
        }
    }

    @Override
    public void onMoreClick(int position, DynamicItemModel item) {
        // Ids are compared as strings: customerId 42 becomes "42" and must equal getUserId; on
        // other users' rows "more" does nothing.
        if (item != null && TextUtils.equals(LoginManager.getUserId(), item.customerId + "")) {
            fragment.confirmDelete(item);
        }
    }
}
