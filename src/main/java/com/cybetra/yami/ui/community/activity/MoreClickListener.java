/*
 * Handles the more button of DynamicDetailActivity: it shows a confirm dialog and, on confirm,
 * asks the activity's presenter to delete the item's article by its articleId.
 */
package com.cybetra.yami.ui.community.activity;

import com.cybetra.yami.common.utils.DialogUtils;
import com.cybetra.yami.ui.community.bean.CommunifyItemBean;

import android.view.View;

/** "More" on one's own dynamic: delete it after a confirmation. */
class MoreClickListener implements View.OnClickListener {
    private final DynamicDetailActivity activity;

    MoreClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommunifyItemBean item = activity.getItemBean();
        // Without an item or an articleId there is nothing to delete, so no dialog appears.
        if (item == null || item.articleId == null) {
            return;
        }
        DialogUtils.showConfirmDialog(activity, null, "取消", "删除", "确定要删除这条动态吗", true, 0,
                new DialogUtils.ClickListener() {
                    @Override
                    public void confirm() {
                        // The presenter is checked when the user confirms, not when the dialog
                        // opens.
                        if (activity.presenter != null) {
                            activity.presenter.deleteDynamic(item.articleId);
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                });
    }
}
