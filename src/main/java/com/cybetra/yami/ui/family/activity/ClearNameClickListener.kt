/*
 * Empties the family name field, then re-runs the activity's triggerCheckPhoneSubmit so the submit
 * state matches the empty text.
 */
package com.cybetra.yami.ui.family.activity

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.cybetra.yami.R

internal class ClearNameClickListener(private val activity: CreateFamilyActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.findViewById<AppCompatEditText>(R.id.et_family_name)?.setText("")
        activity.triggerCheckPhoneSubmit()
    }
}
