/*
 * Waits for the first global layout pass of EditUserInfoActivity, then removes itself from the app
 * bar's view tree observer and registers a TitleAlphaListener on the app bar's offset changes,
 * handing it the measured height.
 */
package com.cybetra.yami.ui.user.activity

import android.view.ViewTreeObserver
import com.google.android.material.appbar.AppBarLayout
import com.cybetra.yami.R
import kotlin.jvm.internal.Ref

class AppBarLayoutInitListener(val activity: EditUserInfoActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        activity.findViewById<AppBarLayout>(R.id.app_bar)?.let {
            it.viewTreeObserver?.let { observer ->
                observer.removeOnGlobalLayoutListener(this)
            }
        }
        // The height is read only after layout, so it reflects the measured app bar; a missing app
        // bar gives 0, and the value is passed on in a mutable IntRef holder.
        val appBarLayoutHeight = Ref.IntRef()
        appBarLayoutHeight.element = activity.findViewById<AppBarLayout>(R.id.app_bar)?.height ?: 0
        activity.findViewById<AppBarLayout>(R.id.app_bar)?.addOnOffsetChangedListener(TitleAlphaListener(this, appBarLayoutHeight))

    }
}
