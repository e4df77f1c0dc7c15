/*
 * Presenter for the personal home page. Each request builds a small parameter map, usually with
 * targetCustomerId set to the id or "" when it is null. It sends the map through HttpManager and
 * hands the reply to a callback in this package. The callbacks reach back through the view
 * property or through helpers such as showDefendToast and updateDefenderVisible. The visibility
 * flow is chained: requestGiftWall leads to DefenderVisibleCallback, which may call
 * updateDefenderVisible, which then fetches the angel info.
 */
package com.cybetra.yami.chat.presenter

import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.alibaba.fastjson.JSONObject
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.chat.voice.PersonalHomePageContract
import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.HttpManager
import com.cybetra.yami.common.utils.VoiceUtils
import com.cybetra.yami.ui.home.bean.DefenderVisibleBean

class DefenderPresenter : BasePresenter<PersonalHomePageContract.View>(), PersonalHomePageContract.Presenter {

    /**
     * Exposes the base mView to the callbacks. It may be null, so every caller uses safe calls.
     */
    val view: PersonalHomePageContract.View?
        get() = mView

    /**
     * The appearances reply goes to UserAppearanceCallback, which hands the list to
     * showAppearances.
     */
    override fun requestProfile(customerId: String?){
        subscribe2(HttpManager.getUserService().queryAppearances(customerId), UserAppearanceCallback(this))
    }

    /**
     * 获取家族信息
     */
    override fun requestFamilyHome(customerId: String?){
        subscribe2(HttpManager.getUserService().getFamilyInfoByCustomer(customerId ?: ""), UserFamilyHomeCallback(this))
    }

    override fun requestFollow(customerId: String?,status:Int?) {
        val jsonObject = JSONObject()
        jsonObject["targetCustomerId"]=customerId
        // The status is sent as text, so a null status goes out as the string "null".
        jsonObject["status"]= "$status"
        subscribe2(HttpManager.getUserService().attentionUser(HttpManager.createJsonBody(jsonObject)), FollowUserCallback(this, status))
    }

    /**
     * Despite its name, this method requests defender visibility. DefenderVisibleCallback either
     * hides both sections or continues with updateDefenderVisible.
     */
    override fun requestGiftWall(customerId: String?) {
        val queryMap = HashMap<String, String>()
        queryMap["targetCustomerId"] = customerId ?: ""
        val createStringJsonBody = HttpManager.createStringJsonBody(queryMap)
        var api = HttpManager.getUserService().getDefenderVisible(createStringJsonBody)
        subscribe2(api, DefenderVisibleCallback(this, customerId))
    }

    fun showDefendToast(type: Int, success: Boolean) {
        // Returns without a toast when no context is attached. Type 1 selects the exclusion
        // wording, and any other type selects the dissolution wording.
        val context = mContext ?: return
        if (type == 1) {
            if (success) {
                ToastUtils.showToast(context.getString(R.string.exclusion_defend_success))
            } else {
                ToastUtils.showToast(context.getString(R.string.exclusion_defend_fail))
            }
        } else {
            if (success) {
                ToastUtils.showToast(context.getString(R.string.dissolution_defender_success))
            } else {
                ToastUtils.showToast(context.getString(R.string.dissolution_defender_fail))
            }
        }
    }

    fun requestChatUp(customerId: String?,currentPage:String) {
        val queryMap = HashMap<String, String>()
        queryMap["chatCustomerId"] = customerId ?: ""
        subscribe2(HttpManager.getLiveApi().chatUp(HttpManager.createStringJsonBody(queryMap)), ChatUpBeanCallback(this,currentPage))
    }

    override fun updateDefenderVisible(customerId: String?, bean: DefenderVisibleBean?) {
        // Elvis binds tighter than ==, so a missing bean or angelVisible counts as 1 and shows the
        // blocked state. For example, angelVisible 2 gives false, and a null bean gives true.
        view?.showBlocked(if(bean?.angelVisible ?: 1 == 1) true else false)

        val params = HashMap<String, String>()
        params["targetCustomerId"] = customerId ?: ""
        val api = HttpManager.getUserService().getDefendAngelInfo(HttpManager.createStringJsonBody(params))
        subscribe2(api, DefendAngelCallback(this, bean, customerId))
    }

    fun loadDefenderList(customerId: String?) {
        val params = java.util.HashMap<String, String>()
        params["targetCustomerId"] = customerId ?: ""

        // Posts getChatInfo and lets BlackStatusCheckCallback handle the reply.
        val api = HttpManager.getUserService().getChatInfo(HttpManager.createStringJsonBody(params))
        subscribe2(api, BlackStatusCheckCallback(this))
    }

    override fun requestReport(customerId: String?, status: Int?, callbackCustomerId: String?) {
        val params = java.util.HashMap<String, String>()
        params["targetCustomerId"] = customerId ?: ""
        // Asks only for the first page of three defenders. The callback receives
        // callbackCustomerId and status rather than the queried id.
        params["pageIndex"] = "1"
        params["pageSize"] = "3"

        val api = HttpManager.getUserService().listDefenders(HttpManager.createStringJsonBody(params))
        subscribe2(api, DefendListCallback(this, callbackCustomerId, status))
    }

    override fun confirmAction(customerId: String?, loadingDialog: AlertDialog?, targetCustomerId: String?, type: Int) {
        val params = java.util.HashMap<String, String>()

        // Only targetCustomerId and type are sent. customerId is kept for the callback's recharge
        // redirect, and type also selects the toast wording.
        params["targetCustomerId"] = targetCustomerId ?: ""
        params["type"] = "${type}"

        val api = HttpManager.getUserService().removeDefender(HttpManager.createStringJsonBody(params))
        subscribe2(api, DefendResultCallback(this, type, customerId, loadingDialog))
    }

    fun updateDefendStatus(customerId: String?, status: Int?) {
        val params = java.util.HashMap<String, String>()
        params["targetCustomerId"] = customerId ?: ""
        // A null status defaults to "1" here, unlike requestFollow.
        params["status"] = if(status != null) status.toString() else "1"

        subscribe2(HttpManager.getUserService().blockUser(HttpManager.createStringJsonBody(params)), ChatUpRequestCallback(this, status, customerId ?: ""))
    }

    fun reportDefend(){
        // The identity-audit result is reported through DefenderActionCallback as a status code.
        subscribe2(HttpManager.getUserService().checkIdentityAudit(), DefenderActionCallback(this))
    }

    fun queryDefendDetail(customerId: String?) {
        subscribe2(HttpManager.getUserService().getUserCenterInfo(customerId ?: ""), UserInfoCallback(this))
    }

    fun isCurrentUser(customerId: String?) : Boolean{
        // TextUtils.equals also returns true when both ids are null.
        return TextUtils.equals(customerId, VoiceUtils.getUserId())
    }

    fun cancelDefender(customerId: String?) {
        val params = java.util.HashMap<String, String>()
        params["targetCustomerId"] = customerId ?: ""

        // Uses the chat API rather than the user service.
        subscribe2(HttpManager.getChatApi().cancelDefend(HttpManager.createStringJsonBody(params)), GiftWallCallback(this))
    }
}
