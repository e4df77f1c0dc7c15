/*
 * Keeps one in-memory copy of the app configuration: it is loaded lazily from MMKV under
 * SP_APP_CONFIG_DATA and written through to MMKV on set, with both methods synchronized on the
 * object.
 */
package com.cybetra.yami.appconfig

import com.quatatec.lib_component_common.util.MmkvStore
import com.cybetra.yami.ui.user.bean.AppConfigDictionary

object AppConfigHolder {
    @Volatile
    private var cachedConfig: AppConfigDictionary? = null

    @Synchronized
    fun getAppConfig(): AppConfigDictionary {
        // Storage is read only while nothing is cached. A stored null is therefore retried on
        // every call, and the empty default returned below is never cached.
        if (cachedConfig == null) {
            cachedConfig = MmkvStore.getParcelable(
                "SP_APP_CONFIG_DATA",
                AppConfigDictionary::class.java
            )
        }
        return cachedConfig?: AppConfigDictionary();
    }

    @Synchronized
    fun setAppConfig(appConfig: AppConfigDictionary) {
        cachedConfig = appConfig
        MmkvStore.putParcelable("SP_APP_CONFIG_DATA", appConfig)
    }
}
