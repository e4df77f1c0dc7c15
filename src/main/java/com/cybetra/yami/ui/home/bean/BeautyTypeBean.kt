/*
 * Returns the first item whose label equals label, or null.
 */
package com.cybetra.yami.ui.home.bean

fun getFilterItems(list: List<FilterItem>, label: String): FilterItem? {
    list.forEach {
        if (it.label == label)
            return it
    }
    return null
}
