/*
 * On click, detaches the guide view from its parent and then fires its callBack. Nothing happens
 * if the view has no ViewGroup parent.
 */
package com.cybetra.yami.ui.msg.widget

import android.view.View
import android.view.ViewGroup

class GuideVideoCloseListener(private val guideView: MsgGuideVideoCallView) : View.OnClickListener {
    override fun onClick(view: View?) {
        (guideView.parent as? ViewGroup)?.let { parent ->
            parent.removeView(guideView)
            if (guideView.callBack != null) {
                guideView.callBack!!.callback()
            }
        }
    }
}
