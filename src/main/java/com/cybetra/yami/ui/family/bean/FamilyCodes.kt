/*
 * Groups three integer constants, numbered consecutively from 2053 to 2055.
 */
package com.cybetra.yami.ui.family.bean

object FamilyCodes {
    const val CODE_START = 2053
    const val CODE_UPDATE = 2054
    const val CODE_DELETE = 2055
}
