/*
 * Draws a small badge with a gender icon, a coloured background and an age number, first from XML
 * attributes and then from runtime data. Sex is coded as 1 for male and 2 for female. Any other
 * value, null included, falls back to the female background, and setGenderView(Int, Int) also
 * picks the icon the same way. The String overloads parse their input and catch parse failures,
 * which leaves the badge as it was.
 */
package com.cybetra.yami.ui.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cybetra.yami.R

class GenderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_gender, this)

        val attr = context.obtainStyledAttributes(attrs, R.styleable.GenderView, 0, 0)
        try {
            val age = attr.getString(0)
            // These defaults (size 9, white text, female icon and background) apply when the XML
            // leaves the attribute out.
            val textSize = attr.getFloat(2, 9f)
            // 颜色
            val textColor = attr.getColor(1, ContextCompat.getColor(context, R.color.white))
            //默认是女生
            val iconSrc = attr.getResourceId(4, R.drawable.iv_woman_icon)
            // 默认是女生用色
            val backgroundSrc = attr.getResourceId(3, R.drawable.women_label_bg)

            this.findViewById<LinearLayout>(R.id.ll_gender)?.setBackgroundResource(backgroundSrc)
            this.findViewById<TextView>(R.id.tv_age)?.text = age
            this.findViewById<TextView>(R.id.tv_age)?.textSize = textSize
            this.findViewById<TextView>(R.id.tv_age)?.setTextColor(textColor)
            this.findViewById<ImageView>(R.id.iv_icon_gender)?.setImageResource(iconSrc)

        } finally {
            attr.recycle()
        }
    }

    fun setAgeSize(textSize: Float?) {
        // Null restores the same default of 9 used at inflation.
        this.findViewById<TextView>(R.id.tv_age)?.textSize = textSize ?: 9f
    }

    fun setGenderView2(sex: String?, age: Int?) {
        try {
            // 背景色根据男女生显示，1-男，2- 女
            this.findViewById<LinearLayout>(R.id.ll_gender)?.setBackgroundResource(
                if ((sex?.toInt() ?: 0) == 1) {
                    R.drawable.man_label_bg
                } else {
                    R.drawable.women_label_bg
                }
            )

            this.findViewById<TextView>(R.id.tv_age)?.text = age?.toString() ?: "0"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setGenderView(sex: String?, age: String?) {
        try {
            // For example, ("1", "23") shows the male badge with 23, while ("x", "23") fails in
            // toInt and changes nothing.
            setGenderView(sex?.toInt() ?: 0, age?.toInt() ?: 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setGenderView(sex: Int?, age: Int?) {
        // 背景色根据男女生显示，1-男，2- 女
        this.findViewById<LinearLayout>(R.id.ll_gender)?.setBackgroundResource(
            if (sex == 1) R.drawable.man_label_bg
            else if (sex == 2) R.drawable.women_label_bg
            else R.drawable.women_label_bg
        )
        // 性别icon根据男女生显示
        this.findViewById<ImageView>(R.id.iv_icon_gender)?.setImageResource(if (sex == 1) R.drawable.man_icon else R.drawable.iv_woman_icon)

        // A null age is shown as 0 rather than hidden.
        this.findViewById<TextView>(R.id.tv_age)?.text = age?.toString() ?: "0"
    }

}
