/*
 * Bottom-sheet dialog where the user picks a platform to share a ShareInfo to. The companion show
 * stores the activity, title and info before showing. onCreate then reads them as it inflates the
 * layout, starts the SDKs and wires the six platform buttons to onClick. onClick checks that
 * WeChat or QQ is installed, passes the info to the matching platform object and closes the
 * dialog. Douyin and Kuaishou only show a toast.
 */
package com.cyveno.littlesweet.share.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.cyveno.littlesweet.share.R
import com.cyveno.littlesweet.share.ShareHelper
import com.cyveno.littlesweet.share.ShareInfo
import com.cyveno.littlesweet.share.platform.QqShare
import com.cyveno.littlesweet.share.platform.QzoneShare
import com.cyveno.littlesweet.share.platform.WeChatSessionShare
import com.cyveno.littlesweet.share.platform.WeChatTimelineShare

class ShareDialog : Dialog, View.OnClickListener {


    constructor(context: Context) : super(context, R.style.share_dialog)

    /**
     * Kept apart from context because QqShare and QzoneShare need an Activity; it is set only
     * through the companion show.
     */
    private var mActivity: Activity? = null
    private var mTitle: String? = null
    private var mShareInfo: ShareInfo? = null


    companion object {
        /**
         * The fields are set before show() because onCreate, which reads mTitle, runs during the
         * first show.
         */
        fun show(context: Activity, title: String, info: ShareInfo) {
            val shareDialog = ShareDialog(context)
            shareDialog.mActivity = context
            shareDialog.mTitle = title
            shareDialog.mShareInfo = info
            shareDialog.show()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.getWindow()
        window?.setWindowAnimations(R.style.ActionSheetStyle)
        setContentView(R.layout.dialog_share_layout)
        // Uses the application context so the SDK handles do not keep this dialog's activity;
        // after the first dialog, initSdk returns at once.
        ShareHelper.initSdk(context.applicationContext)
        initListener()
        initParam()
    }

    /**
     * Runs after setContentView and pins the window to the bottom edge, at full width, with its
     * height fitted to the content.
     */
    private fun initParam() {
        val window = this.getWindow()
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
    }

    private fun initListener() {
        findViewById<AppCompatTextView?>(R.id.tv_title)?.let {
            // A null title falls back to the default heading text.
            it.text = if (this.mTitle == null) "分享" else this.mTitle
        }
        findViewById<AppCompatTextView?>(R.id.iv_weixin)?.setOnClickListener(this)
        findViewById<AppCompatTextView?>(R.id.iv_weixin_friend)?.setOnClickListener(this)
        findViewById<AppCompatTextView?>(R.id.iv_qq)?.setOnClickListener(this)
        findViewById<AppCompatTextView?>(R.id.iv_qq_zone)?.setOnClickListener(this)
        findViewById<AppCompatTextView?>(R.id.iv_douyin)?.setOnClickListener(this)
        findViewById<AppCompatTextView?>(R.id.iv_kuaishou)?.setOnClickListener(this)
    }


    /**
     * 各种方式按钮点击事件
     */
    override fun onClick(v: View?) {
        // With no info set, the click is ignored and the dialog stays open.
        val info = mShareInfo ?: return

        val id = v?.id
        when (id) {
            R.id.iv_weixin -> {
                // iv_weixin sends to a chat session; iv_weixin_friend below posts to the timeline.
                if (ShareHelper.isWeChatInstalled(context)) {
                    WeChatSessionShare.share(info)
                } else {
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.msg_un_install_weixin),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            R.id.iv_weixin_friend -> {
                if (ShareHelper.isWeChatInstalled(context)) {
                    WeChatTimelineShare.share(info)
                } else {
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.msg_un_install_weixin),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            R.id.iv_qq -> {
                if (ShareHelper.isQqInstalled(context)) {
                    // Does nothing unless the dialog was opened through show, which sets
                    // mActivity.
                    mActivity?.let { QqShare.share(it, info) }
                } else {
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.msg_un_install_qq),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            R.id.iv_qq_zone -> {
                if (ShareHelper.isQqInstalled(context)) {
                    mActivity?.let { QzoneShare.share(it, info) }
                } else {
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.msg_un_install_qq),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            R.id.iv_douyin -> {
                Toast.makeText(context, "敬请期待", Toast.LENGTH_SHORT).show()
                // Returning skips dismiss, so the dialog stays open after the toast.
                return
            }

            R.id.iv_kuaishou -> {
                Toast.makeText(context, "敬请期待", Toast.LENGTH_SHORT).show()
                return
            }
        }

        // Reached after every share attempt and every missing-app toast, so the dialog closes in
        // both cases.
        dismiss()
    }

}
