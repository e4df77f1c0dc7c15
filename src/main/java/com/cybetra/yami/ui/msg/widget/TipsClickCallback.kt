/*
 * Single-method listener that receives a text string when a tip is clicked.
 */
package com.cybetra.yami.ui.msg.widget

interface TipsClickCallback {

    fun onTipsClick(text: String);

}
