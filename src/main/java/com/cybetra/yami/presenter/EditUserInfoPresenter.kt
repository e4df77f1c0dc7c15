/*
 * Drives the edit-profile screen: each method calls one order-API endpoint and turns the reply
 * into a view call, a toast or a loading change. A profile edit sends only the fields chosen by
 * modifyType, while the avatar change is a chain of two steps, a file upload whose URL is then
 * posted. Fetched edit info goes to the view and then to saveUserEditInfoCache, and
 * userEditInfoCache reads a Hawk entry under a fixed key.
 */
package com.cybetra.yami.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.orhanobut.hawk.Hawk
import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.home.bean.UserInfoBean
import com.cybetra.yami.ui.user.bean.UserAppearanceBean
import com.cybetra.yami.ui.user.contract.EditUserInfoContract
import com.cybetra.yami.ui.user.utils.FileUploader
import java.io.File

class EditUserInfoPresenter : BasePresenter<EditUserInfoContract.View>(), EditUserInfoContract.Presenter {

    override fun modifyUserInfo(request: EditUserInfoContract.ModifyUserInfoRequest) {
        // 1. 准备修改参数
        val requestData = HashMap<String, String>()
        requestData["modifyType"] = request.modifyType.toString()

        // modifyType picks the extra fields: e.g. 4 sends modifyType "4" plus provinceAreaCode and
        // cityAreaCode, while a type outside 1 to 7 sends modifyType alone.
        when (request.modifyType) {
            1 -> {
                requestData["emotion"] = request.emotion.toString()
            }
            2 -> {
                requestData["height"] = request.height.toString()
            }
            3 -> {
                requestData["weight"] = request.weight.toString()
            }
            4 -> {
                requestData["provinceAreaCode"] = request.provinceAreaCode.toString()
                requestData["cityAreaCode"] = request.cityAreaCode.toString()
            }
            5 -> {
                requestData["annualIncome"] = request.annualIncome.toString()
            }
            6 -> {
                requestData["occupationParentId"] = request.occupationParentId.toString()
                requestData["occupationId"] = request.occupationId.toString()
            }
            7 -> {
                requestData["education"] = request.education.toString()
            }
        }

        // 2. 构形 JSON 请求体
        val requestBody = ApiClient.createStringJsonBody(requestData)

        // 3. 发起请求
        val observable = ApiClient.getOrderApi().modifyUserInfo(requestBody)

        // 4. 订阅网络请求
        subscribe2(observable, object : HttpCallback<Any>() {
            override fun onStart() {
            }

            override fun onSuccess(t: Any?) {
                // The view is given the request that was sent, since the reply body is not used.
                view?.showInfo(request)
            }

            override fun onFinish() {
                hideLoading()
            }

            override fun onFailure(message: String) {
                ToastUtils.show(message)
            }
        })
    }

    override fun queryUserAppearanceInfo(customerId: String) {
        // 发起请求
        val observable = ApiClient.getOrderApi().queryUserAppearanceInfo(customerId)

        // 订阅网络请求
        subscribe2(observable, object : HttpCallback<List<UserAppearanceBean>>() {
            override fun onStart() {
            }

            override fun onSuccess(list: List<UserAppearanceBean>?) {
                // A null list is passed through unchanged, and failures produce no view call or
                // toast.
                view?.showAppearance(list)
            }

            override fun onFinish() {
            }

            override fun onFailure(message: String) {
            }
        })
    }

    override fun modifyBrithday(birthday: String) {
        // The birthday string goes straight to the API call rather than into a JSON body as the
        // other edits do.
        val observable = ApiClient.getOrderApi().modifyBirthday(birthday)
        subscribe2(observable, object : HttpCallback<Any>() {
            override fun onStart() {
                showLoading("", false)
            }

            override fun onSuccess(t: Any?) {
                view?.showLoading()
            }

            override fun onFinish() {
                hideLoading()
            }

            override fun onFailure(message: String) {
                ToastUtils.show(message)
            }
        })
    }

    override fun queryUserEditInfo(customerId: String) {
        // 发起请求
        val observable = ApiClient.getOrderApi().queryUserEditInfo(customerId)

        // 订阅网络请求
        subscribe2(observable, object : HttpCallback<UserInfoBean>() {
            override fun onStart() {
            }

            override fun onSuccess(userInfoBean: UserInfoBean?) {
                view?.showUserInfo(userInfoBean)
                // The view is updated before the reply is handed to the cache method.
                saveUserEditInfoCache(userInfoBean)
            }

            override fun onFinish() {
            }

            override fun onFailure(message: String) {
                ToastUtils.show(message)
            }
        })
    }

    override fun removeAppearance(id: String) {
        val observable = ApiClient.getOrderApi().removeAppearance(id)
        // Reply handling for a removal is delegated to PostCallback, built with this presenter.
        subscribe2(observable, PostCallback(this))
    }

    /**
     * 上传头像：先上传文件获得 URL，再将 URL 提交给服务器更新头像
     */
    fun onUpdateAvatarStart(file: File?) {
        // A null file ends the flow at once and hides any loading already on screen.
        if (file == null) {
            hideLoading()
            return
        }
        showLoading("", false)
        // 第一步：上传文件
        FileUploader.upload(file, "1", object : FileUploader.UploadListener {
            override fun onUploadSuccess(url: String?) {
                updateHeadPortrait(url)
            }
        })
    }

    private fun updateHeadPortrait(url: String?) {
        // A null or empty URL stops before any request is made and hides the loading shown in
        // onUpdateAvatarStart.
        if (url == null || url.isEmpty()) {
            hideLoading()
            return
        }
        // 1. 准备修改参数
        val requestData = HashMap<String, String>()
        // The body is a JSON object with the single key url, and the same URL is also handed to
        // AvatarUploadCallback.
        requestData["url"] = url

        // 2. 构形 JSON 请求体
        val requestBody = ApiClient.createStringJsonBody(requestData)

        // 3. 发起请求
        val observable = ApiClient.getOrderApi().updateHeadPortrait(requestBody)

        // 4. 订阅网络请求
        subscribe2(observable, AvatarUploadCallback(this, url))
    }

    fun saveUserEditInfoCache(info: UserInfoBean?) {
    }

    /**
     * Reads the entry stored under userEditInfoCacheKey from Hawk, yielding null when nothing is
     * stored there.
     */
    val userEditInfoCache: UserInfoBean?
        get() = Hawk.get<UserInfoBean>(Companion.userEditInfoCacheKey, null as UserInfoBean?)

    companion object {
        // JvmField exposes the key to Java callers as a plain static field; being a var, it can be
        // reassigned, which changes where userEditInfoCache reads.
        @JvmField
        var userEditInfoCacheKey = "CACHE_EDITUSERINFO"
    }
}
