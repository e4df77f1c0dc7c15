/*
 * Dismisses the given defender list fragment on any click; the clicked view is ignored.
 */
package com.cybetra.yami.ui.home.fragment

import android.view.View

internal class DismissOnClickListener(private val fragment: MyDefenderListFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.dismiss()
    }

}
