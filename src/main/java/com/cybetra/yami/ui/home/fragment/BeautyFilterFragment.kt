/*
 * Shows one horizontal row of selectable filters built from a BeautyConfig passed in the fragment
 * arguments. It marks the item whose label matches the config's custom filter, or the "original"
 * mode when that is null, and scrolls to it. Taps move the selection, which mLastPosition tracks,
 * and post the chosen label on the event bus under "EVENT_BEAUTY_FILLER_DATA". The adapter must
 * exist before the arguments are read, so setBeautyData runs at the end of initFilterView.
 */
package com.cybetra.yami.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.quatatec.lib_component_common.util.EventBusPoster
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BasePagerFragment
import com.cybetra.yami.common.utils.ScreenUtils
import com.cybetra.yami.ui.home.adapter.BeautyFillerAdapter
import com.cybetra.yami.ui.home.bean.BeautyConfig
import com.cybetra.yami.ui.home.bean.BeautyFilterItem
import com.cybetra.yami.ui.home.widget.GridSpacingItemDecoration
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import kotlinx.android.synthetic.main.fragment_beauty_filter.*

class BeautyFilterFragment : BasePagerFragment<EmptyPresenter>() {

    private var mBeautyFillerAdapter: BeautyFillerAdapter? = null
    private var selectMode = "original"
    // Index of the selected item. If no label matches, it stays 0, so the first item is the one
    // cleared on the first tap.
    private var mLastPosition = 0

    companion object {
        const val KEY_BEAUTY_CONFIG = "Beauty_Config"
        fun newInstance(beautyData: BeautyConfig?): BeautyFilterFragment {
            val fragment = BeautyFilterFragment()

            val bundle = Bundle().apply {
                // The config travels in the arguments as a Serializable and may be null, in which
                // case no list is loaded.
                putSerializable(KEY_BEAUTY_CONFIG, beautyData)
            }
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_beauty_filter
    }

    override fun initPresenter() {
    }

    private fun initFilterView() {
        // A span count of 1 with horizontal orientation gives a single scrolling row.
        rv_filler?.layoutManager = GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
        rv_filler?.addItemDecoration(GridSpacingItemDecoration(ScreenUtils.dp2px(mContext, 10f), 0, false))
        mBeautyFillerAdapter = BeautyFillerAdapter()
        rv_filler?.adapter = mBeautyFillerAdapter

        mBeautyFillerAdapter?.setOnItemCallback(object : BeautyFillerAdapter.OnItemCallback {
            override fun onItemClick(view: View, position: Int) {
                // Tapping the item that is already selected does nothing and posts no event.
                if (position == mLastPosition) return
                mBeautyFillerAdapter?.data?.get(mLastPosition)?.select = false
                mBeautyFillerAdapter?.data?.get(position)?.select = true
                mBeautyFillerAdapter?.notifyDataSetChanged()
                mLastPosition = position

                resetSelectBean(position)
            }
        })

        // This is read after the adapter is assigned; otherwise the safe call would skip
        // setNewData below.
        arguments?.let { bundle ->
            bundle.getSerializable(KEY_BEAUTY_CONFIG)?.let {
                setBeautyData(it as BeautyConfig)
            }
        }

    }

    private fun resetSelectBean(position: Int) {
        val fileName = mBeautyFillerAdapter?.data?.get(position)
        fileName?.label?.let {
            EventBusPoster.post("EVENT_BEAUTY_FILLER_DATA", it)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initFilterView()
    }
    private fun setBeautyData(beautyConfig: BeautyConfig?) {
        if (beautyConfig != null) {
            val filterList = beautyConfig.filterList
            if (filterList != null) {
                val size = filterList.size
                for (i in 0 until size) {
                    // Compares each label against customerFilter when it is set, and against
                    // selectMode otherwise. For example, a null customerFilter selects the item
                    // labelled "original". The loop does not break, so the last match sets the
                    // index.
                    if (filterList[i].label == if (beautyConfig.customerFilter != null) beautyConfig.customerFilter else selectMode) {
                        filterList[i].select = true
                        mLastPosition = i
                        beautyConfig.selectPosition = i
                    }
                }
                mBeautyFillerAdapter?.setNewData(filterList)
                // If nothing matched, selectPosition is left unchanged and the list scrolls to
                // whatever it already held.
                rv_filler?.scrollToPosition(beautyConfig.selectPosition)
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }
}
