/*
 * Routes taps on rows of a user's dynamics in the personal home fragment: item clicks open a video
 * or detail screen by dyType, and "more" always opens the fragment's more dialog.
 */
package com.cybetra.yami.ui.community.fragment;

import com.cybetra.yami.ui.community.activity.DynamicDetailActivity;
import com.cybetra.yami.ui.community.activity.DynamicDetailsFromVideoActivity;
import com.cybetra.yami.ui.community.adapter.DynamicAdapter;
import com.cybetra.yami.ui.community.bean.DynamicItemModel;

/** Row taps of a user's dynamics: a video opens its video page, others their detail; "more" opens the more dialog. */
class DynamicItemClickListener implements DynamicAdapter.OnClickListener {
    private final PersonalHomeDynamicFragment fragment;

    DynamicItemClickListener(PersonalHomeDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, DynamicItemModel item) {
        // Nothing happens for a null item, a null id or a fragment without context.
        if (item == null || item.id == null || fragment.mContext == null) {
            return;
        }
        if (item.dyType == 3) {
            DynamicDetailsFromVideoActivity.start(fragment.mContext, item.id + "", false, position, item.imgProportion);
        } else {
            // Unlike the feed, the detail page always gets DYNAMIC_TYPE_ID as its type.
            DynamicDetailActivity.Companion.start(fragment.mContext, item.id + "", item.customerId + "", PersonalHomeDynamicFragment.DYNAMIC_TYPE_ID);
        }
    }

    @Override
    public void onMoreClick(int position, DynamicItemModel item) {
        // Ownership is not checked here, unlike the feed's listener.
        if (item != null) {
            fragment.showMoreDialog(item, position);
        }
    }
}
