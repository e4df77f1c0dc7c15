/*
 * Adapts a Kotlin lambda to View.OnClickListener, passing each clicked view to it.
 */
package com.quatatec.lib_component_common.util

import android.view.View

internal class ClickListenerAdapter(
    private val listener: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) = listener(v)
}
