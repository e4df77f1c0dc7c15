/*
 * Shows an account level as a number over a background image that CustomerLevelUtils chooses for
 * that level, with its text size and font adjustable after inflation.
 */
package com.cybetra.yami.ui.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.FontUtils
import com.cybetra.yami.ui.user.utils.CustomerLevelUtils

class LevelView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_level, this)
    }

    /**
     * 设置账户等级图标
     */
    fun setAnchorLevelIcon(level: Int?) {
        this.findViewById<ImageView>(R.id.iv_bg_level)?.setImageResource(CustomerLevelUtils.getLevelBgRes(level ?: 0))
        // A null level is treated as 0 for both the image lookup and the text, so the two always
        // agree.
        this.findViewById<TextView>(R.id.tv_level)?.text = level?.toString() ?: "0"
    }

    fun setLevelSize(levelTextSize: Float?) {
        // Null restores 10.5, the same default GenderLevelView uses for its level size.
        this.findViewById<TextView>(R.id.tv_level)?.textSize = levelTextSize ?: 10.5f
    }

    fun setTextViewToMediumOTF() {
        this.findViewById<TextView>(R.id.tv_level)?.let {
            FontUtils.setMediumFont(it)
        }
    }
}
