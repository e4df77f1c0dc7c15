/*
 * Routes taps on child views of a family application row: the avatar opens that applicant's
 * personal home page, and the agree and refuse buttons pass the row's ApplyInfoBean to the
 * presenter's approveApply or rejectApply. Each branch reads the item at the tapped adapter
 * position and casts it to ApplyInfoBean, so the adapter must hold only that type.
 */
package com.cybetra.yami.ui.family.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cybetra.yami.R
import com.cybetra.yami.ui.family.bean.ApplyInfoBean
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity

/**
 * <p>
 * 家族申请点击处理
 */
internal class ApplyItemChildClickListener(private val activity: FamilyVerificationRequestActivity) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val id = view?.id
        // A null view has no id to match, so the tap is ignored.
        if (id == null) {
            return
        }
        if (id == R.id.iv_family_head) {
            if (adapter != null) {
                val item = adapter.getItem(position)
                if (item != null) {
                    PersonalHomePageActivity.start(activity, (item as ApplyInfoBean).customerId, 0)
                }
            }
        } else if (id == R.id.tv_apply_argee) {
            if (adapter != null) {
                val item = adapter.getItem(position)
                if (item != null) {
                    activity.presenter?.approveApply(item as ApplyInfoBean)
                }
            }
        } else if (id == R.id.tv_refused) {
            if (adapter != null) {
                val item = adapter.getItem(position)
                if (item != null) {
                    activity.presenter?.rejectApply(item as ApplyInfoBean)
                }
            }
        }
    }
}
