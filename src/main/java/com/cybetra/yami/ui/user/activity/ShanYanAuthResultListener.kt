/*
 * Singleton callback that passes only the code to setProtocolChecked; type and message are
 * ignored.
 */
package com.cybetra.yami.ui.user.activity

import com.chuanglan.shanyan_sdk.d.a_2

object ShanYanAuthResultListener: a_2 {
    override fun a(type: Int, code: Int, message: String?) {
        OneKeyLoginPresenter.getInstance().setProtocolChecked(code)
    }

}
