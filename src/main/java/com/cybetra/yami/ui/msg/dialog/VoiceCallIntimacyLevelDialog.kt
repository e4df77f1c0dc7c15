/*
 * Shows a centered prompt dialog with caller-supplied text and three buttons. onCreate inflates
 * the layout, then sets the text and click listeners, then sizes the window. Close and text chat
 * only dismiss the dialog. Confirm calls the registered confirmListener and leaves the dialog
 * open, so that listener must dismiss it if needed.
 */
package com.cybetra.yami.ui.msg.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.Ma
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.DensityUtils

/**
 * 语音通话好感度等级提示弹窗
 */
class VoiceCallIntimacyLevelDialog(context: Context, var content: String) : Dialog(context, R.style.custom_dialog2) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_voice_call_lock)
        initListener()
        initParam()
    }

    private fun initListener() {
        // content is read only here, during onCreate, so assigning it after the dialog is shown
        // does not change the visible text.
        findViewById<TextView?>(R.id.tv_content)?.text = content
        findViewById<ImageView?>(R.id.iv_close)?.setOnClickListener(CloseClickListener(this))
        findViewById<TextView>(R.id.tv_text_chat)?.setOnClickListener(TextChatClickListener(this))
        findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener(ConfirmClickListener(this))
    }

    private fun initParam() {
        window?.let { window ->
            val params: WindowManager.LayoutParams? = window.attributes
            params?.let {
                it.gravity = Gravity.CENTER
                // Width is Ma.f() less 45 dp on each side, converted to pixels; height follows the
                // content.
                it.width = Ma.f() - DensityUtils.dp2px(45) * 2
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = it
            }
        }
    }


    fun setOnClickConfirmListener(listener: OnClickConfirmListener) {
        confirmListener = listener
    }


    interface OnClickConfirmListener {
        /** 点击确认事件 */
        fun onConfirm()
    }

    /**
     * Stays null until setOnClickConfirmListener is called; until then confirm taps do nothing.
     */
    internal var confirmListener: OnClickConfirmListener? = null

}
