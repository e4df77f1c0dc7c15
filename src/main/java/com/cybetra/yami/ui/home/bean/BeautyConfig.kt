package com.cybetra.yami.ui.home.bean

import java.io.Serializable

/**
 * The user's beauty setting as the server keeps it: the chosen gear (index into beautyList) with
 * its values, the chosen filter label, and the gears and filters to pick from.
 */
class BeautyConfig : Serializable {
    var beautyGear: Int = 0
    var customerBeautyList: MutableList<FilterItem>? = null
    var customerFilter: String? = null
    /** One FilterItem list per gear. */
    var beautyList: MutableList<MutableList<FilterItem>>? = null
    var filterList: MutableList<BeautyFilterItem>? = null
    /** Position of customerFilter in filterList, set by the filter page. */
    var selectPosition: Int = 0
}
