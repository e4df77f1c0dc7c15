/*
 * Dialog fragment that lists members to pick as a receiver and pages through them with the
 * presenter. newInstance stores its inputs in arguments. onViewCreated reads them through
 * initView, which requests page 1, and then sets up the title bar, the list adapter and the
 * refresh listener. Pull and load-more requests go through loadPage. Results come back in
 * showFamilyMembers, which replaces the list for page 1 and appends any later page. Tapping a
 * member is handled by ItemClickListener.
 */
package com.cybetra.yami.ui.msg.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quatatec.lib_component_common.util.ConnectivityUtils
import com.cybetra.yami.R
import com.cybetra.yami.chat.contract.ChooseReceiverContract
import com.cybetra.yami.chat.message2.ChooseReceiverPresenter
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.common.utils.UserSession
import com.cybetra.yami.common.widget.titlebar.TitleBar
import com.cybetra.yami.ui.family.bean.FamilyMembersListBean
import com.cybetra.yami.ui.msg.adapter.ReceiverMemberAdapter

class ChooseReceiverDialogFragment : BaseDialogFragment<ChooseReceiverPresenter>(), ChooseReceiverContract.View {

    /**
     * Both fields are overwritten from arguments in initView; 2 is the fallback fromType used
     * everywhere in this class.
     */
    private var typeId: String? = ""
    private var fromType: Int? = 2
    companion object {
        const val FIRST_PAGE: Int = 1

        /**
         * A null typeId is stored as "" and a null fromType as 2, so reading the arguments later
         * never meets a null.
         */
        fun newInstance(preSourcePage: String, typeId:String?, fromType:Int?) = ChooseReceiverDialogFragment().apply {
            arguments = Bundle().apply {
                putString("type_id",typeId?:"")
                putInt("from_type",fromType?:2)
                putString("source_page",preSourcePage)
            }
        }
    }


    override fun setLayoutId(): Int {
        return R.layout.layout_common_refresh
    }

    private fun initView() {
        typeId = arguments?.getString("type_id", "")
        fromType = arguments?.getInt("from_type",2)
        // The flag passed is false only when fromType is 2; for example, fromType 1 passes true.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.o(fromType != 2)
        queryAllMemberListInfo(FIRST_PAGE)
    }

    override fun initializeView(view: View?) {

    }



    /**
     * Holds the last page that returned data. RefreshListener asks for currentPage + 1 on
     * load-more. After pages 1 and 2 it is 2, and if page 3 comes back empty it stays 2.
     */
    internal var currentPage = FIRST_PAGE
    internal var adapter: ReceiverMemberAdapter? = null

    internal fun loadPage(page: Int) {
        queryAllMemberListInfo(page)
    }

    private fun queryAllMemberListInfo(page: Int) {
        // If customerBound is false, no request is made and no result arrives through this path.
        if (UserSession.customerBound) {
            // A null fromType falls back to 2, the same default as newInstance.
            presenter?.loadMembers(typeId, (fromType?:2), page)
        }
    }


    override fun loadData() {}

    override fun initPresenter() {
        presenter.attachView(this)
    }

    override fun showFamilyMembers(page:Int, bean: List<FamilyMembersListBean>?) {
        // c() and f() run on every result, empty or not, before the data is checked.
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.let {
            it.c()
            it.f()
        }
        // A null or empty page calls h() and leaves both currentPage and the adapter's data
        // unchanged.
        if (bean.isNullOrEmpty()) {
            view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.h()
        } else {
            currentPage = page
            // Page 1 replaces the whole list. Any other page is appended. bean is non-null on the
            // append path because the null case took the branch above.
            if (page == FIRST_PAGE) {
                adapter?.setNewData(bean)
            } else {
                adapter?.addData(bean!!)
            }
        }
    }



    override fun onStart() {
        super.onStart()
        // The window is placed at the bottom, full width and 395 dp tall, and this is applied
        // again each time the fragment starts.
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(395))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, which runs before the dialog is built, so the dialog uses
        // this theme.
        setStyle(STYLE_NORMAL, R.style.splash)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first, so the page-1 request is sent before the adapter and the refresh
        // listener are created below.
        initView()
        requireView().findViewById<ConstraintLayout>(R.id.cl_root)?.setBackgroundResource(R.drawable.shape_white_top_bg_23)
        requireView().findViewById<TitleBar>(R.id.title_bar)?.let {
            it.setTitle(getString(R.string.all_member))
            it.setLeftActionDrawable(null)
            it.setLeftActionText(getString(R.string.back))
            it.setLeftActionTextColor(ContextCompat.getColor(mContext, R.color.color_9A9A9A))
            it.setLeftActionTextSize(14f)
            // The left drawable is cleared, so only the "back" text is shown and tappable, and it
            // dismisses the dialog.
            it.getLeftTextView()?.setOnClickListener(BackClickListener(this))
        }
        requireView().findViewById<RecyclerView>(R.id.recycle_view) ?.let{
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            adapter = ReceiverMemberAdapter()
            it.adapter = adapter
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.a(RefreshListener(this))

        val emptyView = EmptyView(mContext)
        // The empty view is chosen once, when the view is created, based on connectivity at that
        // moment. It does not change if the connection later returns. A null mContext falls
        // through to the no-data text.
        if (mContext != null && !ConnectivityUtils.isConnected(mContext!!)) {
            emptyView.setEmptyImage(R.drawable.icon_network_none).setEmptyText(getString(R.string.network_none))
        } else {
            emptyView.setEmptyImage(R.drawable.ic_empty_no_data).setEmptyText("暂无在线成员~")
        }

        adapter?.setEmptyView(emptyView)
        // Taps are resolved by position against this fragment's adapter data.
        adapter?.setOnItemClickListener(ItemClickListener(this))
    }

}
