/*
 * Edits the user's profile. uploadAvatar sends a file through FileUploader, and AvatarFileListener
 * hands the returned URL to postAvatarUrl, which posts it with AvatarSubmitCallback. Loading shown
 * at upload start is hidden either by postAvatarUrl on an empty URL or by the callback's onFinish.
 */
package com.cybetra.yami.presenter

import android.text.TextUtils
import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.ui.user.contract.AccountContract
import com.cybetra.yami.ui.user.utils.FileUploader
import java.io.File

class ProfileEditPresenter : BasePresenter<AccountContract.AccountView>(), AccountContract.AccountPresenter {

    internal fun postAvatarUrl(url : String?) {
        // A null or empty URL means the upload produced nothing. Loading is hidden here because no
        // request will follow to hide it.
        if (url == null || url.isEmpty()) {
            hideLoading()
            return
        }
        val map = HashMap<String, String>()
        map["url"] = url
        val body = ApiClient.createStringJsonBody(map)
        subscribe2(ApiClient.getOrderApi().updateAvatar(body), AvatarSubmitCallback(this, url))
    }

    fun updateProfile(userName: String?, gender: Int, birthday: String?, inviteCode: String?) {
        val map = HashMap<String, String>()
        map["nickName"] = userName ?: ""
        map["customerSex"] = gender.toString()
        map["birthday"] = birthday ?: ""
        // inviteCode is sent only when non-empty, while nickName and birthday fall back to empty
        // strings when null.
        if (!TextUtils.isEmpty(inviteCode)) {
            map["inviteCode"] = inviteCode ?: ""
        }
        val body = ApiClient.createStringJsonBody(map)
        subscribe2(ApiClient.getOrderApi().updateUserInfo(body), ProfileUpdateCallback(this, userName))
    }

    fun uploadAvatar(file: File?) {
        if (file != null) {
            showLoading("", false)
            // The "1" argument is passed unchanged to FileUploader, and the result arrives later
            // through AvatarFileListener.
            FileUploader.upload(file, "1", AvatarFileListener(this))
        } else {
            hideLoading()
        }
    }
}
