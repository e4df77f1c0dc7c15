/*
 * Handles a tap on a member row. Tapping your own entry shows a toast and keeps the dialog open.
 * Any other member is posted under "EVENT_CLICK_CHOOSE_MEMBER" and the dialog closes.
 */
package com.cybetra.yami.ui.msg.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quatatec.lib_component_common.util.EventBusUtils
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.UserSession

class ItemClickListener(private val fragment: ChooseReceiverDialogFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (fragment.adapter?.data?.get(position))?.let {
            // A null customerId counts as someone else, because the comparison then yields null
            // rather than true.
            if (it.customerId?.contentEquals(UserSession.getCustomerId()) == true) {
                ToastUtils.showToast(fragment.getString(R.string.can_not_send_gift_to_myself))
            } else {
                EventBusUtils.postEventWithObject("EVENT_CLICK_CHOOSE_MEMBER",it)
                fragment.dismiss()
            }
        }
    }
}
