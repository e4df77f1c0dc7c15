/*
 * Shared stateless click listener whose onClick does nothing.
 */
package com.cybetra.yami.ui.msg.activity

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
