/*
 * Listeners and small callbacks for the red packet send and detail dialogs. The amount and count
 * watchers each set one flag on RedEditDialogFragment and then ask it to refresh the confirm
 * button, so the button follows both inputs together. The detail dialog's listeners close the
 * dialog or open the sender's profile, the family page or coin records.
 */
package com.cybetra.yami.ui.msg.plugins.red

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import com.cybetra.yami.ui.family.activity.FamilyMainActivity
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity
import com.cybetra.yami.ui.user.activity.RechargeDetailActivity
import com.cybetra.yami.ui.user.bean.OpenRedPacketBean

/** Amount input: confirm needs a positive amount. */
class AmountWatcher(private val fragment: RedEditDialogFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Blank, non-numeric or out-of-range text gives null from toIntOrNull and counts as 0. For
        // example, " 12 " trims to 12 and gives true, while "0" or "-5" gives false.
        fragment.amountEnable = (s?.toString()?.trim()?.toIntOrNull() ?: 0) > 0
        // Runs after every edit, so the button never lags behind the flags.
        fragment.updateConfirmButton()
    }
}

/** Count input: confirm needs at least one packet. */
class CountWatcher(private val fragment: RedEditDialogFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Same rule as the amount: "3" enables it, while an empty field or "0" disables it.
        fragment.countEnable = (s?.toString()?.trim()?.toIntOrNull() ?: 0) > 0
        fragment.updateConfirmButton()
    }
}

/** Blessing input: free text, it does not gate confirm. */
class ExplainWatcher(private val fragment: RedEditDialogFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}

/** Focuses an input and opens the soft keyboard. */
class FocusRunnable(private val editText: AppCompatEditText) : Runnable {
    /**
     * Focus comes first because showSoftInput works on the focused view. If the service is not an
     * InputMethodManager, the safe cast gives null and no keyboard opens.
     */
    override fun run() {
        editText.requestFocus()
        (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** Retry on the claims list's empty view. */
class RetryListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}

class CloseClickListener(private val fragment: RedDetailDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dismiss()
    }
}

/** The sender's avatar opens the sender's profile. */
class HeadClickListener(private val fragment: RedDetailDialogFragment, private val bean: OpenRedPacketBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        // When the bean has no redPackets, the safe call passes a null id.
        PersonalHomePageActivity.start(fragment.context, bean.redPackets?.customerId, 0)
    }
}

/** The family name of a recruitment packet opens the family page. */
class FamilyClickListener(private val fragment: RedDetailDialogFragment, private val bean: OpenRedPacketBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The context is null once the fragment is detached, and then the click does nothing.
        fragment.context?.let { FamilyMainActivity.start(it) }
    }
}

/** The claimed-coins tip opens my coin records. */
class RedTipsClickListener(
    private val fragment: RedDetailDialogFragment,
    private val header: View,
    private val detail: String,
    private val bean: OpenRedPacketBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Opens the coin records with no extras; a detached fragment ignores the click.
        fragment.context?.let { it.startActivity(Intent(it, RechargeDetailActivity::class.java)) }
    }
}
