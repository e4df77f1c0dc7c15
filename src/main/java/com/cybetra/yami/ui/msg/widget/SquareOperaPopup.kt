/*
 * Shows a drop-down of actions on a user and reports the chosen action to a callback as an index.
 * Construction inflates the layout and routes four rows to onClick. showNearAnchor measures the
 * content, places it below or above the anchor and opens it. The showAsDropDown override dims the
 * host activity, and onDismiss restores full opacity.
 */
package com.cybetra.yami.ui.msg.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.DensityUtils

class SquareOperaPopup(
    private val context: Context?,
    private val callBack:(index:Int)->Unit
) :
    PopupWindow(context), View.OnClickListener, PopupWindow.OnDismissListener {

    private var rootView:View?=null
    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.pop_chat_squera_opera_user_layout, null)
        this.contentView = contentView
        // Transparent, so the only background drawn is the one showNearAnchor sets on rootView.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initViews()
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable, so the popup takes key events and the back key closes it, which runs
        // onDismiss.
        this.isFocusable = true
        setOnDismissListener(this)
    }

    private fun initViews() {
        rootView = contentView?.findViewById(R.id.ll_root)
        contentView?.findViewById<View>(R.id.tv_send_gift)?.setOnClickListener(this)
        contentView?.findViewById<View>(R.id.tv_goto_home)?.setOnClickListener(this)
        contentView?.findViewById<View>(R.id.tv_goto_private_chat)?.setOnClickListener(this)
        contentView?.findViewById<View>(R.id.tv_goto_report)?.setOnClickListener(this)
    }

    /**
     * The rows give 0 for gift, 1 for home page, 2 for private chat and 3 for report. Any click
     * then dismisses the popup.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_send_gift -> {
                callBack.invoke(0)
            }
            R.id.tv_goto_home -> {
                callBack.invoke(1)
            }
            R.id.tv_goto_private_chat -> {
                callBack.invoke(2)
            }
            R.id.tv_goto_report -> {
                callBack.invoke(3)
            }
        }
        dismiss()
    }

    override fun onDismiss() {
        setWindowAlpha(1f)
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        setWindowAlpha(0.7f)
    }

    /**
     * 设置窗口透明度
     *
     * @param alpha
     */
    private fun setWindowAlpha(alpha: Float) {
        // Only an Activity context is dimmed. The attributes are set again because that is how the
        // window applies the new alpha.
        this.context?.let {
            if (it is Activity) {
                val activity: Activity = it
                val params = activity.window.attributes
                params?.let {
                    params.alpha = alpha
                    activity.window.attributes = params
                }
            }

        }

    }

    fun showNearAnchor(anchor: View) {
        val paddingBottom = DensityUtils.dpToPx(4)
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val screenHeight = DensityUtils.screenHeight(anchor.context)
        val spaceBelow = screenHeight - location[1]-anchor.height // 底部空的空间
        // UNSPECIFIED specs make measuredHeight the content's natural height before the popup is
        // shown.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(
                (1 shl 30) - 1,
                View.MeasureSpec.UNSPECIFIED
            ),
            View.MeasureSpec.makeMeasureSpec(
                (1 shl 30) - 1,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        // For example, with 400px free below, content of 300 and padding of 12 need 312, which
        // fits, so the popup opens below. If not, a yoff of -(300 + anchor height + 12) moves it
        // up past the anchor.
        if (contentView.measuredHeight + paddingBottom <= spaceBelow) { // 显示在下面
            rootView?.setBackgroundResource(R.drawable.bg_msg_user_opera_pop_top)
            showAsDropDown(anchor, 0, paddingBottom)
        } else { // 显示在上面
            rootView?.setBackgroundResource(R.drawable.bg_msg_user_opera_pop_bottom)
            showAsDropDown(anchor, 0, (contentView.measuredHeight + anchor.height + paddingBottom) * -1)
        }
    }
}
