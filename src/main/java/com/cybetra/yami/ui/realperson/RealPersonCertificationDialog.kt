/*
 * A bottom dialog that shows the user's avatar and nickname, a horizontal list of certified
 * persons, and buttons to close it or start real-person verification. newInstance packs its inputs
 * into arguments, and onViewCreated reads them back before wiring both click listeners and asking
 * the presenter for the list. The listeners reach back into the dialog through internal members:
 * trackClick, dialogContext, dialogPresenter and ipAddress. As the contract's View2, it turns a
 * VerifyFaceBean into a VerifyBridgeActivity launch and a status into a success page or a failure
 * toast.
 */
package com.cybetra.yami.ui.realperson

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatatec.lib_component_common.util.ImageLoader
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.utils.DisplayUtils
import com.cybetra.yami.ui.family.bean.PerfectInfoBean
import com.cybetra.yami.ui.home.activity.LivingCertificationActivity
import com.cybetra.yami.ui.home.activity.VerifyBridgeActivity
import com.cybetra.yami.home.adapter.CertifiedPersonAdapter
import com.cybetra.yami.ui.home.bean.CertifiedPersonBean
import com.cybetra.yami.ui.home.bean.VerifyFaceBean
import com.cybetra.yami.chat.voice.RealPersonCertificationContract
import com.cybetra.yami.chat.presenter.UserCertifyPresenter
import org.json.JSONException
import org.json.JSONObject

/**
 * 真人认证弹窗
 * 用于引导用户进行真人认证
 */
class RealPersonCertificationDialog : BaseDialogFragment<UserCertifyPresenter>(), RealPersonCertificationContract.View2 {

    private var sourcePage: String? = "" // 来源页面
    private var fromType: Int? = 0 // 来源类型
    private var headUrl: String? = ""
    // 本机ip，提交认证时使用
    internal var ipAddress: String? = ""
    private var certifiedAdapter: CertifiedPersonAdapter? = null
    private val trackPage = "true_person_auth_page"
    //是否自动跳过
    private var isAutoSkip: Boolean? = false
    //认证页传递资料补全信息
    private var perfectInfo: PerfectInfoBean? = null

    companion object {

        /**
         * Nullable inputs are normalised where the Bundle needs primitives: a null isAutoSkip is
         * stored as false and a null fromType as 0. Strings and perfectInfo are stored as given,
         * null included.
         */
        fun newInstance(
            sourcePage: String?,
            fromType: Int?,
            headUrl: String?,
            nickName: String?,
            isAutoSkip: Boolean?,
            perfectInfo: PerfectInfoBean?
        ): RealPersonCertificationDialog {
            val dialog = RealPersonCertificationDialog()
            val args = Bundle()
            args.putBoolean("is_auto_skip", isAutoSkip ?: false)
            args.putSerializable("perfect_info", perfectInfo)
            args.putString("head_url", headUrl)
            args.putString("nickName", nickName)
            args.putString("source_page", sourcePage)
            args.putInt("from_type", fromType ?: 0)
            dialog.arguments = args

            recordSourcePage(sourcePage)

            return dialog
        }

        fun newInstance(
            sourcePage: String?,
            fromType: Int?,
            headUrl: String?,
            nickName: String?
        ): RealPersonCertificationDialog {
            // Shorter factory for callers without auto-skip or profile data; the dialog then reads
            // is_auto_skip as false and perfect_info as null.
            return newInstance(sourcePage, fromType, headUrl, nickName, isAutoSkip = false, perfectInfo = null)
        }

        private fun recordSourcePage(sourcePage: String?) {
        }
    }

    /**
     * 供点击监听器使用的上下文
     */
    internal val dialogContext: Context?
        get() = mContext

    /**
     * 供点击监听器使用的presenter
     */
    internal val dialogPresenter: UserCertifyPresenter?
        get() = presenter

    /**
     * 构建真人认证相关的埋点参数
     */
    private fun buildTrackParams(): JSONObject {
        val trackParams = JSONObject()
        try {
            trackParams.put("source_page_iden", sourcePage)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return trackParams
    }

    override fun initData() {
        presenter.attachView(this)
    }

    override fun showCertifiedPersons(list: MutableList<CertifiedPersonBean>?) {
        // 显示已认证人员列表
        if (list != null) {
            certifiedAdapter?.setNewData(list)
        }
    }

    override fun initViews(view: View) {
        // 视图初始化在onViewCreated中完成
    }

    override fun initListener() {
        // 监听器在onViewCreated中设置
    }

    override fun getLayoutId(): Int {
        // 使用dialog_real_person_certification.xml布局
        return R.layout.dialog_real_person_certification
    }

    /**
     * setStyle must run before the dialog is created, which DialogFragment does after onCreate, so
     * it belongs here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置样式为custom_dialog
        setStyle(STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun onStart() {
        super.onStart()
        // The window is null-checked because a DialogFragment without a dialog has none; onStart
        // runs on each show, once the dialog exists.
        val window = dialog?.window
        if (window != null) {
            // 底部显示，宽度全屏，高度自适应
            window.setGravity(Gravity.BOTTOM)
            window.setDimAmount(0.3f) // 设置背景变暗
            window.setWindowAnimations(R.style.ActionSheetStyle)
            // 宽度全屏，高度自适应
            window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Order matters: the adapter is created before loadCertifiedPersons is called, because
     * showCertifiedPersons uses certifiedAdapter?. and would drop a result that arrives before the
     * adapter exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 获取传入的参数
        headUrl = arguments?.getString("head_url")
        val nickName = arguments?.getString("nickName")
        sourcePage = arguments?.getString("source_page")
        // getInt and getBoolean fall back to 0 and false when a key is missing; with no arguments
        // at all, every field read here stays null.
        fromType = arguments?.getInt("from_type", 0)
        isAutoSkip = arguments?.getBoolean("is_auto_skip",false)
        // The nullable cast yields null when perfect_info was stored as null or is absent.
        perfectInfo = arguments?.getSerializable("perfect_info") as PerfectInfoBean?
        // 设置用户昵称
        requireView().findViewById<TextView>(R.id.tv_nickname)?.apply {
            text = nickName ?: ""
        }

        // 加载头像
        mContext?.let { ctx ->
            requireView().findViewById<ImageView>(R.id.iv_avatar)?.let { avatarImageView ->
                headUrl?.let {
                    // Runs only when the context, the image view and headUrl are all non-null; an
                    // empty headUrl still reaches the loader. The 13 dp corner radius is converted
                    // to pixels.
                    ImageLoader.loadRounded(
                            ctx,
                            avatarImageView,
                        it,
                        R.drawable.shape_banner_default,
                        DisplayUtils.dp2px(
                            ctx,
                                13
                        )
                    )
                }
            }
        }
        // 设置关闭按钮点击事件
        requireView().findViewById<ImageView>(R.id.iv_delete)?.setOnClickListener(CloseDialogClickListener(this))
        // 设置真人认证按钮点击事件
        requireView().findViewById<TextView>(R.id.tv_to_certification)?.setOnClickListener(
                RealPersonAuthClickListener(this))


        // 初始化已认证人员列表
        initCertifiedPersonList()

        // 加载已认证人员数据
        presenter.loadCertifiedPersons()
    }

    /**
     * 初始化已认证人员列表
     */
    private fun initCertifiedPersonList() {
        // 设置RecyclerView适配器
        certifiedAdapter = CertifiedPersonAdapter()

        // 获取RecyclerView控件并设置适配器
        requireView().findViewById<RecyclerView>(R.id.rv_certified)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = certifiedAdapter
        }
    }

    /**
     * Lets the click listeners, which live outside this class, record clicks through the private
     * trackClickEvent.
     */
    internal fun trackClick(code: String, label: String) {
        trackClickEvent(code, label)
    }

    /**
     * A null bean, a null certifyId or an empty one all end in the toast. Only a non-empty
     * certifyId opens VerifyBridgeActivity, with the IP stored by PermissionGrantCallback (empty
     * if never set), headUrl and the auto-skip and profile arguments.
     */
    override fun showVerifyFace(bean: VerifyFaceBean?) {
        // 启动认证桥接页面
        if (bean?.certifyId != null && bean.certifyId!!.isNotEmpty()) {
            VerifyBridgeActivity.start(mContext, bean
                .certifyId, ipAddress.orEmpty(), headUrl.orEmpty(), isAutoSkip, perfectInfo)
            // The dialog closes only after a launch, so a missing certifyId leaves it open for
            // another try.
            dismiss()
        } else {
            ToastUtils.showToast("certifyId不能为空")
        }
    }

    /**
     * A null status counts as 0 and fails. Statuses 1 and 2 open the success page; in that branch
     * integer is non-null, so integer ?: 1 passes the status itself, e.g. 2. Any other value, such
     * as 0 or 3, records a failure and shows a toast.
     */
    override fun showVerifyStatus(integer: Int?) {
        val status = integer ?: 0
        when (status) {
            1, 2 -> {
                // 启动认证成功页面
                LivingCertificationActivity.start(mContext, headUrl, integer ?: 1)
                // 记录成功认证结果
                trackAuthResultEvent("auth_success", "认证成功")
            }
            else -> {
                // 记录失败认证结果
                trackAuthResultEvent("auth_failed", "认证失败")
                // 显示失败提示
                ToastUtils.showToast("认证失败,请重新认证")
            }
        }
    }

    /**
     * 记录点击事件
     */
    private fun trackClickEvent(eventCode: String, eventName: String) {
    }

    /**
     * 记录认证结果事件
     */
    private fun trackAuthResultEvent(eventCode: String, eventName: String) {
    }
}
