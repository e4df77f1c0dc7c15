/*
 * Drives the user's family entry screens: three loaders send HTTP requests whose replies reach the
 * view through callbacks and viewOf, and checkRealPerson picks the next certification step from a
 * PerfectInfoBean. A main-looper handler delays the certification dialog, and clearCallbacks drops
 * that task if it has not run yet.
 */
package com.cybetra.yami.family.presenter

import android.os.Handler
import android.os.Looper
import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.common.utils.UserSession
import com.cybetra.yami.family.contract.FamilyHomeView
import com.cybetra.yami.ui.family.bean.PerfectInfoBean
import com.cybetra.yami.ui.home.activity.LivingCertificationActivity

class UserFamilyPresenter : BasePresenter<FamilyHomeView>() {

    /**
     * Bound to the main looper, so the delayed dialog task runs on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun loadFamilyHome() {
        val orderApi = ApiClient.getOrderApi()
        subscribe2(orderApi.checkFamilyPermission(), PermissionCheckCallback(this))
    }

    fun clearCallbacks() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun loadMyFamily() {
        val orderApi = ApiClient.getOrderApi()
        subscribe2(orderApi.checkIdentityAudit(), FamilyStatusCallback(this))
    }

    fun searchFamily() {
        val orderApi = ApiClient.getOrderApi()
        val customerId = UserSession.getCustomerId()
        // A missing customer id is sent as an empty string.
        subscribe2(orderApi.getFamilyInfoByCustomer(customerId ?: ""), UserFamilyHomeCallback(this))
    }

    fun checkRealPerson(currentPage: String, bean: PerfectInfoBean?) {
        // Nothing happens without a context or a bean.
        val ctx = context ?: return
        if (bean == null) {
            return
        }
        when {
            // Any realPerson other than 1 shows the identity dialog, whatever realPersonStatus
            // holds.
            bean.realPerson != 1 -> {
                DialogUtils.showIdentity(ctx, bean.identity)
            }
            else -> when (bean.realPersonStatus) {
                0 -> {
                    // Status 0 shows the certification dialog after 300 ms; status 1 opens the
                    // living certification screen, and any other status shows the identity dialog.
                    mainHandler.postDelayed(ShowCertificationDialogTask(bean, this, currentPage), 300)
                }
                1 -> {
                    LivingCertificationActivity.startWithPerfectInfo(
                        ctx,
                        UserSession.getCurrentUser().headUrl,
                        1,
                        true,
                        bean
                    )
                }
                else -> {
                    DialogUtils.showIdentity(ctx, bean.identity)
                }
            }
        }
    }

    companion object {
        // Gives the callbacks of this package access to the protected view.
        @JvmStatic
        fun viewOf(presenter: UserFamilyPresenter) = presenter.view
    }
}
