package com.quatatec.lib_component_common.util

/**
 * 点击缩放状态
 */
object ClickScaleState {
    /** 触摸状态：markPressed 后为 0，reset 后为 -1 */
    @JvmField
    var touchState: Int = -1

    /** 缩放状态：reset 后为 -1 */
    @JvmField
    var scaleState: Int = -1
    /**
     * 标记按下状态
     */
    fun markPressed() {
        // Only markPressed sets 0. Nothing shown here sets scaleState except reset.
        touchState = 0
    }
    /**
     * 重置状态
     */
    fun reset() {
        // Both fields return to -1, their initial values.
        touchState = -1
        scaleState = -1
    }
}
