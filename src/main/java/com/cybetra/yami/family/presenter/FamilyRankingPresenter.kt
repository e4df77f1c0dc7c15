/*
 * Loads family rankings and sends join applications, each reply going to a callback that reaches
 * the view through viewOf.
 */
package com.cybetra.yami.family.presenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.family.contract.FamilyListView
import java.util.HashMap

class FamilyRankingPresenter : BasePresenter<FamilyListView.FamilyRankingView>(), FamilyListView.FamilyRankingActions {

    /**
     * position is not sent; it only travels to JoinFamilyCallback so the view can update that row.
     */
    override fun enterFamily(position: Int, familyId: String?) {
        val params = HashMap<String, String>()
        params["familyId"] = familyId.orEmpty()
        val json = ApiClient.createStringJsonBody(params)
        subscribe2(ApiClient.getOrderApi().joinFamilyApply(json), JoinFamilyCallback(this, position))
    }

    fun loadRanking(rankType: Int?, page: Int) {
        // rankType 1 selects "week" and anything else, null included, "day"; loadRanking(1, 3)
        // requests page "3" of size "20" weekly, and the view receives position 3.
        val type = if (rankType == 1) "week" else "day"
        val orderApi = ApiClient.getOrderApi()
        subscribe2(orderApi.getFamilyRanking(page.toString(), "20", type), FamilyRankingCallback(this, page))
    }

    companion object {
        // Gives the callbacks of this package access to the protected view.
        @JvmStatic
        fun viewOf(presenter: FamilyRankingPresenter) = presenter.view
    }
}
