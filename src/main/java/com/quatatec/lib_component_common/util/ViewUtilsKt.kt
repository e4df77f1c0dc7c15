/*
 * setClickListener installs a 0.85 ScaleTouchListener and then a ClickListenerAdapter. Because the
 * touch listener forwards each event to the view, the click still fires after the shrink animation
 * starts.
 */
package com.quatatec.lib_component_common.util

import android.content.Context
import android.view.View

/**
 * View 扩展工具函数：
 * - addClickScale(scale, duration)：触摸缩放动画
 * - setClickListener(listener)：组合缩放 + OnClick
 * - removeLineBreaks：去除字符串中的换行/回车符
 * - Context.getStatusBarHeight()：获取状态栏高度
 */

fun View.addClickScale(scale: Float = 0.9f, duration: Long = 150L) {
    // Replaces any touch listener set earlier on this view.
    setOnTouchListener(ScaleTouchListener(this, scale, duration))
}

/**
 * 为 View 设置缩放点击监听器
 */
fun View.setClickListener(clickListener: (View) -> Unit) {
    // 添加缩放效果
    addClickScale(0.85f)

    // 处理普通点击事件
    setOnClickListener(ClickListenerAdapter(clickListener))
}

/**
 * 去除文本中的换行符
 */
fun removeLineBreaks(text: String?): String {
    // Null and empty input both return an empty string.
    return if (text.isNullOrEmpty()) "" else text.replace("\n", "").replace("\r", "")
}
/**
 * 扩展函数：获取状态栏高度
 */
fun Context.getStatusBarHeight(): Int {
    // Looks up the platform dimen by name. An id of 0 means it wasn't found, and the height is
    // then 0.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
}
