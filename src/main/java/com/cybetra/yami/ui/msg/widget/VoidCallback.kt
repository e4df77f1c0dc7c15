/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package com.cybetra.yami.ui.msg.widget

interface VoidCallback {
    fun callback()
}
