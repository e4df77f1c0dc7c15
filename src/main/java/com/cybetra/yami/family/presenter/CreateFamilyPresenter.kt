/*
 * Builds the create-family request: a null name or head URL becomes an empty string, the map is
 * turned into a JSON body and logged, and the reply goes to CreateFamilyCallback, which reads this
 * presenter's context.
 */
package com.cybetra.yami.family.presenter

import com.cybetra.yami.common.utils.LogUtils as LogUtil
import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.family.contract.FamilyView
import java.util.HashMap

class CreateFamilyPresenter : BasePresenter<FamilyView?>() {

    fun createFamily(familyName: String?, familyHeadUrl: String?) {
        val params = HashMap<String, String>()
        params["familyName"] = familyName.orEmpty()
        params["familyHeadUrl"] = familyHeadUrl.orEmpty()
        val json = ApiClient.createStringJsonBody(params)
        LogUtil.print("fu_fu", params.toString())
        subscribe2(ApiClient.getOrderApi().createFamily(json), CreateFamilyCallback(this))
    }
}
