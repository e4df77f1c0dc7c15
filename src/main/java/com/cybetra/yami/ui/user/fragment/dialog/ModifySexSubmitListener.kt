package com.cybetra.yami.ui.user.fragment.dialog

import android.view.View
import com.contrarywind.view.WheelView
import com.cybetra.yami.R

/**
 * Confirm of the sex picker: hands the type of the wheel's current item to the callback and closes.
 */
internal class ModifySexSubmitListener(private val dialog: ModifySexDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val current = dialog.view?.findViewById<WheelView>(R.id.view_wheel)?.currentItem ?: return
        dialog.items?.getOrNull(current)?.let { dialog.callback.invoke(it.type) }
        dialog.dismissAllowingStateLoss()
    }
}
