/*
 * Shows a dialog with rules text chosen by an integer type, and a submit button that runs a
 * callback supplied by the caller. In onStart the window width is set to a fixed share of the
 * screen width, and the height wraps the content. Types 1 and 2 fill tv_content with one of two
 * texts.
 */
package com.cybetra.yami.ui.speedmatch.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import com.garrolia.pick.core.widget.radius.RadiusTextView
import com.cybetra.yami.R
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.utils.ScreenUtils

/**
 * 语音速配和视频速配 公约 dialog
 */
class SpeedMatchConventionDialog(private var type:Int = 0,
                                 private var callBack: () -> Unit? = {}) : BaseDialogFragment<EmptyPresenter>() {


    override fun initializeView(view: View) {
    }

    override fun initPresenter() {
    }

    override fun loadData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is built, and the dialog is built after
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val screenWidth = ScreenUtils.getScreenWidth(window.context)
                // Worked example: a screen width of 1080 gives 1080 * 280 / 375 = 806.4, which
                // truncates to 806 px.
                val width = (screenWidth * (280f / 375f)).toInt()
                window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_speed_match_convention_layout
    }

    override fun initializeKotlinView(view: View?) {
        // The listener does not dismiss the dialog, so any closing has to come from callBack.
        this.view?.findViewById<RadiusTextView>(R.id.tv_submit)?.setOnClickListener(View.OnClickListener {
            callBack.invoke()
        })
        // Any other type, including the default 0, leaves tv_content with the text the layout
        // gives it.
        when(type){
            1 ->{
                this.view?.findViewById<AppCompatTextView>(R.id.tv_content)?.text = "1. 语音速配为你提供了一个1v1实时聊天的场所；使用过程中请注意自我保护；\n" +
                        "2. 严禁谩骂、广告、涉黄等不良行为，如果被骚扰请举报或联系客服处理。"
            }
            2 ->{
                this.view?.findViewById<AppCompatTextView>(R.id.tv_content)?.text = "1. 视频速配是用户发现彼此，快速交流的工具，使用过程请注意自我保护；\n" +
                        "2. 遇到合拍的对象，可及时表达善意和喜欢，别错过缘分；\n" +
                        "3. 严禁谩骂、广告、骚扰、涉黄、诈骗等违规行为，若遇到请举报。"
            }
        }

    }
}
