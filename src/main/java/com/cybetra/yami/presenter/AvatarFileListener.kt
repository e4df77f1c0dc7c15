/*
 * Bridges the file uploader to the profile presenter: the finished upload's URL, which may be
 * null, goes straight to postAvatarUrl.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.ui.user.utils.FileUploader

class AvatarFileListener(private val presenter: ProfileEditPresenter) :
    FileUploader.UploadListener {

    override fun onUploadSuccess(fileUrl: String?) {
        presenter.postAvatarUrl(fileUrl)
    }
}
