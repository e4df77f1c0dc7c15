/*
 * Closes the FamilyInviteActivity it was built with on any click.
 */
package com.cybetra.yami.ui.family.activity

import android.view.View

internal class FinishActivityClickListener(private val activity: FamilyInviteActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
