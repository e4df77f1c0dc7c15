/*
 * Close button handler for the certification dialog: records a click event through the dialog,
 * then dismisses it.
 */
package com.cybetra.yami.ui.realperson

import android.view.View

/**
 * 关闭按钮点击监听器
 * 处理关闭按钮点击事件逻辑
 */
class CloseDialogClickListener(
    private val dialog: RealPersonCertificationDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 记录关闭按钮点击埋点
        dialog.trackClick("close_person_auth_button_click", "关闭真人认证按钮点击")
        // 关闭弹窗
        dialog.dismiss()
    }
}
