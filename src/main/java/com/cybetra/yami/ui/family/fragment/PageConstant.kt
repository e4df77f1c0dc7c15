package com.cybetra.yami.ui.family.fragment

/**
 * Source-page names the family screens pass on when they open a chat.
 */
object PageConstant {
    const val FAMILY_POSITION = "family_message_page"
}
