/*
 * Reads and saves the beauty setting through the order API and reports back to the attached view.
 * A read delivers the config through onQuerySettingData. A save echoes the bean and filter to
 * onSaveDataResult only after the server accepts it.
 */
package com.cybetra.yami.ui.user.presenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.home.bean.BeautyConfig
import com.cybetra.yami.ui.home.bean.BeautySettingBean
import com.cybetra.yami.ui.user.contract.BeautySettingContract
import com.quatatec.lib_component_common.util.ToastUtils

/**
 * Reads the user's beauty setting and saves the chosen gear, its values and the filter.
 */
class BeautySettingPresenter : BasePresenter<BeautySettingContract.View>() {

    fun queryBeautySetting() {
        subscribe2(ApiClient.getOrderApi().queryBeautySetting(), object : HttpCallback<BeautyConfig>() {
            override fun onSuccess(t: BeautyConfig?) {
                // A null body or an absent view is ignored.
                t?.let { view?.onQuerySettingData(it) }
            }
        })
    }

    fun saveBeauty(bean: BeautySettingBean, filterType: String?) {
        val params = HashMap<String, Any?>()
        params["beautyGear"] = bean.beautyGear
        // filterItems is sent under the customerBeautyList key. A null filterType is put into the
        // map as null.
        params["customerBeautyList"] = bean.filterItems
        params["customerFilter"] = filterType
        subscribe2(ApiClient.getOrderApi().saveBeautySetting(ApiClient.createObjectJsonBody(params)), object : HttpCallback<Any?>() {
            override fun onSuccess(t: Any?) {
                view?.onSaveDataResult(bean, filterType)
            }

            override fun onFailure(msg: String?) {
                // A failure only shows the message as a toast, so onSaveDataResult is not called.
                ToastUtils.showToast(msg)
            }
        })
    }
}
