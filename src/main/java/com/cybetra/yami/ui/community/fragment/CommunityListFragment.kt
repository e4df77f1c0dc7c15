/*
 * Shows a paged list of community posts in one of four kinds (square, followed, own, another
 * user's), picked from the fragment arguments in initData and handed to the presenter. The
 * presenter reports pages back through onQueryDynamicListSuccess, which resets or appends the
 * adapter data and then rebuilds the empty view. setUserVisibleHint, dispatchChildVisibility,
 * onResume and the connect event all re-run one auto-refresh check, which needs all three
 * visibility signals plus an elapsed-time rule. Event bus subscribers patch the listed items in
 * place when a post is deleted, liked or chatted up elsewhere. A successful chat-up plays an SVGA
 * animation, queues a gift animation and sends a private text message.
 */
package com.cybetra.yami.ui.community.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.opensource.svgaplayer.SVGAImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.cybetra.yami.R
import com.cybetra.yami.ui.community.contract.CommunityListContract.CommunityListView
import com.cybetra.yami.ui.chat.ChatInfoHelper
import com.cybetra.yami.chat.message.ChatNavigator
import com.cybetra.yami.common.base.BasePagerFragment
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.ui.app.App
import com.cybetra.yami.ui.community.adapter.CommunityListAdapter
import com.cybetra.yami.ui.community.bean.CommunifyItemBean
import com.cybetra.yami.ui.community.presenter.CommunityListPresenter
import com.cybetra.yami.ui.community.view.DynamicLikeView
import com.cybetra.yami.ui.home.bean.ChatUpBean
import com.cybetra.yami.ui.home.utils.ParserSvga
import com.cybetra.yami.ui.msg.bean.GiftAnimationBean
import com.cybetra.yami.ui.msg.widget.ChatSendGiftDispatchView
import io.rong.imlib.model.Conversation
import org.simple.eventbus.Subscriber

class CommunityListFragment : BasePagerFragment<CommunityListPresenter>(), CommunityListView {
    
    /**
     * Created in onViewCreated, so every adapter?. call before that is a no-op.
     */
    private var adapter: CommunityListAdapter? = null
    /**
     * Defaults to the square page until initData reads the arguments.
     */
    private var pageType: Int = PAGE_TYPE_DYNAMIC_LIST

    private val pageKey = "dynamic_list"
    private var emptyView: EmptyView? = null
    /**
     * Set to pageNumber when a page arrives with items, or when page 1 comes back empty.
     */
    private var currentPage = 1

    /**
     * Zero means no time has been recorded yet, so the two-minute rule cannot fire on the first
     * visible check.
     */
    private var enterPageTimestamp = 0L

    /**
     * 是否需要刷新列表中的动态
     */
    private var isNeedRefreshPage = false

    /**
     * 页面是否对用户可见
     */
    private var isUserVisible = false

    /**
     * 宿主页面是否对用户可见
     */
    private var isHostUserVisible = false

    /**
     * Built on the first chat-up success and attached to fl_animate once, then reused.
     */
    private var giftView: ChatSendGiftDispatchView? = null

    private val mSVGAPlayUtil by lazy { ParserSvga(App.getInstance()) }

    private var targetId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_community_list_layout
    }

    /**
     * 确认是否需要自动刷新页面
     */
    private fun checkNeedAutoRefresh(){
        // Only the square and followed lists refresh themselves; own and other-user lists never
        // do.
        if (pageType == PAGE_TYPE_DYNAMIC_LIST || pageType == PAGE_TYPE_WATCH){
            var needRefresh = false
            val checkNeedRefresh = isHostUserVisible && isUserVisible && isResumed
            if (checkNeedRefresh){
                val nowTimeStamp = System.currentTimeMillis()
                // 距上次记录的时间超过两分钟
                if (enterPageTimestamp > 0 && nowTimeStamp - enterPageTimestamp > 2 * 60 * 1000){
                    isNeedRefreshPage = true
                }
                // Stamped on every fully visible check, so the two minutes run from when the page
                // was last seen, not from the last refresh.
                enterPageTimestamp = nowTimeStamp
                needRefresh = isNeedRefreshPage
                if (needRefresh){
                    refrushPage()
                    // The flag is cleared only after a refresh is actually requested, so a request
                    // raised while hidden waits for the next fully visible check.
                    isNeedRefreshPage = false
                }
            }
            LogUtils.info("devlog", "checkNeedAutoRefresh>>>isUserVisble:${isUserVisible}>>>>>isResumed:${isResumed}>>>>>isNeedRefreshPage:${needRefresh}")
        }
    }

    /**
     * 根据列表数据显示或移除空页面
     */
    private fun setupEmptyView(){
        // The no-network style wins over every page-type style.
        fun setEmptyViewStyle(emptyView:EmptyView?){
            if (NetworkUtils.g() == NetworkUtils.NetworkType.NETWORK_NO){
                emptyView?.setImage(R.drawable.icon_network_none)?.setTip(this.getString(R.string.network_none))
                return
            }
            when(pageType){
                //  动态广场
                PAGE_TYPE_DYNAMIC_LIST -> {
                    emptyView?.setImage(R.drawable.ic_empty_no_data)?.setTip("暂时没有动态推荐哦~")
                }
                //  关注
                PAGE_TYPE_WATCH -> {
                    // Only the followed page offers a button, which hands the click to
                    // GoRecommendClickListener.
                    emptyView?.setImage(R.drawable.ic_empty_no_data)?.setButton("去推荐看看", GoRecommendClickListener(this))?.setTip("你关注的好友暂无动态~")
                }
                else ->{
                    emptyView?.setImage(R.drawable.ic_empty_no_data)?.setTip("暂时还没有动态~")
                }
            }
        }
        val data = adapter?.data
        // A null list, meaning there is no adapter yet, goes to the removal branch.
        if (data!=null && data.isEmpty()){
            // An existing empty view is only restyled, since the network state may have changed
            // since it was added.
            emptyView?.let {
                setEmptyViewStyle(it)
                return
            }
            context?.let {
                emptyView = EmptyView(it)
                setEmptyViewStyle(emptyView)
                view?.findViewById<FrameLayout>(R.id.fl_root)?.addView(emptyView)
            }
        }else{
            emptyView?.let {
                view?.findViewById<FrameLayout>(R.id.fl_root)?.removeView(it)
                emptyView = null
            }
        }
    }

    private fun queryDynamicList(pageNumber: Int){
        presenter2?.queryDynamicList(pageNumber)
    }

    override fun onVisible2() {
        super.onVisible2()
        // When the list already has items, becoming visible does not refresh it.
        val pageSize = adapter?.data?.size?:0
        if (pageSize <= 0) {
            // Posting queues AutoRefreshRunnable on the view's message queue, so it runs after the
            // current UI work.
            view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                ?.post(AutoRefreshRunnable(this))
        }
    }

    fun refrushPage() {
        // Scrolls to the top only when there is something to scroll.
        val pageSize = adapter?.itemCount?:0
        if (pageSize > 0) {
            view?.findViewById<RecyclerView>(R.id.recycle_view)?.scrollToPosition(0)
        }
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.i()
    }

    @Subscriber(tag = "rc_connect_success")
    fun onConnectStatusChange(t: String) {
        isNeedRefreshPage = true
        // With the timestamp at 1, the elapsed-time test in checkNeedAutoRefresh also passes, so
        // the next fully visible check refreshes regardless of when the page was last seen.
        enterPageTimestamp = 1L
        // When the page is not fully visible, it returns without refreshing. The pending flag
        // is then consumed by the next resume or visibility change.
        if (!(isHostUserVisible && isUserVisible && isResumed)){
            return
        }
        checkNeedAutoRefresh()
    }

    @Subscriber(tag = "EVENT_DEL_DYNAMIC")
    fun onDelDynamic(articleId:String?) {
        adapter?.data?.let {
            // The iterator removes items while walking the list, which a for-each loop could not
            // do, and every item with the same articleId is removed.
            val iterator = it.iterator()
            while (iterator.hasNext()){
                val itemBean = iterator.next()
                if (articleId == itemBean?.articleId){
                    iterator.remove()
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    @Subscriber(tag = "EVENT_DYNAMIC_CHAT_UP_CHANGE")
    fun onDynamicChatupChange(itemBean:CommunifyItemBean?) {
        // A null event bean matches items whose articleId is null.
        adapter?.data?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()){
                val curItemBean = iterator.next()
                if (itemBean?.articleId == curItemBean?.articleId){
                    // Only chatUpStatus is copied; every other field of the listed item is kept.
                    curItemBean?.chatUpStatus = itemBean?.chatUpStatus
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    @Subscriber(tag = "EVENT_DYNAMIC_SET_GOOD_CHANGE")
    fun onDynamicSetGoodChange(itemBean:CommunifyItemBean?) {
        adapter?.data?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()){
                val curItemBean = iterator.next()
                if (itemBean?.articleId == curItemBean?.articleId){
                    // Status and count are copied together so the like button and its number stay
                    // consistent.
                    curItemBean?.goodStatus = itemBean?.goodStatus
                    curItemBean?.goodNum = itemBean?.goodNum
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        checkNeedAutoRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.recycle_view)?.apply {
            // The list scrolls vertically, top to bottom.
            layoutManager = LinearLayoutManager(this@CommunityListFragment.mContext, RecyclerView.VERTICAL, false)

            val decoration = DividerItemDecoration(this@CommunityListFragment.mContext, DividerItemDecoration.VERTICAL)
            this@CommunityListFragment.mContext.getDrawable(R.drawable.decoration_community_list)?.apply {
                decoration.setDrawable(this)
            }
            addItemDecoration(decoration)

            // pageType is read here, so the adapter's page key reflects the arguments only if
            // initData has already run.
            this@CommunityListFragment.adapter = CommunityListAdapter(activity)
            // Each page type gives the adapter its own key string.
            when (pageType) {
                PAGE_TYPE_DYNAMIC_LIST -> {
                    this@CommunityListFragment.adapter?.setCurrrentPage("dynamic_list")
                }
                PAGE_TYPE_WATCH -> {
                    this@CommunityListFragment.adapter?.setCurrrentPage("dynamic_watch_list")
                }
                PAGE_TYPE_MY -> {
                    this@CommunityListFragment.adapter?.setCurrrentPage("my_dynamic_list")
                }
                PAGE_TYPE_OTHERS -> {
                    this@CommunityListFragment.adapter?.setCurrrentPage("others_dynamic_list")
                }
            }
            this.adapter = this@CommunityListFragment.adapter
        }

        // RefreshLoadListener and ItemChildClickListener receive this fragment.
        view.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
            ?.a(RefreshLoadListener(this))

        adapter?.setOnItemChildClickListener(ItemChildClickListener(this))

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Either visibility flag turning false makes the check skip its refresh; turning true may
        // trigger one.
        isUserVisible = isVisibleToUser
        checkNeedAutoRefresh()
    }

    fun dispatchChildVisibility(isChildVisible:Boolean){
        // The host page reports its own visibility here, since the child's hint alone does not
        // show whether the host is on screen.
        isHostUserVisible = isChildVisible
        checkNeedAutoRefresh()
    }

    override fun initData() {
        arguments?.let {
            // Missing arguments leave the square page.
            pageType = it.getInt(ARG_PAGE_TYPE, PAGE_TYPE_DYNAMIC_LIST)
        }
        arguments?.let {
            // A missing id becomes an empty string.
            it.getString(ARG_TARGET_ID, "")?.let { id ->
                targetId = id
            }
        }
        // The view is attached before the page type and target id are handed over, so the
        // presenter knows both before any query is made.
        presenter2.attachView(this)
        when (pageType) {
            PAGE_TYPE_DYNAMIC_LIST -> {
            }
            PAGE_TYPE_WATCH -> {
            }
            PAGE_TYPE_MY -> {
            }
            PAGE_TYPE_OTHERS -> {
            }
        }
        if (pageType == PAGE_TYPE_MY || pageType == PAGE_TYPE_OTHERS) {
            if (!TextUtils.isEmpty(targetId)){
            }
        }
        presenter2.setPageType(pageType)

        presenter2.setTargetId(targetId)
    }

    override fun initImmersionBar() {
        // Records the entry time that the two-minute auto-refresh rule measures from.
        enterPageTimestamp = System.currentTimeMillis()
    }

    override fun onQueryDynamicListSuccess(pageNumber: Int, list: MutableList<CommunifyItemBean>?) {
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.apply {
            c()
            f()
        }
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.apply {
            o(true)
        }
        // An empty first page clears the list; an empty later page leaves the loaded items
        // untouched.
        if (list.isNullOrEmpty()) {
            if (pageNumber == 1) {
                currentPage = pageNumber
                adapter?.replaceData(mutableListOf())
            } else {
                view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.apply {
                    h()
                }
            }
        } else {
            // Example: page 1 with 10 items clears the list and shows 10; page 2 with 10 more
            // appends, giving 20.
            currentPage = pageNumber
            if (pageNumber == 1) {
                adapter?.data?.clear()
            }
            adapter?.addData(list)
        }
        // Runs for every result, so the empty view always matches the data just shown.
        setupEmptyView()
    }

    private fun sendChatUpMessage(itemData: CommunifyItemBean?, chatupBean: ChatUpBean?) {
        // The message goes privately to the post's author (customerId) and carries the chat-up
        // content.
        val message = ChatInfoHelper.createTextMessage(
            Conversation.ConversationType.PRIVATE,
            itemData?.customerId,
            null,
            chatupBean?.content
        )
        ChatInfoHelper.sendMessage(
            Conversation.ConversationType.PRIVATE,
            message,
            SendMessageCallback(chatupBean, itemData)
        )
    }

    override fun onSetGoodDynamicSuccess(
        goodStatus: Boolean,
        itemData: CommunifyItemBean?,
        likeView: DynamicLikeView?
    ) {
        // The count comes from itemData as passed in, or 0 when it is null; the final true is
        // passed to setupLikeInfo unchanged.
        likeView?.setupLikeInfo(
            goodStatus,
            itemData?.goodNum?:0,
            true
        )
    }

    override fun chatUpSuccess(
        itemData: CommunifyItemBean?,
        chatupView: ImageView?,
        chatupBean: ChatUpBean?
    ) {
        // A null bean means nothing happens: no status change, animation or message.
        if (chatupBean != null) {
            // The item is marked locally without notifying the adapter; the chat-up view is
            // animated directly instead.
            itemData?.chatUpStatus = 1
            showChatUpAnmition(chatupView)
            if (giftView == null) {
                giftView = ChatSendGiftDispatchView(mContext)
                view?.findViewById<FrameLayout>(R.id.fl_animate)?.addView(
                    giftView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            // The bean carries the static icon, the fl_animate layout when it exists, and a fixed
            // type value.
            val animationBean = GiftAnimationBean().apply {
                setUrl(chatupBean.staticIcon)
                if (this@CommunityListFragment.view?.findViewById<FrameLayout>(R.id.fl_animate) != null) {
                    setLayout(this@CommunityListFragment.view?.findViewById<FrameLayout>(R.id.fl_animate))
                }
                setType(4640)
            }
            giftView?.enqueueGift(animationBean)
            // The message is sent after the animation is queued.
            sendChatUpMessage(itemData, chatupBean)
        }
    }

    /**
     * 显示撩一下动画
     */
    private fun showChatUpAnmition(chatupView: ImageView?) {
        chatupView ?: return
        // The ImageView must carry its SVGAImageView under tag_1.
        val svgaImageView = chatupView.getTag(R.id.tag_1) as SVGAImageView
        // The icon is hidden while the animation plays once; SvgaPlayCallback receives the hidden
        // view.
        chatupView.visibility = View.INVISIBLE
        mSVGAPlayUtil.setLoops(1)
        svgaImageView.callback = SvgaPlayCallback(chatupView)
        mSVGAPlayUtil.playFromName("svga/chat_up_click.svga", svgaImageView)
    }

    override fun gotoConversation(itemData: CommunifyItemBean?) {
        // The fallback nickname and empty avatar cover missing post data; pageKey is the same
        // string for every page type.
        ChatNavigator.openConversation(
            mContext,
            itemData?.nickName ?: "未知用户",
            itemData?.customerId,
            itemData?.headUrl ?: "",
            pageKey
        )
    }

    companion object {
        /**
         * These values are stored under ARG_PAGE_TYPE; initData falls back to
         * PAGE_TYPE_DYNAMIC_LIST when the argument is absent.
         */
        const val PAGE_TYPE_DYNAMIC_LIST = 1
        const val PAGE_TYPE_WATCH = 2
        const val PAGE_TYPE_MY = 3
        const val PAGE_TYPE_OTHERS = 4

        const val ARG_PAGE_TYPE = "PAGE_TYPE"

        /**
         * The id of the user whose posts are listed, handed to the presenter by setTargetId.
         */
        const val ARG_TARGET_ID = "TARGET_ID"
    }

}
