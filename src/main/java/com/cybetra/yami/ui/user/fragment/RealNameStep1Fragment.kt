/*
 * Runs the first step of real-name verification, collecting a name and an ID card number for
 * RealNameVerifyPresenter. Watchers on both fields keep the submit button enabled only while both
 * hold text. The clear icon empties the ID field, and the submit listener sends both values to the
 * presenter. The outcome returns through showVerifyResult and is passed on to callback.
 */
package com.cybetra.yami.ui.user.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseFragment
import com.cybetra.yami.ui.user.contract.RealNameContract
import com.cybetra.yami.presenter.RealNameVerifyPresenter
import kotlinx.android.synthetic.main.fragment_real_name_step_1_layout.*

class RealNameStep1Fragment : BaseFragment<RealNameVerifyPresenter>(), RealNameContract.View {
    // Must be set by the owner before a result arrives; until then results are dropped.
    lateinit var callback: ((Int, String?, String, String, Long) -> Unit)

    override fun getLayoutId() = R.layout.fragment_real_name_step_1_layout

    override fun initData() {
        super.initData()
    }

    override fun initView() {

    }

    override fun initLazy() {
        presenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nameE = et_name
        nameE?.addTextChangedListener(NameTextWatcher(this))

        val idCardE = et_idcard
        idCardE?.addTextChangedListener(IdCardTextWatcher(this))

        val idCardIv = iv_clear
        idCardIv?.setOnClickListener(ClearIdCardClickListener(this))

        val submitB = tv_submit
        submitB?.setOnClickListener(SubmitClickListener(this))

        nameE?.requestFocus()
    }

    internal fun updateSubmitButton() {
        val submitB = tv_submit
        if (submitB !=null) {
            val nameE = et_name
            val names = nameE?.text.toString()
            val idCardE = et_idcard
            val idCard = idCardE?.text.toString()
            // Example: name "A" with an empty ID leaves the button disabled, and typing one ID
            // character enables it.
            submitB.isEnabled = !TextUtils.isEmpty(names) && !TextUtils.isEmpty(idCard)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showVerifyResult(result: Int, reason: String?, realName: String, credentialsNum: String, failRemaining: Long) {
        // Checked because reading an unset lateinit property throws.
        if (::callback.isInitialized) {
            callback.invoke(result, reason, realName, credentialsNum, failRemaining)
        }
    }
}
