package com.quatatec.plus.statistic.ext

import android.os.SystemClock
import android.view.View

/** A click listener that ignores a second tap within 500 ms. */
fun View.setOnSingleClick(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 500) {
            last = now
            action(v)
        }
    }
}
