/*
 * Lets the user preview beauty and filter settings on a live GL preview and save them. The
 * presenter's query fills beans and applies any stored filter and beauty values to the renderer.
 * Selections then arrive through the event-bus subscribers: they are kept in
 * selectBeautySettingBean and selectModel, pushed to the renderer and written back into beans.
 * Saving hands the selection, or the stored values where nothing was picked, to the presenter,
 * whose result callback posts an event and closes the screen. The renderer and accelerometer
 * follow the activity's pause, resume and destroy calls.
 */
package com.cybetra.yami.ui.user.activity

import android.opengl.GLSurfaceView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.cybetra.yami.R
import com.cybetra.yami.ui.user.contract.BeautySettingContract
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.common.utils.DialogUtils
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.effects.params.FilterKeys
import com.cybetra.yami.effects.glutils.Accelerometer
import com.cybetra.yami.effects.manager.EffectsManager
import com.cybetra.yami.effects.GLRenderer
import com.cybetra.yami.app.core.thread.EventManager
import com.cybetra.yami.ui.home.bean.BeautyConfig
import com.cybetra.yami.ui.home.bean.BeautySettingBean
import com.cybetra.yami.ui.home.bean.getFilterItems
import com.cybetra.yami.ui.home.bean.FilterItem
import com.cybetra.yami.ui.user.fragment.dialog.BeautySettingDialog
import com.cybetra.yami.ui.user.presenter.BeautySettingPresenter
import org.simple.eventbus.Subscriber

class BeautySettingActivity : BaseActivity<BeautySettingPresenter>(), View.OnClickListener, BeautySettingContract.View {
    /**
     * Created in initGl and null before that, so every use goes through a safe call.
     */
    private var renderer: GLRenderer? = null
    private var accelerometer: Accelerometer? = null
    private var dialog: BeautySettingDialog? = null
    /**
     * Filter label chosen on this screen. Null means no filter was picked, which back and save
     * both check.
     */
    private var selectModel: String? = null
    /**
     * Beauty values chosen on this screen. Null means none were picked.
     */
    private var selectBeautySettingBean: BeautySettingBean? = null

    /**
     * Filled by onQuerySettingData and null until then. While null, the dialog cannot open and
     * save just finishes. The subscribers update it in place, so a reopened dialog starts from the
     * latest choices.
     */
    var beans: BeautyConfig? = null

    companion object {
        const val REQUEST_CODE_PERMISSION = 104
        const val REQUEST_CODE_SAVE = 106
        const val REQUEST_CODE_DIALOG = 107

        // 美颜
        const val TYPE_BEAUTY = 1

        // 滤镜
        const val TYPE_FILTER = 2
    }

    /**
     * Looks up id_gl_sv, so it must run after the layout is set. onInitializeView calls it.
     */
    private fun initGl() {
        accelerometer = Accelerometer(application)
        renderer = GLRenderer(mContext, RendererCallback(this), findViewById<GLSurfaceView>(R.id.id_gl_sv))
    }

    override fun initPresenter() {
        mPresenter.attachView(this)
    }

    override fun loadData() {
        mPresenter.queryBeautySetting()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_beauty_setting
    }

    /**
     * The event is posted only when there is a bean and a non-empty filter type. The toast appears
     * only if the user changed something, and the screen finishes in every case.
     */
    override fun onSaveDataResult(selectBean: BeautySettingBean?, filterType: String?) {
        selectBean?.let {
            if (!TextUtils.isEmpty(filterType)) {
                EventManager.getInstance().post(BeautySettingEvent(it, filterType!!))
            }
        }
        if (null != selectBeautySettingBean || null != selectModel) {
            ToastUtils.showToast("美颜设置成功")
        }
        finish()
    }

    fun setStack(code: String, name: String) {
        StatisticsUtils.report(code, name, "beauty_setting_page", currentPage)
    }

    override fun onBackPressed() {
        handleBack()
    }

    /**
     * Leaves at once when nothing was selected. Otherwise it asks for confirmation, because the
     * unsaved choices are lost on exit.
     */
    private fun handleBack() {
        setStack("back_button_click", "返回按钮点击")
        if (null == selectBeautySettingBean && null == selectModel) {
            finish()
        } else {
            DialogUtils.alertCommonDialogWithUnCancelable(mContext, "", "退出后当前设置内容会清空\n确定要退出？", "取消", "确认", BackDialogListener(this))
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            com.cyveno.littlesweet.R.id.iv_return -> {
                handleBack()
            }
            com.cyveno.littlesweet.R.id.ll_beauty_setting -> {
                // Stops a second dialog from stacking on an open one, and blocks the dialog until
                // the query has returned data.
                if (dialog?.isAdded == true || beans == null) {
                    return
                }

                // Hides the setting and save buttons while the dialog is shown.
                findViewById<LinearLayout>(R.id.ll_beauty_setting)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_beauty_save)?.visibility = View.GONE

                dialog = BeautySettingDialog.newInstance(beans!!)
                dialog?.showDialog(supportFragmentManager, "BeautySettingDialog")
                dialog?.setListener(BeautyDialogListener(this))
                setStack("beauty_button_click", "美颜设置按钮点击")
                return
            }
            com.cyveno.littlesweet.R.id.ll_beauty_save -> {
                if (beans == null) {//未拉取到美颜数据
                    finish()
                } else {
                    // Falls back field by field. If only a filter was picked, the beauty part is
                    // built from beans.beautyGear and customerBeautyList, using an empty list when
                    // that is null. The model then comes from selectModel.
                    var beautySettingBean = selectBeautySettingBean
                    if (null == beautySettingBean) {
                        beautySettingBean = BeautySettingBean(beans!!.beautyGear, beans?.customerBeautyList ?: ArrayList())
                    }
                    var model = selectModel
                    if (null == model) {
                        // customerFilter can be null here, and it is passed on unchanged.
                        model = beans!!.customerFilter
                    }
                    mPresenter?.saveBeauty(beautySettingBean, model)
                }
                setStack("save_button_click", "保存按钮点击")
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        renderer?.release()
    }

    override fun onPause() {
        super.onPause()
        // Stopped here and restarted in onResume, so the sensor and GL work run only while the
        // screen is visible.
        renderer?.onPause()
        accelerometer?.stop()
    }

    override fun onResume() {
        super.onResume()
        renderer?.onResume()
        // Mirroring is turned off again on every resume.
        renderer?.setMirror(false)
        accelerometer?.start()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onInitializeView() {
        super.onInitializeView()
        setTitleVisibility(View.GONE)
        // Copies the effect resources when they are missing, before initGl creates the renderer.
        if (!EffectsManager.isResourceReady(applicationContext)) {
            EffectsManager.copyResources(applicationContext)
            runOnUiThread(CameraPermissionTasks.task)
        }
        initGl()
        findViewById<ImageView>(R.id.iv_return)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_beauty_setting)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_beauty_save)?.setOnClickListener(this)
    }

    @Subscriber(tag = "EVENT_BEAUTY_DATA")
    fun setBeautyData(info: BeautySettingBean) {
        LogUtils.info("jdoe", "setBeautyData>>>$info")
        selectBeautySettingBean = info
        applyBeautyFilters(info.filterItems)
        beans?.beautyGear = info.beautyGear
        beans?.customerBeautyList = info.filterItems
    }

    @Subscriber(tag = "EVENT_BEAUTY_FILLER_DATA")
    fun setFilterData(label: String?) {
        // A null label is ignored, so the previous filter choice stays.
        if (null != label) {
            selectModel = label
            applyFilterStyle(label)
            beans?.customerFilter = label
        }
    }

    private fun applyFilterStyle(modelName: String) {
        renderer?.setFilter(EffectsManager.getFilterStyle(modelName))
        // Every filter applied here gets this same fixed intensity and is then enabled.
        renderer?.intensity = 0.85f
        renderer?.isFilterEnabled = true
    }

    private fun applyBeautyFilters(items: List<FilterItem>) {
        // Looks up four fixed keys. A key missing from items leaves that renderer parameter as it
        // was.
        getFilterItems(items, "beautyGear_0")?.let {
            renderer?.setParam(FilterKeys.BEAUTY_GEAR_0, it.value.toFloat())
        }
        getFilterItems(items, "beautyGear_1")?.let {
            renderer?.setParam(FilterKeys.BEAUTY_GEAR_1, it.value.toFloat())
            // Only gear 1 sets an extra parameter, with a constant value.
            renderer?.setParam(FilterKeys.BEAUTY_GEAR_1_EXTRA, 2.0f)
        }
        getFilterItems(items, "beautyGear_2")?.let {
            renderer?.setParam(FilterKeys.BEAUTY_GEAR_2, it.value.toFloat())
        }
        getFilterItems(items, "beautyGear_3")?.let {
            renderer?.setParam(FilterKeys.BEAUTY_GEAR_3, it.value.toFloat())
        }
    }

    override fun onQuerySettingData(beans: BeautyConfig) {
        // beans is stored even while the dialog is open, but it is not applied then, so the
        // preview the dialog is showing is not overwritten.
        this.beans = beans
        if (dialog?.isAdded == true) {
            return
        }
        if (!TextUtils.isEmpty(beans.customerFilter)) {
            applyFilterStyle(beans.customerFilter!!)
        }
        beans.customerBeautyList?.let {
            // An empty list is skipped, so the renderer keeps its current parameters.
            if (it.size > 0) {
                applyBeautyFilters(it)
            }
        }
    }

}
