/*
 * Binds the callback property of one ModifyBrithDayDialog as a mutable property reference, so get
 * and set read and replace that dialog's four-argument callback through the stored receiver.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ModifyBirthDayCallbackReference(dialog: ModifyBrithDayDialog) : MutablePropertyReference0Impl(
    dialog, ModifyBrithDayDialog::class.java, "callback", "getCallback()Lkotlin/jvm/functions/Function4;", 0
) {
    override fun get(): Any? {
        return (receiver as ModifyBrithDayDialog).callback
    }

    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as ModifyBrithDayDialog).callback = value as ((ModifyBrithDayDialog, java.util.Date, Int, String) -> Unit)?
    }

}
