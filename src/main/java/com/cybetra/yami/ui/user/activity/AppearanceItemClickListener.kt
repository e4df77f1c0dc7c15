/*
 * Click handler that opens EditUserInfoActivity's appearance menu for the index fixed when it was
 * built, whichever view was clicked.
 */
package com.cybetra.yami.ui.user.activity

import android.view.View
import kotlin.jvm.internal.Ref

class AppearanceItemClickListener(private val activity: EditUserInfoActivity, private val intRef: Ref.IntRef, private val index: Int, private val floatRef: Ref.FloatRef) : View.OnClickListener {
    override fun onClick(v: View?) {
        EditUserInfoActivity.showAppearanceMenu(activity, index)
    }
}
