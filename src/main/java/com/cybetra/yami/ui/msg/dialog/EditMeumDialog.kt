/*
 * Shows a centered dialog for editing a short text: a title, an input limited in length and
 * prefilled with a default value, and cancel and confirm buttons. The companion show() stores the
 * title, default content, limit and callback on a new instance before calling show(), because
 * onCreate reads those fields once to build the view. Setting them later does not change a dialog
 * already shown. onStart then sizes and styles the window.
 */
package com.cybetra.yami.ui.msg.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.ScreenUtils
import com.cybetra.yami.ui.msg.listener.VoiceRecordListener

/**
 * 文本编辑弹窗
 */
class EditMeumDialog(context: Context) : Dialog(context, R.style.common_dialog_style) {
    internal var callBack: VoiceRecordListener? = null
    private var title: String? = null
    private var defaultContent: String? = null
    /**
     * This default of 10 is used only if the field is not set before the view is built; show()
     * always overwrites it.
     */
    private var maxLength: Int = 10

    /** A callback with nothing to do but what it overrides. */
    open class DefaultInputCallback : VoiceRecordListener {
        override fun onConfirmButtonClick(content: String) {}
        /**
         * Returning null keeps the confirm label from the layout, because initView replaces that
         * label only for a non-null resource id.
         */
        override fun setConfirmButtonText(): Int? = null
    }

    companion object{

        /**
         * 显示文本编辑弹窗
         */
        fun show(mActivity: FragmentActivity, title: String, defaultContent: String?, maxLength: Int, callBack: VoiceRecordListener?): EditMeumDialog{
            val editProfileDialog = EditMeumDialog(mActivity)
            editProfileDialog.callBack = callBack
            editProfileDialog.title = title
            editProfileDialog.maxLength = maxLength
            editProfileDialog.defaultContent = defaultContent
            editProfileDialog.callBack = callBack
            editProfileDialog.show()
            return editProfileDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_edit_meum_layout)
        initView()
    }
    override fun onStart() {
        super.onStart()
        window?.apply {
            setWindowAnimations(R.style.ActionSheetStyle)
            setGravity(Gravity.CENTER)
            setDimAmount(0.49f)
            // Width is the screen width minus 85 dp. For example, 1080 px at density 3 gives 1080
            // - 255 = 825 px. Height follows the content.
            setLayout(ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(85), ViewGroup.LayoutParams.WRAP_CONTENT) //设置宽度
        }
    }

    private fun initView(){
        findViewById<TextView>(R.id.tv_title)?.text = title
        callBack?.setConfirmButtonText()?.let { findViewById<TextView>(R.id.tv_confirm)?.setText(it) }
        val contentEditText: EditText? = findViewById<EditText>(R.id.et_content)
        contentEditText?.apply {
            // The filter is installed before setText, so default content longer than maxLength is
            // cut: 15 characters with a limit of 10 keep the first 10.
            filters = arrayOf(InputFilter.LengthFilter(maxLength))
            addTextChangedListener(ContentTextWatcher(this@EditMeumDialog))
            setText(defaultContent?:"")
            // 内容可能已被长度过滤器截断，光标放到实际文本末尾
            setSelection(text?.length?:0)
        }

        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(CancelClickListener(this))
        findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener(ConfirmClickListener(this))
        // The task is posted to run 200 ms later rather than inline while the view is still being
        // created.
        contentEditText?.postDelayed(ShowKeyboardRunnable(this), 200)
        setOnDismissListener(DismissListener(this))
    }

}
