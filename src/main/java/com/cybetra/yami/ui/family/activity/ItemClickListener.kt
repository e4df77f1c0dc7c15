/*
 * Returns the tapped member to the caller of FamilyMemberSelectActivity as a RESULT_OK extra, then
 * closes the screen.
 */
package com.cybetra.yami.ui.family.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.ui.family.bean.FamilyMembersListBean

/**
 * A member row: hands the chosen member back under FamilyMemberSelectActivity.getDataKey().
 */
internal class ItemClickListener(private val activity: FamilyMemberSelectActivity, private val emptyView: EmptyView) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A tap on a null item, or on an item of another type, is ignored and the screen stays
        // open.
        val member = adapter?.getItem(position) as? FamilyMembersListBean ?: return
        // The caller reads the member back under the same getDataKey() key.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(FamilyMemberSelectActivity.getDataKey(), member))
        activity.finish()
    }
}
