package com.quatatec.lib_component_common.callback

/** 通用 Int 回调 */
fun interface IntCallback {
    /**
     * Declared as a fun interface so Kotlin callers can pass a lambda directly.
     */
    fun onResult(value: Int)
}
