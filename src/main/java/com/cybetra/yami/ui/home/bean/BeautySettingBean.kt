package com.cybetra.yami.ui.home.bean

import java.io.Serializable

/**
 * A chosen beauty gear and its values (beautyGear_0 whiten, _1 smooth, _2 big eyes, _3 thin face).
 */
class BeautySettingBean(var beautyGear: Int, var filterItems: MutableList<FilterItem>) : Serializable {
    override fun toString(): String {
        return "BeautySettingBean(beautyGear=$beautyGear, filterItems=${filterItems.map { "${it.label}=${it.value}" }})"
    }
}
