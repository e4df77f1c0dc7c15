package com.cybetra.yami.ui.user.activity

import com.cybetra.yami.ui.home.bean.BeautySettingBean

/**
 * Posted (untagged) when the beauty setting was saved: the chosen gear with its values and the
 * filter label.
 */
class BeautySettingEvent(val beautySettingBean: BeautySettingBean, val filterType: String)
