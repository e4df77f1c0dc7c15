/*
 * Sends a create-family request with the trimmed name and the activity's headUrl, doing nothing
 * when the trimmed name is empty or headUrl is still null.
 */
package com.cybetra.yami.ui.family.activity

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.cybetra.yami.R

internal class SubmitFamilyClickListener(private val activity: CreateFamilyActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        val familyName = activity.findViewById<AppCompatEditText>(R.id.et_family_name)?.text.toString().trim()
        if (familyName.isEmpty()) {
            return
        }
        val url = activity.headUrl
        if (url == null) {
            return
        }
        activity.presenter?.createFamily(familyName, url)
    }
}
