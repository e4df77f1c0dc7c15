/*
 * Every call rebuilds the storage key from UserSession.getCustomerId(), so each call reads or
 * writes the set of whichever account is current at that moment.
 */
package com.cybetra.yami.ui.home.utils

import android.text.TextUtils
import com.quatatec.lib_component_common.util.GsonUtils
import com.quatatec.lib_component_common.util.MmkvStore
import com.cybetra.yami.common.utils.UserSession

// Keeps a per-account set of user ids, stored as JSON, for the nearby-user filter.
object NearUserFilter {
    /**
     * The whole set is read, changed and written back; toLong throws on a non-numeric id before
     * anything is stored, and a duplicate id leaves the set unchanged.
     */
    fun addUserId(userId: String) {
        val userIds = getUserIds()
        userIds.add(userId.toLong())
        val key = "home_near_user_filter_contain_" + UserSession.getCustomerId()
        MmkvStore.putString(key, GsonUtils.toJson2(userIds))
    }

    fun getUserIds(): MutableSet<Long?> {
        val key = "home_near_user_filter_contain_" + UserSession.getCustomerId()
        val jsonString = MmkvStore.getString(key)
        // A missing or empty value, including the one clearUserIds writes, gives a new empty set,
        // as does a null parse result.
        val list: MutableSet<Long?>? = if (TextUtils.isEmpty(jsonString)) {
            mutableSetOf<Long?>()
        } else {
            GsonUtils.fromJsonType(jsonString, LongSetTypeToken().type)
        }
        return list ?: mutableSetOf<Long?>()
    }

    fun clearUserIds() {
        val key = "home_near_user_filter_contain_" + UserSession.getCustomerId()
        // An empty string is enough to clear, since getUserIds reads it as no ids.
        MmkvStore.putString(key, "")
    }
}
