package com.cybetra.yami.ui.home.bean

import java.io.Serializable

/**
 * One filter style: its label (the style's name for the effects engine), the name shown, and
 * whether it is the selected one.
 */
class BeautyFilterItem : Serializable {
    var label: String? = null
    var name: String? = null
    var select: Boolean = false
}
