/*
 * Shows a dialog with a family avatar, a target user's avatar and the family name, all read from a
 * serializable bean handed in through the fragment arguments, plus close and submit buttons bound
 * to listener objects. Callers open it through the companion show(), which stores the bean under
 * "info". initData() reads the bean into a field, and initializeKotlinView() fills the views from
 * that field. The presenter is attached to this dialog as its view in initPresenter().
 */
package com.cybetra.yami.ui.msg.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrolia.pick.core.widget.radius.RadiusTextView
import com.quatatec.lib_component_common.widget.DynamicImageView
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.utils.ScreenUtils
import com.cybetra.yami.ui.msg.bean.GuideJoinFamilyBean
import com.cybetra.yami.ui.msg.contract.GuideJoinFamilyContract
import com.cybetra.yami.ui.msg.presenter.GuideJoinFamilyPresenter

/**
 * 引导加入家族弹窗
 */
class GuideJoinFamilyDialog : BaseDialogFragment<GuideJoinFamilyPresenter>(), GuideJoinFamilyContract.View {

    /**
     * Holds the bean that initData() reads. Views read it only through safe calls.
     */
    private var mGuideJoinFamilyBean: GuideJoinFamilyBean? = null

    companion object {
        /**
         * Packs the bean under the "info" key, which initData() reads back, so the dialog is only
         * opened correctly through this method.
         */
        fun show(fragmentManager: FragmentManager, guideJoinFamilyBean: GuideJoinFamilyBean) {
            val fragment = GuideJoinFamilyDialog()
            val bundle = Bundle()
            // The "info" key must match the key that initData() reads.
            bundle.putSerializable("info", guideJoinFamilyBean)
            fragment.arguments = bundle
            fragment.show(fragmentManager, "guideJoinFamilyDialog")
        }
    }

    override fun initData() {
        // If there are no arguments or no "info" entry, this throws. A value of another type fails
        // the cast on the next line with a ClassCastException.
        val info = arguments?.getSerializable("info")
                ?: throw NullPointerException("null cannot be cast to non-null type com.cybetra.yami.ui.msg.bean.GuideJoinFamilyBean")
        mGuideJoinFamilyBean = info as GuideJoinFamilyBean

        if (mGuideJoinFamilyBean == null) dismiss()
    }

    override fun initPresenter() {
        presenter?.attachView(this)
    }

    override fun initializeView(view: View) {
    }

    override fun setLayoutId() = R.layout.dialog_guide_join_family_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is already in place when the dialog itself is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun onStart() {
        super.onStart()
        // Width is a fixed share of the screen. On a 1080 px wide screen, 1080 × 0.74666667 ≈
        // 806.4, which is truncated to 806 px. Height wraps the content.
        dialog?.window?.apply { setLayout((ScreenUtils.getScreenWidth(context) * 0.74666667f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)}
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun addFamilySuccess() {
    }

    override fun initializeKotlinView(view: View?) {
        // Both avatars use shape_avatar_default as their fallback drawables.
        this.view?.findViewById<DynamicImageView>(R.id.iv_head1)?.apply {
            loadImage(mGuideJoinFamilyBean?.familyHeadUrl, R.drawable.shape_avatar_default, R.drawable.shape_avatar_default, 160)
        }

        this.view?.findViewById<DynamicImageView>(R.id.iv_head2)?.apply {
            loadImage(mGuideJoinFamilyBean?.targetUserHeadUrl, R.drawable.shape_avatar_default, R.drawable.shape_avatar_default, 60)
        }

        this.view?.findViewById<AppCompatTextView>(R.id.tv_family_name)?.apply {
            text = mGuideJoinFamilyBean?.familyName
        }

        // Close and submit each get a listener built around this dialog instance.
        this.view?.findViewById<AppCompatImageView>(R.id.iv_close)?.setOnClickListener(CloseClickListener(this@GuideJoinFamilyDialog))

        this.view?.findViewById<RadiusTextView>(R.id.tv_submit)?.setOnClickListener(SubmitClickListener(this@GuideJoinFamilyDialog))
    }
}
