/*
 * Forwards ranking-button taps to the adapter's callBack with the row position, family id and
 * relation.
 */
package com.cybetra.yami.family.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.quatatec.lib_component_common.util.ClickThrottle
import com.cybetra.yami.ui.family.bean.FamilyRankingBean

class RankingClickListener(private val adapter: FamilyRankingAdapter, private val holder: BaseViewHolder, private val bean: FamilyRankingBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Taps that ClickThrottle treats as too quick are dropped.
        if (ClickThrottle.isFastClick()) {
            return
        }
        // adapterPosition is -1 if the row was removed before the tap.
        adapter.callBack?.onApplyClick(holder.adapterPosition, bean.familyId, bean.relation)
    }
}
