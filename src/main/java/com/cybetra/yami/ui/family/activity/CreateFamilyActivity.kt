/*
 * Screen for creating a family: it attaches the presenter, then wires a text watcher and three
 * click listeners to the name field, avatar, clear icon and submit button, and gets the chosen
 * avatar URL from an event-bus subscriber. The submit button is enabled only while both the name
 * and the stored avatar URL are non-empty, and this check runs again each time an avatar URL
 * arrives.
 */
package com.cybetra.yami.ui.family.activity

import android.content.Context
import android.content.Intent
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.family.contract.FamilyView
import com.cybetra.yami.family.presenter.CreateFamilyPresenter
import kotlinx.android.synthetic.main.activity_create_family.*
import org.simple.eventbus.Subscriber

/**
 * 创建家族
 */
class CreateFamilyActivity : BaseActivity<CreateFamilyPresenter>(), FamilyView {

    /**
     * Starts as an empty string, so submit stays disabled until familyAvatarUrl stores a non-empty
     * URL.
     */
    internal var headUrl: String? = ""

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CreateFamilyActivity::class.java))
        }
    }

    override fun getLayoutId() = R.layout.activity_create_family

    override fun initPresenter() {
    }

    override fun loadData() {
        presenter?.attachView(this)
        et_family_name?.addTextChangedListener(FamilyNameWatcher(this))
        iv_head?.setOnClickListener(AvatarPickClickListener(this))
        iv_clear_edit?.setOnClickListener(ClearNameClickListener(this))
        tv_submit?.setOnClickListener(SubmitFamilyClickListener(this))
    }

    /**
     * 检查提交按钮状态
     */
    internal fun triggerCheckPhoneSubmit() {
        val name = et_family_name?.text?.toString() ?: ""
        // Example: name "abc" with headUrl "" gives false, so the button is disabled and dimmed to
        // 0.29 alpha.
        val enable = name.isNotEmpty() && !headUrl.isNullOrEmpty()
        tv_submit?.isEnabled = enable
        if (enable) {
            tv_submit?.alpha = 1f
        } else {
            tv_submit?.alpha = 0.29f
        }
    }

    @Subscriber(tag = "FAMILY_AVATAR_URL")
    fun familyAvatarUrl(url: String?) {
        // Null or empty URLs are ignored, which keeps the previous avatar image and headUrl.
        if (!url.isNullOrEmpty()) {
            iv_head?.loadImage(url)
            headUrl = url
            triggerCheckPhoneSubmit()
        }
    }
}
