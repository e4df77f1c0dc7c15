/*
 * Reports a tap on an intimacy row to the adapter's callBack.
 */
package com.cybetra.yami.family.adapter

import android.view.View
import com.cybetra.yami.ui.user.bean.IntimacyBean

class RelationClickListener(adapter: FamilyRelationAdapter, private val bean: IntimacyBean) : View.OnClickListener {
    private val adapter: FamilyRelationAdapter = adapter

    override fun onClick(view: View?) {
        // indexOf relies on IntimacyBean equality and yields -1 once the bean has left the data.
        adapter.callBack?.onItemChatClick(adapter.data.indexOf(bean), bean)
    }
}
