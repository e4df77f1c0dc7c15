/*
 * Screen for entering the phone number to bind. initPresenter gives the phone field a 13-character
 * limit and a text watcher, and gives the next button a click listener. refreshNextButton enables
 * that button once the field has any non-space character. showPhoneError opens
 * BindPhoneSendCodeActivity with the stored phone, and an event-bus tag closes this screen.
 */
package com.cybetra.yami.ui.user.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.ui.user.contract.BindPhoneContract
import com.cybetra.yami.presenter.BindPhonePresenter
import com.cybetra.yami.ui.user.utils.InputHelper
import com.cybetra.yami.ui.user.widget.ClearEditText
import java.util.Objects
import org.simple.eventbus.Subscriber

class BindPhoneActivity : BaseActivity<BindPhonePresenter>(), BindPhoneContract.View {

    companion object {
        fun start(context: Context?) {
            if (context != null) {
                context.startActivity(Intent(context, BindPhoneActivity::class.java))
            }
        }
    }

    /**
     * Must be assigned before showPhoneError runs, or reading it throws.
     */
    lateinit var phone: String

    override fun getLayoutId(): Int = R.layout.activity_bind_phone

    override fun loadData() {}

    override fun initPresenter() {
        presenter.setView(this)
        findViewById<ClearEditText>(R.id.et_phone)
            ?.setFilters(InputHelper.createLengthFilters(13))
        findViewById<ClearEditText>(R.id.et_phone)
            ?.addTextChangedListener(PhoneTextWatcher(this))
        findViewById<ImageView>(R.id.iv_next)
            ?.setOnClickListener(SendPhoneCodeClickListener(this))
    }

    fun refreshNextButton() {
        val content: String = Objects.requireNonNull(findViewById<ClearEditText>(R.id.et_phone)?.text).toString()
        // Only spaces are removed, so "  " disables the button while " 1" enables it.
        val isValid = content.replace(" ".toRegex(), "").isNotEmpty()
        findViewById<ImageView>(R.id.iv_next)?.setEnabled(isValid)
        findViewById<ImageView>(R.id.iv_next)?.setImageResource(
            if (isValid) R.drawable.icon_can_next else R.drawable.icon_can_not_next
        )
    }

    override fun showPhoneError(phone: String?) {
        BindPhoneSendCodeActivity.start(mContext, this.phone)

    }

    /**
     * The event bus calls this for the tag; type is ignored and the no-argument finish closes the
     * activity.
     */
    @Subscriber(tag = "FINISH_BIND_PHONE_ACTIVITY")
    fun finish(type: Int) {
        finish()
    }
}
