/*
 * Compound label that shows a gender icon, a gender background and an age number. It inflates its
 * own layout and applies the styled attributes once at construction. Later calls can replace these
 * with numeric or string sex and age. Sex 1 selects the man drawables; every other value,
 * including null, selects the woman drawables.
 */
package com.cybetra.yami.common.widget.others

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cybetra.yami.R

/**
 * 性别与年龄标签控件
 */
class GenderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_gender, this)
        // Attributes are read by index, so 0 to 4 must match the order of the GenderView styleable
        // entries; recycling in finally returns the array even if a read throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GenderView, 0, 0)

        try {
            val age = typedArray.getString(0)
            val ageTextSize =
                typedArray.getFloat(2, 9f)
            val ageTextColor = typedArray.getColor(
                1,
                ContextCompat.getColor(context, R.color.white)
            )
            val sexLabelIcon = typedArray.getResourceId(
                4,
                R.drawable.iv_woman_icon
            )
            val sexLabelBg = typedArray.getResourceId(
                3,
                R.drawable.women_label_bg
            )
            //性别标签背景
            findViewById<LinearLayout>(R.id.ll_gender)?.setBackgroundResource(sexLabelBg)
            //年龄文字
            findViewById<TextView>(R.id.tv_age)?.text = age
            //年龄文字大小
            findViewById<TextView>(R.id.tv_age)?.textSize = ageTextSize
            //年龄文字颜色
            findViewById<TextView>(R.id.tv_age)?.setTextColor(ageTextColor)
            //性别图标
            findViewById<ImageView>(R.id.iv_icon_gender)?.setImageResource(sexLabelIcon)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * 设置年龄文字大小
     */
    fun setAgeSize(ageSize: Float?) {
        // Null restores the same 9sp default that construction uses.
        findViewById<TextView>(R.id.tv_age)?.textSize = ageSize ?: 9f
    }

    /**
     * 设置性别与年龄
     */
    fun setGenderView(sex: Int?, age: Int?) {
        // The elvis binds tighter than ==, so null sex becomes 0 and gets the woman background.
        val drawableRes: Int = if (sex ?: 0 == 1) R.drawable.man_label_bg else R.drawable.women_label_bg
        findViewById<LinearLayout>(R.id.ll_gender)?.setBackgroundResource(drawableRes)

        val icon: Int =
            if (sex ?: 0 == 1) R.drawable.iv_man_icon else R.drawable.iv_woman_icon
        findViewById<ImageView>(R.id.iv_icon_gender)?.setImageResource(icon)
        // A null age is shown as "0".
        findViewById<TextView>(R.id.tv_age)?.text = (age ?: 0).toString()
    }

    fun setGenderView(_genderType: String?, _age: String?) {
        try {
            // Both strings must parse as integers. If either fails, the exception is printed and
            // the view is left unchanged, e.g. ("1", "abc") updates nothing; null strings become
            // 0.
            setGenderView(_genderType?.toInt() ?: 0, _age?.toInt() ?: 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
