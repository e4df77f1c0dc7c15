/*
 * Fades in the backgrounds of the title bar and the status-bar placeholder as the app bar scrolls,
 * unless the shared flag holds 0.
 */
package com.cybetra.yami.ui.user.activity

import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.android.material.appbar.AppBarLayout
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.LogUtils
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class TitleAlphaListener(private val outerActivity: AppBarLayoutInitListener, private val alphaEnabled: Ref.IntRef) :
        AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        // A flag value of 0 leaves both alphas as they are.
        if (alphaEnabled.element == 0) {
            return
        }
        val max = 30
        var verticalOffset1 = abs(offset)
        if (verticalOffset1 > max) verticalOffset1 = max
        // The offset is clamped to 30 and scaled to 0–255: an offset of -15 gives 15 / 30 * 255 =
        // 127.5, truncated to 127, and any offset past 30 gives 255.
        val alpha = (verticalOffset1 * 1f / max * 255).toInt()
        LogUtils.log("liuyq", "height ${appBarLayout?.height},offset $offset,value $alpha")
        outerActivity.activity.findViewById<RelativeLayout>(R.id.rl_title_contain)?.background?.alpha = alpha
        outerActivity.activity.findViewById<ImageView>(R.id.iv_status_bar_place)?.background?.alpha = alpha
    }
}
