/*
 * Hides the activity's fragment view on click, then asks the presenter to check the balance.
 */
package com.cybetra.yami.ui.msg.activity

import android.view.View

import com.cybetra.yami.R

internal class CloseFragmentClickListener(private val activity: CallVideoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<View>(R.id.view_fragment)?.visibility = View.GONE
        activity.mPresenter?.checkBalance()
    }
}
