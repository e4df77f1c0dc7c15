/*
 * Carries a face verification run through to its result page. start() packs the certify id, IP
 * address, head URL, auto-skip flag and PerfectInfoBean into the intent, and loadData() reads them
 * back and starts ZIMFacade verification with a FaceVerifyCallback holding the certify id, IP
 * address and this activity. The presenter, given this view in initPresenter(), later calls
 * showBridgeResult(), which opens LivingCertificationActivity for results 1 and 2 and otherwise
 * shows a toast and finishes. Transitions are forced to no animation.
 */
package com.cybetra.yami.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import com.aliyun.aliyunface.api.ZIMFacadeBuilder
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.ui.family.bean.PerfectInfoBean
import com.cybetra.yami.chat.voice.VerifyBridgeContract
import com.cybetra.yami.chat.presenter.RealPersonVerifyPresenter

class VerifyBridgeActivity : BaseActivity<RealPersonVerifyPresenter>(), VerifyBridgeContract.View {
    private var mHeadUrl: String? = null
    /**
     * Stays false unless the intent carries is_auto_skip true; perfectInfo is only read in that
     * case.
     */
    private var isAutoSkip: Boolean? = false
    private var perfectInfo: PerfectInfoBean? = null
    companion object{
        const val certifyIdKey = "KEY_EXTRA_CERTIFY_ID"//阿里回调的参数id
        const val ipAddressKey = "KEY_EXTRA_IPADDRESS"
        const val headUrlKey = "KEY_EXTRA_HEADURL"
        /**
         * A null isAutoSkip is stored as false; perfectInfo is later read back with
         * getSerializableExtra.
         */
        fun start(
            context: Context,
            certifyId: String,
            ipAddress: String,
            headUrl: String,
            isAutoSkip:Boolean?,perfectInfo: PerfectInfoBean?
        ) {
            context.startActivity(
                Intent(context, VerifyBridgeActivity::class.java)
                    .putExtra(certifyIdKey, certifyId)
                    .putExtra(ipAddressKey, ipAddress)
                    .putExtra(headUrlKey, headUrl)
                    .putExtra("is_auto_skip", isAutoSkip?:false)
                    .putExtra("perfect_info", perfectInfo)
            )
        }
    }

    override fun initPresenter() {
        presenter.setView(this)
    }

    override fun loadData() {
        intent?.let {
            val certifyId = it.getStringExtra(certifyIdKey)
            val ipAddress = it.getStringExtra(ipAddressKey)
            mHeadUrl = it.getStringExtra(headUrlKey)
            isAutoSkip = it.getBooleanExtra("is_auto_skip",false)
            // The nullable cast lets a missing perfect_info extra leave perfectInfo null.
            if (isAutoSkip==true) perfectInfo = (it.getSerializableExtra("perfect_info") as PerfectInfoBean?)
            ZIMFacadeBuilder.create(mContext).also { facade ->
                val mExtParams = HashMap<String, String>().also { ext->
                    //OCR阶段详细描述页下方按钮的颜色
                    ext["ext_params_key_ocr_bottom_button_color"] = "#FE635B";
                    //刷脸过程中人脸框和进度条的颜色
                    ext["ext_params_key_face_progress_color"] = "#FE635B";
                }
                // The colour extras go to the verify call, and FaceVerifyCallback receives the
                // certify id, IP address and this activity.
                facade.verify(certifyId, true, mExtParams, FaceVerifyCallback(certifyId,ipAddress,this))
            }
        }
    }

    // 1、2 跳转认证结果页，其余按认证失败处理
    override fun showBridgeResult(result: Int?) {
        LogUtils.log("fu_fu", result.toString())
        // A null result is treated as 3, a failure: null shows the toast and finishes, while 1 or
        // 2 is passed on unchanged.
        when (result ?: 3) {
            // Instead of finishing at once, FinishActivityRunnable is posted to run 500 ms after
            // the result page is started.
            1,2 -> LivingCertificationActivity.startWithPerfectInfo(mContext, mHeadUrl, result ?: 1, isAutoSkip,perfectInfo).let {
                //跳转回调成功页面后当前页面销毁
                Handler().postDelayed(FinishActivityRunnable(this), 500)
            }
            else -> ToastUtils.show("认证失败,请重新认证" ).also { finish()  }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_verify_bridge
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.bottom_exit)
    }

    /**
     * Every transition request is replaced with 0 and 0, so the bottom_exit passed in finish() has
     * no effect and closing is not animated.
     */
    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        super.overridePendingTransition(0,0)
    }
}
