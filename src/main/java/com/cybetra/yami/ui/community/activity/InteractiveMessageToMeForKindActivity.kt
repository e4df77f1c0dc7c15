/*
 * Lists the likes on one dynamic or comment and lets the user delete entries. The launching screen
 * passes a DynamicInteractiveListBean extra, whose type decides which id is queried. Once the view
 * is attached, the presenter is asked for a page, and queryPageSuccess fills or extends the
 * adapter. An empty result goes through the same path as a failure. Deleting a row goes from the
 * adapter listener to the presenter, and only deleteInteractiveMsgSuccess removes it from the
 * list.
 */
package com.cybetra.yami.ui.community.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.kb
import com.garrolia.pick.core.widget.radius.RadiusTextView
import com.quatatec.plus.statistic.contract.DynamicInteractiveKindListContract
import com.quatatec.plus.statistic.listener.InteractiveMessageListener
import com.quatatec.plus.statistic.presenter.DynamicInteractiveKindListPresenter
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.ui.community.adapter.InteractiveMessageKudosAdapter
import com.cybetra.yami.ui.community.bean.DynamicInteractiveKudosListBean
import com.cybetra.yami.ui.community.bean.DynamicInteractiveListBean
import kotlinx.android.synthetic.main.activity_black_list.*

class InteractiveMessageToMeForKindActivity : BaseActivity<DynamicInteractiveKindListPresenter>(),
    DynamicInteractiveKindListContract.View {

    companion object {

        @JvmStatic
        fun start(context: Context, beanList: DynamicInteractiveListBean?) {
            val intent = Intent(context, InteractiveMessageToMeForKindActivity::class.java)
            intent.putExtra("dynamic_interactive_list", beanList)
            context.startActivity(intent)
        }
    }

    // Passed unchanged to queryKudosList; the callbacks use their own isRefresh argument to choose
    // between replacing and appending.
    private var isRefresh = true
    private var pageIndex = 1
    var mAdapter: InteractiveMessageKudosAdapter? = null
    // Must be assigned in onInitilizeView before queryPageData reads it, or access throws
    // UninitializedPropertyAccessException.
    private lateinit var commentId: String
    private lateinit var recalledCustomerId: String
    private lateinit var listener: InteractiveMessageListener
    private var beanList: DynamicInteractiveListBean? = null
    // Falls back to 3 when the extra or its type is missing.
    private var interactiveKudosType = 3

    override fun getLayoutId(): Int {
        return R.layout.activity_black_list
    }

    override fun onInitilizeView() {
        super.onInitilizeView()
        // A missing extra yields null; an extra of another class throws ClassCastException here.
        beanList = intent?.getSerializableExtra("dynamic_interactive_list") as DynamicInteractiveListBean?
        interactiveKudosType = beanList?.type ?: 3
        // The type picks the id: 3 uses dyId, 4 uses commentId, any other value such as 5 uses
        // commentDetailId. With no bean, the type is 3 and the id is "".
        if (interactiveKudosType == 3) {
            commentId = beanList?.dyId ?: ""
        } else if (interactiveKudosType == 4) {
            commentId = beanList?.commentId ?: ""
        } else {
            commentId = beanList?.commentDetailId ?: ""
        }
        recalledCustomerId = beanList?.recalledCustomerId ?: ""
        mAdapter = InteractiveMessageKudosAdapter(this, interactiveKudosType)
        // Builds the lateinit listener, which must exist before setListener reads it on the next
        // line.
        createInteractiveMessageListener()
        mAdapter?.setListener(listener)
        recycle_view.layoutManager = LinearLayoutManager(this)
        recycle_view.adapter = mAdapter
        refresh_ly.a(KindRefreshLoadMoreListener(this))
    }

    override fun initPresenter() {
        presenter.attachView(this)
        queryPageData()
    }

    override fun queryPageFail(isRefresh: Boolean) {
        if (isRefresh) {
            // The empty view is set before the data is cleared, so the emptied list shows the
            // no-data placeholder.
            mAdapter!!.setEmptyView(getEmptyView())
            refresh_ly.E()
            mAdapter!!.setNewData(null)
        } else {
            refresh_ly.v()
            refresh_ly.I()
        }
    }

    override fun loadData() {
        title_bar.setTitle(getString(R.string.liked_messages))
    }

    // The position is the one passed with the delete request, so the removed row matches the
    // deleted message.
    override fun deleteInteractiveMsgSuccess(position: Int) {
        kb.h(R.string.delete_success)
        mAdapter?.remove(position)
        mAdapter?.notifyDataSetChanged()
    }

    override fun deleteInteractiveMsgFail(message: String?) {
        kb.b(message)
    }

    override fun queryPageSuccess(isRefresh: Boolean, list: List<DynamicInteractiveKudosListBean>?) {
        // A null list throws here. An empty list is handled like a failure: on refresh the empty
        // view is shown, otherwise loading simply ends.
        if (list!!.isNotEmpty()) {
            if (isRefresh) {
                refresh_ly.E()
                mAdapter?.setNewData(list)
            } else {
                refresh_ly.v()
                mAdapter?.addData(list)
            }
        } else {
            queryPageFail(isRefresh)
        }
    }


    private fun createInteractiveMessageListener() {
        listener = object : InteractiveMessageListener() {

            override fun delInteractiveMsg(position: Int) {
                // The row position travels to the presenter with the messageId, so the success
                // callback can remove that same row.
                val dynamicInteractiveKudosListBean = mAdapter?.getItem(position)
                presenter.deleteInteractiveMsg(dynamicInteractiveKudosListBean!!.messageId, position)
            }
        }
    }

    private fun getEmptyView(): View {
        val emptyView: View = View.inflate(mContext, R.layout.base_empty_view, null)
        val tvTitle = emptyView.findViewById<TextView>(R.id.tv_title)
        val btnRetry = emptyView.findViewById<RadiusTextView>(R.id.btn_retry)
        emptyView.findViewById<ImageView>(R.id.img_empty).setImageResource(R.mipmap.ic_empty_no_data_new)
        tvTitle.text = getString(R.string.no_data)
        // The retry button is hidden, so the empty state offers no way to reload.
        btnRetry.visibility = View.GONE

        return emptyView
    }

    private fun queryPageData() {
        presenter.queryKudosList(isRefresh, pageIndex, commentId, recalledCustomerId)
    }
}
