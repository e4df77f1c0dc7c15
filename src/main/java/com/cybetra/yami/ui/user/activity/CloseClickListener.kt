/*
 * Click listener that closes the RealNameSuccessActivity it was built with, whatever view was
 * clicked.
 */
package com.cybetra.yami.ui.user.activity

import android.view.View

/**
 * 关闭按钮的点击事件处理
 */
internal class CloseClickListener(private val activity: RealNameSuccessActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
