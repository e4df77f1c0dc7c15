/*
 * Switches the toolbar between two looks as the app bar scrolls. At offset zero it shows light
 * icons, a transparent toolbar and a hidden title. At any other offset it shows dark icons, an
 * opaque white toolbar and a visible title. The activity's current-page value (0 or 255) records
 * which look is applied, so a branch runs only when the look must change.
 */
package com.cybetra.yami.ui.home.activity

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.cybetra.yami.R
import kotlin.math.abs

internal class AppBarOffsetListener(private val activity: PersonalHomePageActivity) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Example: scrolling from 0 to -40 runs the second branch once and stores 255. Later
        // offsets skip both branches until the bar returns to 0.
        if (abs(verticalOffset) == 0 && PersonalHomePageActivity.getCurrentPage(activity) != 0) {
            PersonalHomePageActivity.setCurrentPage(activity, 0)
            activity.findViewById<ImageView>(R.id.title_back_iv)
                ?.setImageResource(R.drawable.icon_sy_left_back)
            activity.findViewById<ImageView>(R.id.iv_edit)
                ?.setImageResource(R.drawable.icon_edit_text)
            activity.findViewById<ImageView>(R.id.iv_report)
                ?.setImageResource(R.drawable.icon_more_white)
            // Alpha 0 keeps the toolbar white but fully transparent and makes the title text
            // invisible.
            activity.findViewById<Toolbar>(R.id.tool_bar)?.setBackgroundColor(Color.argb(0, 255, 255, 255))
            activity.findViewById<TextView>(R.id.tv_title)?.setTextColor(Color.argb(0, 38, 38, 38))
        } else if (abs(verticalOffset) > 0 && PersonalHomePageActivity.getCurrentPage(activity) == 0) {
            activity.findViewById<ImageView>(R.id.title_back_iv)
                ?.setImageResource(R.drawable.icon_sy_left_back_black)
            activity.findViewById<ImageView>(R.id.iv_edit)
                ?.setImageResource(R.drawable.icon_edit_text_black)
            activity.findViewById<ImageView>(R.id.iv_report)
                ?.setImageResource(R.drawable.icon_more_black)
            activity.findViewById<Toolbar>(R.id.tool_bar)?.setBackgroundColor(Color.argb(255, 255, 255, 255))
            activity.findViewById<TextView>(R.id.tv_title)?.setTextColor(Color.argb(255, 38, 38, 38))
            PersonalHomePageActivity.setCurrentPage(activity, 255)
        }
    }
}
