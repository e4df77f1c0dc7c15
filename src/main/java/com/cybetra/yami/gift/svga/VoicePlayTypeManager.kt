/*
 * Keeps the voice play type in MmkvStore under one key and caches it in memory after the first
 * read.
 */
package com.cybetra.yami.gift.svga

import com.quatatec.lib_component_common.util.MmkvStore

object VoicePlayTypeManager {

    private val TYPE_DEFAULT = 0
    private val TYPE_1 = 1

    private const val KEY = "SP_VOICE_PLAY_TYPE"

    // -1 表示尚未从存储中读取
    private var cachedType: Int = -1

    fun getDefaultType(): Int = TYPE_DEFAULT

    fun getAltType(): Int = TYPE_1

    fun getPlayType(): Int {
        // Negative means unread; the stored value, defaulting to 0, fills the cache once.
        if (cachedType < 0) {
            cachedType = MmkvStore.getIntOr(KEY, TYPE_DEFAULT)
        }
        return cachedType
    }

    fun setPlayType(type: Int) {
        cachedType = type
        MmkvStore.putInt(KEY, type)
    }
}
