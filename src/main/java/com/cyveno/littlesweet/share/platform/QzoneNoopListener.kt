/*
 * Qzone callback that ignores completion, errors, cancel and warnings; the internal constructor
 * limits its creation to this module.
 */
package com.cyveno.littlesweet.share.platform

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

class QzoneNoopListener internal constructor() : IUiListener {
    override fun onComplete(o: Any?) = Unit
    override fun onError(e: UiError?) = Unit
    override fun onCancel() = Unit
    override fun onWarning(cancelCode: Int) = Unit
}
