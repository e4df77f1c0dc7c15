package com.cybetra.yami.ui.user.activity

import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.effects.GLRenderer

/**
 * Hears from the preview renderer whether the beauty effects run (they need the effects licence).
 */
class RendererCallback(private val activity: BeautySettingActivity) : GLRenderer.Callback {
    override fun onEffectsState(enabled: Boolean) {
        if (!enabled) {
            LogUtils.info("BeautySetting", "beauty effects off: no effects licence")
        }
    }
}
