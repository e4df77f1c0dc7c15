/*
 * Lets the user tune four beauty parameters for each preset type: a five-column grid picks the
 * type, and four SeekBars edit that type's FilterItem values in mTypeList. Switching type loads
 * that type's values into the sliders. Each user drag writes its value back into the list in
 * place, then posts the selected index and the whole item list as a BeautySettingBean under
 * "EVENT_BEAUTY_DATA". The adapter's selected position decides which inner list is read and
 * edited, so it must be set before onTypeChange runs.
 */
package com.cybetra.yami.ui.home.fragment

import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import com.quatatec.lib_component_common.util.EventBusPoster
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BasePagerFragment
import com.cybetra.yami.common.utils.ScreenUtils
import com.cybetra.yami.ui.home.adapter.BeautyTypeAdapter
import com.cybetra.yami.ui.home.bean.BeautySettingBean
import com.cybetra.yami.ui.home.bean.FilterItem
import com.cybetra.yami.ui.home.bean.getFilterItems
import com.cybetra.yami.ui.home.widget.GridSpacingItemDecoration
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import kotlinx.android.synthetic.main.fragment_beauty_setting1_layout.*

/**
 * 功能：自定义美颜fragment1
 */
class BeautySetting1Fragment : BasePagerFragment<EmptyPresenter>(), SeekBar.OnSeekBarChangeListener {

    companion object {
        fun newInstance(defaultTypeIndex: Int, mutableList: MutableList<MutableList<FilterItem>>): BeautySetting1Fragment {
            val fragment = BeautySetting1Fragment()
            // The fields are assigned directly rather than through arguments. Only the list
            // reference is stored, so slider edits change the caller's FilterItem objects.
            fragment.mTypeList = mutableList
            fragment.mDefaultTypeIndex = defaultTypeIndex
            return fragment
        }
    }
    /**
     * 当前选中类型
     */
    var mDefaultTypeIndex: Int = 0

    // The outer index is the type's position in the grid, and each inner list holds that type's
    // parameter items.
    var mTypeList: MutableList<MutableList<FilterItem>>? = null
    private var mBeautyAdapter: BeautyTypeAdapter? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_beauty_setting1_layout
    }

    override fun initPresenter() {

    }

    override fun onInitializeView() {
        rv_title?.visibility = View.VISIBLE
        rv_title?.layoutManager = GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false)
        rv_title?.addItemDecoration(GridSpacingItemDecoration(ScreenUtils.dp2px(mContext, 6.5f), 0, false))
        mBeautyAdapter = BeautyTypeAdapter(mTypeList).apply {
            setOnItemClickListener(object : BeautyTypeAdapter.OnItemCallback {
                override fun onItemClick(view: View?, position: Int) {
                    // Reselecting the current type skips reloading the sliders and posting again.
                    if (mBeautyAdapter?.getSelectedPosition() == position) {
                        return
                    }
                    mBeautyAdapter?.setSelectedPosition(position)
                    onTypeChange(position)
                }
            })
        }
        // The selection is applied first because onTypeChange reads it back a few lines below.
        mBeautyAdapter?.setSelectedPosition(mDefaultTypeIndex)
        rv_title?.adapter = mBeautyAdapter

        onTypeChange(mBeautyAdapter?.getSelectedPosition() ?: 0)

        initSeekBar()
    }

    private fun initSeekBar() {
        sb_white?.setOnSeekBarChangeListener(this)
        sb_slide?.setOnSeekBarChangeListener(this)
        sb_big_eye?.setOnSeekBarChangeListener(this)
        sb_small_face?.setOnSeekBarChangeListener(this)
    }

    /**
     * 选中美颜类型变化
     */
    private fun onTypeChange(typeIndex: Int) {
        // A slider is updated only when the list yields an item for its key; otherwise it keeps
        // its old state. Values are scaled by 100, so a value of 0.35 with a max of 1.0 gives
        // progress 35 of 100.
        val filterList = mTypeList?.get(typeIndex) ?: return

        getFilterItems(filterList, "beautyGear_0")?.let {
            sb_white?.progress = (it.value * 100).toInt()
            sb_white?.max = (it.max * 100).toInt()
        }

        getFilterItems(filterList, "beautyGear_1")?.let {
            sb_slide?.progress = (it.value * 100).toInt()
            sb_slide?.max = (it.max * 100).toInt()
        }

        getFilterItems(filterList, "beautyGear_2")?.let {
            sb_big_eye?.progress = (it.value * 100).toInt()
            sb_big_eye?.max = (it.max * 100).toInt()
        }

        getFilterItems(filterList, "beautyGear_3")?.let {
            sb_small_face?.progress = (it.value * 100).toInt()
            sb_small_face?.max = (it.max * 100).toInt()
        }

        // Posts the new type's values at once, so listeners switch presets without waiting for a
        // drag.
        onBeautyParamChange()
    }

    private fun onBeautyParamChange() {
        // Takes the type from the adapter instead of a parameter, so both callers post the list
        // for the adapter's current selection.
        val typeIndex = mBeautyAdapter?.getSelectedPosition() ?: return
        val filterList = mTypeList?.get(typeIndex) ?: return

        EventBusPoster.post("EVENT_BEAUTY_DATA", BeautySettingBean(typeIndex, filterList))
    }


    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Setting progress in onTypeChange also reaches this listener. Without this guard, those
        // loads would be written back and posted again.
        if (!fromUser) {
            // 不是用户操作的，不用进行参数改变
            return
        }

        // -1 stands for a missing adapter and stops the update.
        val typeIndex = mBeautyAdapter?.getSelectedPosition() ?: -1
        if (typeIndex < 0) {
            return
        }

        // Reverses the ×100 scaling, so progress 42 stores 0.42. An unknown id changes nothing but
        // still posts.
        when (seekBar?.id) {
            com.cyveno.littlesweet.R.id.sb_white -> {
                // 美白
                mTypeList?.get(typeIndex)?.let { filterList ->
                    getFilterItems(filterList, "beautyGear_0")?.value = progress / 100.0

                }
            }
            com.cyveno.littlesweet.R.id.sb_slide -> {
                // 磨皮
                mTypeList?.get(typeIndex)?.let { filterList ->
                    getFilterItems(filterList, "beautyGear_1")?.value = progress / 100.0

                }
            }
            com.cyveno.littlesweet.R.id.sb_big_eye -> {
                // 大眼
                mTypeList?.get(typeIndex)?.let { filterList ->
                    getFilterItems(filterList, "beautyGear_2")?.value = progress / 100.0

                }
            }
            com.cyveno.littlesweet.R.id.sb_small_face -> {
                // 瘦脸
                mTypeList?.get(typeIndex)?.let { filterList ->
                    getFilterItems(filterList, "beautyGear_3")?.value = progress / 100.0

                }
            }
        }
        // Posts on every progress step during a drag, since the tracking callbacks below do
        // nothing.
        onBeautyParamChange()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
