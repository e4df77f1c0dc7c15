/*
 * Shows a bottom-sheet prompt for real-person face verification and drives it through
 * RealPersonCertificationPresenter. newInstance packs the caller's values into arguments.
 * onViewCreated reads them back, fills in the nickname and avatar, wires the buttons and asks the
 * presenter for certified persons, which come back in getCertifiedPersonSuccess. Tapping the
 * certification button starts verifyFaceAliInit, and a reply with a certifyId opens
 * VerifyBridgeActivity and closes the dialog. Any other dismissal runs the optional cancel
 * callback through onDismiss.
 */
package com.cybetra.yami.ui.home.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatatec.lib_component_common.util.ImageLoader
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.helper.click.ClickFilter
import com.cybetra.yami.ui.family.bean.PerfectInfoBean
import com.cybetra.yami.ui.home.activity.LivingCertificationActivity
import com.cybetra.yami.ui.home.activity.VerifyBridgeActivity
import com.cybetra.yami.ui.home.adapter.CertifiedAdapter
import com.cybetra.yami.ui.home.bean.CertifiedPersonBean
import com.cybetra.yami.ui.home.bean.VerifyFaceBean
import com.cybetra.yami.ui.home.contract.RealPersonCertificationContract
import com.cybetra.yami.ui.home.presenter.RealPersonCertificationPresenter
import org.json.JSONException
import org.json.JSONObject

class RealPersonCertificationDialog : BaseDialogFragment<RealPersonCertificationPresenter>(),
    RealPersonCertificationContract.View {
    private var certifiedAdapter: CertifiedAdapter? = null

    /**
     * Only the newInstance overload that takes a callback sets this. onDismiss checks
     * isInitialized before calling it, so dialogs built by the other overloads never call it.
     */
    private lateinit var cancelCallBack: () -> Unit

    companion object {
        fun newInstance(
            sourcePage: String?,
            fromType: Int?,
            headUrl: String?,
            nickName: String?
        ): RealPersonCertificationDialog? {
            // Same as the full overload, with isAutoSkip false and no perfect info.
            return newInstance(sourcePage, fromType, headUrl, nickName, false, null)
        }

        fun newInstance(
            sourcePage: String?,
            fromType: Int?,
            headUrl: String?,
            nickName: String?, cancelCallBack: () -> Unit
        ): RealPersonCertificationDialog? {
            val dialog = newInstance(sourcePage, fromType, headUrl, nickName, false, null)
            // The safe call is needed because newInstance returns null on a fast repeated click,
            // and the callback is then dropped along with the dialog.
            dialog?.cancelCallBack = cancelCallBack
            return dialog
        }

        fun newInstance(
            sourcePage: String?,
            fromType: Int?,
            headUrl: String?,
            nickName: String?,
            isAutoSkip: Boolean?,
            perfectInfo: PerfectInfoBean?
        ): RealPersonCertificationDialog? {
            // A rapid repeat tap gets null here instead of a second dialog.
            if (ClickFilter.isFastClick()) return null
            val fragment = RealPersonCertificationDialog()
            val bundle = Bundle().apply {
                // A null isAutoSkip is stored as false and a null fromType as 0. onViewCreated
                // reads these keys back with the same defaults.
                putBoolean("is_auto_skip", isAutoSkip ?: false)
                putSerializable("perfect_info", perfectInfo)
                putString("head_url", headUrl)
                putString("nickName", nickName)
                putString("source_page", sourcePage)
                putInt("from_type", fromType ?: 0)
            }
            fragment.arguments = bundle
            trackSourcePage(sourcePage)
            return fragment
        }

        private fun trackSourcePage(sourcePage: String?) {
        }
    }

    private val currentPage = "true_person_auth_page"

    private var preSourcePage: String? = ""
    private var fromType: Int? = 0
    private var headUrl: String? = ""
    private var ipAddress: String? = ""
    private var isAutoSkip: Boolean? = false
    private var perfectInfo: PerfectInfoBean? = null
    /**
     * Stays true until verifyFaceAliAuthSuccess hands off to VerifyBridgeActivity, so only that
     * path closes the dialog without running cancelCallBack.
     */
    private var isCancelDismiss = true

    private fun trackCustom1(eventCode: String, eventName: String) {
    }

    private fun trackClick1(eventCode: String, eventName: String) {
    }

    /**
     * A null preSourcePage makes JSONObject.put remove the key, so the result is then an empty
     * object rather than one holding null.
     */
    private fun buildTrackParams(): JSONObject {
        val jsonEvent = JSONObject()
        try {
            jsonEvent.put("source_page_iden", preSourcePage)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonEvent
    }

    override fun setLayoutId(): Int = R.layout.dialog_real_person_certification

    override fun loadData() {
    }

    override fun initializeView(view: View) {
    }

    override fun initPresenter() {
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, for it to apply to the dialog
        // window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fields are read from arguments here rather than in newInstance, so a dialog the system
        // recreates still gets them. If arguments is null, every one of these becomes null.
        headUrl = arguments?.getString("head_url")
        val nickName = arguments?.getString("nickName")
        preSourcePage = arguments?.getString("source_page")
        fromType = arguments?.getInt("from_type", 0)
        isAutoSkip = arguments?.getBoolean("is_auto_skip", false)
        perfectInfo = arguments?.getSerializable("perfect_info") as PerfectInfoBean?
        requireView().run {
            findViewById<TextView>(R.id.tv_nickname)?.text = nickName ?: ""
            this@RealPersonCertificationDialog.mContext?.let { ctx ->
                findViewById<ImageView>(R.id.iv_avatar)?.let { iv ->
                    val radius = DensityUtils.dp2px(ctx, 13)
                    // The avatar is sized to 35% of the screen width with 13 dp corners. For
                    // example, a 1080 px wide screen gives 378 px.
                    val ivSize = (DensityUtils.getScreenWidth(ctx) * 0.35f).toInt()
                    headUrl?.let {
                        ImageLoader.loadRoundImage(
                            ctx,
                            iv,
                            it,
                            radius,
                            ivSize
                        )
                    }
                }
            }
            findViewById<ImageView>(R.id.iv_delete)?.apply {
                // Closing through this icon leaves isCancelDismiss true, so onDismiss runs the
                // cancel callback.
                setOnClickListener { dismiss() }
            }
            findViewById<TextView>(R.id.tv_to_certification)?.apply {
                setOnClickListener {
                    // The presenter answers through verifyFaceAliAuthSuccess.
                    presenter.verifyFaceAliInit()
                }
            }
            certifiedAdapter = CertifiedAdapter()
            findViewById<RecyclerView>(R.id.rv_certified)?.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = certifiedAdapter
            }
        }
        // The presenter hands the result to getCertifiedPersonSuccess, which fills the adapter
        // created above.
        presenter.getCertifiedPerson()
    }

    override fun onStart() {
        super.onStart()
        //进行dialfragment操作
        requireDialog()?.let { dialog ->
            dialog.window?.apply {
                // Window settings are applied in onStart because the dialog's window exists by
                // then. The dialog is anchored at the bottom, full width and as tall as its
                // content, with a 0.3 dim behind it.
                setGravity(Gravity.BOTTOM)
                setDimAmount(0.3f)
                setWindowAnimations(R.style.ActionSheetStyle)
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    override fun getCertifiedPersonSuccess(list: List<CertifiedPersonBean>?) {
        list?.let {
            // A null list leaves the adapter's current data as it is.
            certifiedAdapter?.setNewData(list)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isCancelDismiss && ::cancelCallBack.isInitialized)
            cancelCallBack.invoke()
    }

    override fun verifyFaceAliAuthSuccess(bean: VerifyFaceBean?) {
        val certifyId = bean?.certifyId
        // A missing or empty certifyId only shows a toast and keeps the dialog open.
        if (certifyId != null && certifyId.isNotEmpty()) {
            // verification goes on in another screen, so closing here must not fire the cancel callback
            isCancelDismiss = false
            VerifyBridgeActivity.start(
                mContext,
                certifyId,
                ipAddress ?: "",
                headUrl ?: "",
                isAutoSkip,
                perfectInfo
            )
            dismiss()
        } else {
            ToastUtils.show("certifyId不能为空")
        }
    }

    override fun verifyFaceAliNotifySuccess(result: Int?) {
        // Results 1 and 2 both count as success, and the code is passed on to
        // LivingCertificationActivity. Any other value, null included, counts as a failure and
        // shows a retry toast.
        if (result == 1 || result == 2) {
            LivingCertificationActivity.start(mContext, headUrl, result ?: 1)
            trackCustom1("auth_success", "认证成功")
        } else {
            trackCustom1("auth_failed", "认证失败")
            ToastUtils.show("认证失败,请重新认证")
        }
    }
}
