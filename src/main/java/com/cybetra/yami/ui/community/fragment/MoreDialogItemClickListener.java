/*
 * Carries out the choice made in the more dialog for one dynamic of the personal home list: delete
 * goes to the fragment's confirm dialog, and follow toggles the author's follow state.
 */
package com.cybetra.yami.ui.community.fragment;

import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.http.RxUtils;
import com.cybetra.yami.ui.community.bean.DynamicItemModel;

import java.util.HashMap;
import java.util.Map;

/** The more dialog's choice on a user's dynamic: delete asks for confirmation; follow / unfollow the author. */
class MoreDialogItemClickListener implements DynamicMoreDialogFragment.OnItemClickListener {
    private final PersonalHomeDynamicFragment fragment;
    private final DynamicMoreDialogFragment dialog;
    private final DynamicItemModel item;
    /**
     * Only passed on to the delete dialog.
     */
    private final int position;

    MoreDialogItemClickListener(PersonalHomeDynamicFragment fragment, DynamicMoreDialogFragment dialog,
                                DynamicItemModel item, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onItemClick(int action) {
        if (action == DynamicMoreDialogFragment.ACTION_DELETE) {
            fragment.showDeleteDialog(item, position);
        } else if (action == DynamicMoreDialogFragment.ACTION_ATTENTION) {
            // status 1 follows, 0 unfollows the author
            Map<String, String> params = new HashMap<>();
            params.put("targetCustomerId", item.customerId + "");
            // The local flag is flipped before the request is sent; e.g. isAttention 1 sends
            // status "0" and becomes 0, while 0 or any other value sends "1" and becomes 1.
            params.put("status", item.isAttention == 1 ? "0" : "1");
            item.isAttention = item.isAttention == 1 ? 0 : 1;
            RxUtils.subscribe(ApiClient.getOrderApi().attentionUser(ApiClient.createStringJsonBody(params)), new HttpCallback<Object>());
        }
    }
}
