/*
 * Captures the generic type Set<Long> so Gson decodes JSON into a set.
 */
package com.cybetra.yami.ui.home.utils

import com.google.gson.reflect.TypeToken

class LongSetTypeToken : TypeToken<Set<Long>>()
