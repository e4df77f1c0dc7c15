/*
 * Shows a drop-down menu of actions on a group-chat member and reports the chosen action to a
 * callback as an index. Construction inflates the layout, routes every row to onClick, and hides
 * or relabels the kick and mute rows from the permission bean. showNearAnchor measures the
 * content, picks a side of the anchor and calls showAsDropDown, whose override dims the host
 * activity. onClick reports an index and dismisses, and onDismiss restores full opacity.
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
import android.widget.TextView
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.ui.msg.bean.ChatGroupPermissionBean

class ChatGroupOperaPopup(
    private val context: Context?,
    private val chatGroupPermissionBean: ChatGroupPermissionBean,
    private val callBack:(index:Int)->Unit
) :
    PopupWindow(context), View.OnClickListener, PopupWindow.OnDismissListener {

    private var rootView:View?=null
    init {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.pop_chat_group_opera_user_layout, null)
        this.contentView = contentView
        // Transparent, so the only background drawn is the one showNearAnchor puts on rootView.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initViews()
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable, so the back key closes the popup, which also runs onDismiss.
        this.isFocusable = true
        setOnDismissListener(this)
    }

    private fun initViews() {
        rootView = contentView?.findViewById(R.id.ll_root)
        contentView?.findViewById<View>(R.id.tv_send_gift)?.setOnClickListener(this)
        contentView?.findViewById<View>(R.id.tv_goto_home)?.setOnClickListener(this)
        contentView?.findViewById<View>(R.id.tv_goto_private_chat)?.setOnClickListener(this)
        contentView?.findViewById<View>(R.id.tv_kick_out)?.setOnClickListener(this)
        contentView?.findViewById<View>(R.id.tv_dis_speak)?.setOnClickListener(this)
        chatGroupPermissionBean?.apply {
            contentView?.findViewById<TextView>(R.id.tv_kick_out)?.apply {
                visibility = if(isKick==1){
                    View.VISIBLE
                }else{
                    View.GONE
                }
            }
            contentView?.findViewById<TextView>(R.id.tv_dis_speak)?.apply {
                // The row shows if the member may be either muted or unmuted. An isBanSpeak of 1
                // wins, so with both flags set the row offers muting.
                visibility = if(isBanSpeak==1||isRemoveBanSpeak==1){
                    View.VISIBLE
                }else{
                    View.GONE
                }
                if(isBanSpeak==1){
                    text = "禁言"
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_msg_dis_speak_label,0,0,0)
                }else{
                    text = "解除禁言"
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_msg_enable_speak_label,0,0,0)
                }
            }
        }
    }

    /**
     * The rows give 0 for gift, 1 for home page, 2 for private chat and 3 for kick out. The mute
     * row gives 4 or 5 by the same isBanSpeak test that chose its label. Every click then
     * dismisses the popup.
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
            R.id.tv_kick_out -> {
                callBack.invoke(3)
            }
            R.id.tv_dis_speak -> {
                chatGroupPermissionBean?.apply {
                    if(isBanSpeak==1){
                        callBack.invoke(4)
                    }else{
                        callBack.invoke(5)
                    }
                }
            }
        }
        dismiss()
    }

    override fun onDismiss() {
        setWindowAlpha(1f)
    }

    /**
     * The three-argument call in showNearAnchor reaches this overload through PopupWindow, so the
     * window dims whenever the popup opens.
     */
    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        setWindowAlpha(0.7f)
    }

    /**
     * 设置窗口透明度
     * @param alpha Float
     */
    private fun setWindowAlpha(alpha: Float) {
        // Only an Activity context is dimmed. The attributes are set back because the window
        // applies changes when they are set.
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
        // Space from the anchor's bottom edge to the screen bottom. For example, a screen height
        // of 2000, an anchor top of 1500 and an anchor height of 100 give 400.
        val spaceBelow = screenHeight - location[1] - anchor.height
        // UNSPECIFIED specs yield the content's natural size. The size passed is the largest
        // 30-bit value and does not limit it.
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
        // With 400 free below, content of 300 plus padding of 12 needs 312 and fits, so the popup
        // opens below. Otherwise a yoff of -(300 + 100 + 12) lifts it above the anchor with the
        // same gap.
        if (contentView.measuredHeight + paddingBottom <= spaceBelow) { // 显示在下面
            rootView?.setBackgroundResource(R.drawable.bg_msg_user_opera_pop_top)
            showAsDropDown(anchor, 0, paddingBottom)
        } else { // 显示在上面
            rootView?.setBackgroundResource(R.drawable.bg_msg_user_opera_pop_bottom)
            showAsDropDown(
                anchor,
                0,
                (contentView.measuredHeight + anchor.height + paddingBottom) * -1
            )
        }
    }
}
