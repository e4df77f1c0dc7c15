/*
 * Shows the stored phrases in a RecyclerView and lets the user send or delete them. loadData asks
 * the presenter for the list, and the presenter's getCommonWordsDataSuccess callback fills the
 * adapter. A tap posts the phrase on the event bus under "updateInputNoticeStatus". A long press
 * opens a confirm dialog whose right button asks the presenter to delete the item, and
 * deleteCommonWordSuccess then reloads the list.
 */
package com.cybetra.yami.ui.msg.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemLongClickListener
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseFragment
import com.cybetra.yami.ui.msg.adapter.CommonWordsAdapter
import com.cybetra.yami.ui.msg.bean.CommonWordsBean
import com.cybetra.yami.ui.msg.contract.CommonWordsContract
import com.cybetra.yami.ui.msg.presenter.CommonWordsPresenter
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * @Description: 常用语列表
 */
class CommonWordsFragment : BaseFragment<CommonWordsPresenter>(), CommonWordsContract.View {

    /**
     * Assigned in onInitializeView, so that must run before any presenter callback that fills the
     * list.
     */
    private lateinit var commonWordsAdapter: CommonWordsAdapter


    companion object {
        fun newInstance(): CommonWordsFragment {
            return CommonWordsFragment()

        }
    }


    override fun onInitializeView() {
        commonWordsAdapter = CommonWordsAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = commonWordsAdapter
        commonWordsAdapter.setOnItemClickListener { adapter, view, position ->
            commonWordsAdapter.data.let {
                // Skips a position that is past the end of the current data.
                if (it.size > position) {
                    // Subscribers of the tag read the phrase from this map under the key "phrase".
                    var text=HashMap<String,String>()
                    text.put("phrase",it[position].phrase)
                    EventBus.getDefault().post(text,"updateInputNoticeStatus")
                    ToastUtils.show("发送成功")

                }
            }


        }
        commonWordsAdapter.setOnItemLongClickListener(OnItemLongClickListener { adapter, view, position ->
            commonWordsAdapter.data.let { words ->
                if (words.size > position) {
                    CommonLeftRightDialog
                            .bindData("确定删除吗？", "取消", "删除")
                            .setOnRightClickListener {
                                mPresenter.deleteCommonWord(words[position].commonWordsId)
                            }
                            .show(childFragmentManager, "deleteCommonWord")
                }
            }
            // Returning true consumes the long press.
            return@OnItemLongClickListener true
        })


    }

    override fun deleteCommonWordSuccess() {
        ToastUtils.show("删除成功")
        // Reloads the whole list from the presenter instead of removing the row locally.
        mPresenter.getCommonWordsData()

    }

    override fun getCommonWordsDataSuccess(bean: CommonWordsBean?) {
        // A null bean leaves the current list as it is.
        bean?.let {
            commonWordsAdapter.setNewData(it.list)
        }
    }

    /**
     * Any post under this tag reloads the list, whatever the bundle holds.
     */
    @Subscriber(tag = "addCommonWordsSuccess")
    fun addCommonWordsSuccess(bundle: Bundle?) {
        loadData()
    }

    override fun initPresenter() {
        mPresenter.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_words
    }


    override fun loadData() {
        mPresenter.getCommonWordsData()
    }
}
