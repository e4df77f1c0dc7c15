/*
 * Opens the personal home page of the defender in a clicked row, using an empty id when customerId
 * is null and passing 7 as the third argument.
 */
package com.cybetra.yami.home.adapter

import android.view.View
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity
import com.cybetra.yami.ui.home.bean.DefendDetailBean

class DefenderItemClickListener(private val adapter: DefenderListAdapter,private val bean:DefendDetailBean):View.OnClickListener {
    override fun onClick(view: View) {
        PersonalHomePageActivity.start(adapter.adapterContext(), bean.customerId
                ?: "", 7)
    }
}
