/*
 * Any click on the attached view asks the FamilyMainActivity presenter to reload the family home
 * data.
 */
package com.cybetra.yami.ui.family.activity

import android.view.View

internal class FamilyMainClickListener(private val activity: FamilyMainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter?.loadFamilyHome()
    }
}
