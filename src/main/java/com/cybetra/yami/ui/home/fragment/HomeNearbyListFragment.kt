/*
 * Shows a paged list of nearby users that can switch between a vertical list and a two-column grid
 * with a header row. Loading goes through loadUserList: first-page loads reset paging, scroll to
 * the top, start a location request, and call the presenter only when the stored "SP_LOCATION"
 * string contains "==". Results come back in onQueryHomeNearUserList, which records the page, may
 * swap layouts, fills the adapter, and after a first page schedules randomPosition(0) on the
 * shared handler. Item taps reach onHeadClick and onOperaClick, and later presenter callbacks read
 * the user stored in itemBean. onDestroy removes the handler's pending tasks.
 */
package com.cybetra.yami.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.cybetra.yami.common.utils.ClickUtils
import com.quatatec.lib_component_common.util.EventBusPoster
import com.quatatec.lib_component_common.util.ConnectivityUtils
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BasePagerFragment
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.common.utils.LocationHelper
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.common.utils.ScreenUtils
import com.cybetra.yami.common.utils.MmkvUtils
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.common.utils.UserUtils
import com.cybetra.yami.ui.chat.ChatInfoHelper
import com.cybetra.yami.chat.message.ChatNavigator
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity
import com.cybetra.yami.ui.home.adapter.HomeNearUserListAdapter
import com.cybetra.yami.ui.home.bean.ChatUpBean
import com.cybetra.yami.ui.home.bean.HomeNearUserBean
import com.cybetra.yami.ui.home.contract.HomeNearUserListContract
import com.cybetra.yami.ui.home.contract.RecyclerStateListener
import com.cybetra.yami.ui.home.presenter.HomeNearUserListPresenter
import com.cybetra.yami.ui.home.widget.NearbySpaceItemDecorationHV
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo
import com.cybetra.yami.ui.user.activity.LoginActivity
import com.cybetra.yami.ui.user.bean.GoldInfo
import com.cybetra.yami.ui.user.fragment.dialog.RechargeDialogFragment
import io.rong.imlib.model.Conversation
import org.simple.eventbus.Subscriber
import java.util.Random

/**
 * Serves as the presenter's view through the contract callbacks, and as the adapter's CallBack for
 * item taps.
 */
class HomeNearbyListFragment : BasePagerFragment<HomeNearUserListPresenter>(), HomeNearUserListContract.View, HomeNearUserListAdapter.CallBack {

    companion object {
        /**
         * Requests for this page number take the reset path in loadUserList, and results for it
         * replace rather than extend the list.
         */
        const val FIRST_PAGE = 1
        const val PAGE_SIZE = 20
    }

    /**
     * Sent with chat-up requests, the auth and recharge dialogs, conversation launches and the
     * page-end statistics.
     */
    private val pageSource = "home_page_nearby" //页面渠道来源key
    private var clickPosition: Int? = 0
    /**
     * Holds the last page that returned users, so load-more asks for currentPage + 1; an empty
     * later page leaves it unchanged, and the next attempt repeats that page.
     */
    private var currentPage = FIRST_PAGE // 当前页码
    private var adapter: HomeNearUserListAdapter? = null
    private var isFirstLoad = true
    private var emptyView: EmptyView? = null
    /**
     * -1 means not read yet; onVisible2 compares the stored value against this to detect a changed
     * filter.
     */
    private var savedGender: Int = -1

    private var handler: Handler? = null
    /**
     * When false, the grid adapter has a header view, so data indexes and adapter positions differ
     * by one.
     */
    private var isLinearLayout = true
    /**
     * Data index of the item last given autoChatUp = 1, or -1 when none has been picked.
     */
    private var lastChoosePosition = -1
    /**
     * Gate for grid scroll loading: cleared when a scroll-triggered load starts and set again on
     * every first-page load and every result.
     */
    private var isLoadMore = true
    private var onlinePage = 0

    private var itemDecoration: NearbySpaceItemDecorationHV? = null
    private var recyclerStateListener: RecyclerStateListener? = null
    /**
     * Blocks repeat chat-up requests until chatUpSuccess clears it after a delay.
     */
    private var isChatUpClick = false
    /**
     * The user from the latest onOperaClick; chatUpSuccess, the gold check and the conversation
     * launch all act on this bean rather than on their own arguments.
     */
    private var itemBean: HomeNearUserBean? = null

    override fun getLayoutId(): Int = R.layout.fragment_home_near_user_list_layout

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        initGender()
    }

    private fun initGender(){
        savedGender = MmkvUtils.getInt("HOME_SCREEN_GENDER_IS_MALE", -1)
        // With no stored choice, the default comes from the user's sex: getSex() 0 gives 1, any
        // other value gives 0.
        if(savedGender == -1) savedGender = if (UserUtils.getSex() == 0) 1 else 0
    }

    private fun requestLocation() {
        // The second callback calls refreshNearby("1"), which shows the empty view with a button
        // to the location settings.
        LocationHelper.create(mActivity, 1)
                .start({ }, { refreshNearby("1") })
    }

    /**
     * 加载数据
     */
    private fun loadUserList(nextPage: Int) {
        // Does nothing when logged out; the refresh indicator is not finished on that path.
        fun request() {
            if (UserUtils.isLogin) {
                mPresenter?.getUserList(nextPage)
            }
        }
        if (nextPage == FIRST_PAGE) {
            onlinePage = 0
            isLoadMore = true
            // Scrolling to the top is best effort; a failure is logged and loading continues.
            try {
                val recyclerView = view?.findViewById<RecyclerView>(R.id.home_rv)
                recyclerView?.scrollToPosition(0)
            } catch (e: java.lang.Exception) {
                LogUtils.error(e.message)
            }
            requestLocation()
            // A location is requested on every first-page load, but this check reads the value
            // already stored. Without "==" in it, no request is sent and only c() and f() are
            // called on the refresh layout. A null string runs neither branch.
            MmkvUtils.getString("SP_LOCATION", "")?.apply {
                if (this.contains("==")) {
                    request()
                } else {
                    val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                    refreshLayout?.c()
                    refreshLayout?.f()
                }
            }
        } else {
            // Later pages skip the location check and the paging reset.
            request()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built once with 5dp and 9dp spacing and reused, because switchLayoutMode removes it
        // before it adds it again.
        itemDecoration = NearbySpaceItemDecorationHV(ScreenUtils.dp2px(5), ScreenUtils.dp2px(9))
        // Needs the view to exist, which is why this runs here and not in initData.
        switchLayoutMode(true)
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
        refreshLayout?.a(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadUserList(FIRST_PAGE)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadUserList(currentPage + 1)
            }
        })
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.home_rv)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 网格模式下滑到底部时加载下一页
                if (!isLinearLayout && isLoadMore && !recyclerView.canScrollVertically(1)) {
                    // Cleared before the call so further onScrolled events at the bottom do not
                    // fire duplicate requests before the result arrives.
                    isLoadMore = false
                    loadUserList(currentPage + 1)
                }
            }
        })
        // Paired with onPageEnd in onDestroy.
        StatisticsUtils.onPageStart("home_nearby_page_view_page", "首页附近页面浏览", "home_page_nearby")
    }

    override fun onVisible2() {
        super.onVisible2()
        val gender = MmkvUtils.getInt("HOME_SCREEN_GENDER_IS_MALE", -1)
        // Example: savedGender 1 and stored value 0 gives true, which forces a first-page reload
        // even when the list is not empty.
        val isChangeGender = gender != savedGender
        val size = adapter?.data?.size ?: 0
        if (size <= 0 || isChangeGender) {
            val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
            // Posted to the refresh layout so the load runs after the pending view work;
            // savedGender is updated so the same value does not trigger again.
            refreshLayout?.post { loadUserList(FIRST_PAGE) }
            savedGender = gender
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending randomPosition(0) and isChatUpClick reset tasks so they do not run
        // after destruction.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        StatisticsUtils.onPageEnd("home_nearby_page_view_page", "首页附近页面浏览", "home_page_nearby", pageSource)
    }

    @Subscriber(tag = "EVENT_REFRESH_NEARBY")
    fun refreshNearby(event: String?) {
        // "1" shows the no-location empty view. "2" asks the presenter for page 1 without a
        // loading indicator, bypassing loadUserList's location check, scroll reset and isLoadMore
        // reset. Other values are ignored.
        if (event == "1") {
            adapter?.setEmptyView(EmptyView(mContext).setEmptyImage(R.drawable.ic_empty_no_data).setEmptyText(getString(R.string.no_location)).setEmptyButton("去开启") {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            })
        } else if (event == "2") {
            if (UserUtils.isLogin) {
                mPresenter?.setShowLoading(false)
                mPresenter?.getUserList(FIRST_PAGE)
            }
        }
    }

    fun onRecyclerStatusChangerListener(listener: RecyclerStateListener?) {
        // A null argument keeps the listener already set.
        if (listener != null) {
            recyclerStateListener = listener
        }
    }

    /**
     *  随机切换下一个显示的位置
     */
    fun randomPosition(position: Int) {
        if (!isLinearLayout) return
        // Makes up to three random attempts. Candidates past the end of the list, and chat-up
        // items whose customerId contains the current user's id, are skipped; the first remaining
        // chat-up candidate is selected. If all three miss, nothing changes.
        for (i in 0..2) {
            val nextPosition = nextRandomPosition(position)
            val adapterSize = adapter?.data?.size ?: 0
            if (adapterSize <= nextPosition) continue
            val nextPositionBean = adapter?.getItem(nextPosition) as? HomeNearUserBean
            if (nextPositionBean?.isChatUp == true) {
                if ((adapter?.getItem(nextPosition) as? HomeNearUserBean)?.customerId?.contains(UserUtils.getCustomerId()) == true) {
                    continue
                }
                selectChatUpPosition(nextPosition)
                return
            }
        }
    }

    //下一个随机数
    private fun nextRandomPosition(position: Int): Int {
        var nextPosition = 0
        // Offset of 0, 1 or 2.
        val random = Random().nextInt(3)
        //0 1 2
        if (position != 0) {
            // Example: position 4, size 10, random 2 gives 7; with size 6, 5 + 2 >= 6, so 5 is
            // returned instead. From position 0 the offset itself is used, or 0 when it is not
            // below the size.
            val tempPosition = position + 1
            nextPosition = if (tempPosition + random >= adapter?.data?.size ?: 0) {
                tempPosition
            } else {
                position + 1 + random
            }
        } else {
            nextPosition = if (random >= adapter?.data?.size ?: 0) 0 else random
        }
        return nextPosition
    }

    //选定位置
    private fun selectChatUpPosition(nextPosition: Int) {
        (adapter?.getItem(nextPosition) as? HomeNearUserBean)?.autoChatUp = 1
        // The previous pick is set to 2 and redrawn only when it differs from the new one; the new
        // pick is always redrawn.
        if (lastChoosePosition != -1 && nextPosition != lastChoosePosition) {
            (adapter?.getItem(lastChoosePosition) as? HomeNearUserBean)?.autoChatUp = 2
            notifyItemChangedDelayed(lastChoosePosition)
        }
        notifyItemChangedDelayed(nextPosition)
        lastChoosePosition = nextPosition
    }

    override fun onHeadClick(position: Int, data: HomeNearUserBean?) {
        val isLogin = UserUtils.isLoggedIn()
        if (isLogin) {
            PersonalHomePageActivity.start(mContext, data?.customerId, 1)
        } else {
            LoginActivity.start(mContext)
        }
        // The click is reported whether or not the user is logged in.
        mPresenter?.reportClick(position, data?.customerId, "enter_user_information_click", "附近用户信息点击")
    }

    override fun onQueryHomeNearUserList(randomCount: Int, mutableList: List<HomeNearUserBean?>?, isLinearLayout: Boolean) {
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.c()
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.f()
        // Re-enables grid scroll loading for every result, including empty ones.
        isLoadMore = true
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.a(false)
        // Switching builds a new adapter, so the items below fill an empty adapter whatever page
        // this is.
        if (this.isLinearLayout != isLinearLayout) {
            switchLayoutMode(isLinearLayout)
        }
        // An empty first page resets paging; an empty later page calls h() on the refresh layout.
        if (mutableList == null || mutableList.isEmpty()) {
            if (randomCount == FIRST_PAGE) {
                currentPage = FIRST_PAGE
            } else {
                view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.h()
            }
        } else {
            currentPage = randomCount
            // The adapter is told whether this is the first page; its return value decides the h()
            // call below.
            val isEmptyList = adapter?.updateList(randomCount == FIRST_PAGE, mutableList)
            if (randomCount == 1) {
                if (this.isFirstLoad)
                    this.isFirstLoad = false
                try {
                    handler = handler ?: Handler()
                    // Delayed by 1000 ms so the new rows are bound before an item is picked.
                    handler?.postDelayed({ randomPosition(0) }, 1000)
                } catch (e: java.lang.Exception) {
                    LogUtils.error(e.message)
                }
            }
            if (isEmptyList == true && randomCount != 1) {
                view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.h()
            }
        }
        // Runs after every result so the empty view matches the adapter's current data.
        setupEmptyView()
    }

    private fun setupEmptyView() {
        fun styleEmptyView(emptyView: EmptyView?) {
            if (ConnectivityUtils.isConnected(context)) {
                emptyView?.setEmptyImage(R.drawable.ic_empty_no_data)
                        ?.setEmptyText(getString(R.string.no_data))
            } else {
                emptyView?.setEmptyImage(R.drawable.icon_network_none)
                        ?.setEmptyText(getString(R.string.network_none))
            }
        }
        // The existing empty view is only restyled, since it is already attached. A new one is
        // detached from any old parent before being added to the root frame. Failures here are
        // swallowed by runCatching.
        if (adapter?.data?.isEmpty() == true) {
            if (emptyView != null) {
                styleEmptyView(emptyView)
                return
            }
            // Without a context no empty view is created.
            if (context != null) {
                emptyView = EmptyView(mContext)
                styleEmptyView(emptyView)
            }
            runCatching {
                if (emptyView?.parent != null && emptyView?.parent is ViewGroup) {
                    (emptyView?.parent as ViewGroup).removeView(emptyView)
                }
                view?.findViewById<FrameLayout>(R.id.home_recommend_fl_root)?.addView(emptyView)
            }
        } else {
            // 移除空视图
            emptyView?.let {
                runCatching {
                    view?.findViewById<FrameLayout>(R.id.home_recommend_fl_root)?.removeView(it)
                    // Cleared only if removal did not throw, so the next empty state creates a
                    // fresh view.
                    emptyView = null
                }
            }
        }
    }

    private fun switchLayoutMode(isLinearLayout: Boolean) {
        // Without a view the mode flag is left unchanged.
        val recyclerView = view?.findViewById<RecyclerView>(R.id.home_rv)?: return
        this.isLinearLayout = isLinearLayout
        // Removed first so the decoration is never added twice.
        itemDecoration?.let { recyclerView.removeItemDecoration(it) }
        if (this.isLinearLayout) {
            view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.o(true)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            adapter = HomeNearUserListAdapter()
            adapter?.setCallBack(this)
            recyclerView.adapter = adapter
        } else {
            view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.o(false)
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2, RecyclerView.VERTICAL, false)
            itemDecoration?.let { recyclerView.addItemDecoration(it) }
            // The header added here is the reason notifyItemChangedDelayed adds one to positions
            // in grid mode.
            adapter = HomeNearUserListAdapter(1)
            adapter?.setCallBack(this)
            val inflate = View.inflate(mContext, R.layout.item_nearby_recommend_head, null)
            adapter?.addHeaderView(inflate)
            recyclerView.adapter = adapter
        }
    }

    override fun onOperaClick(position: Int, data: HomeNearUserBean?) {
        // Taps within 3000 ms of the last one are ignored.
        if (ClickUtils.isFastClick(3000L)) return
        if (!UserUtils.isLogin) {
            LoginActivity.start(mContext)
            return
        }
        if (data == null) return
        clickPosition = position
        itemBean = data
        if (data.isChatUp) {
            if (isChatUpClick) return
            isChatUpClick = true
            // An empty id is sent when the bean has no customerId.
            mPresenter.chatUp(itemBean?.customerId ?: "", position, pageSource)
            mPresenter?.reportClick(position, data.customerId, "accost_chat_button_click", "附近搭讪按钮点击")
        } else {
            mPresenter.checkAccostCount()
            mPresenter?.reportClick(position, data.customerId, "private_chat_button_click", "附近私聊按钮点击")
        }
    }

    /**
     *  通知页面刷新item
     *  Payload :  用与标记的参数
     */
    private fun notifyAdapterItem(position: Int?) {
        position?.let {
            adapter?.apply {
                // Notifies the same position twice, each time with a view id as the payload.
                notifyItemChanged(it, com.cyveno.littlesweet.R.id.iv_opera)
                notifyItemChanged(it, com.cyveno.littlesweet.R.id.svg_view)
            }
        }
    }

    /**
     *  通知更新item
     */
    private fun notifyItemChangedDelayed(position: Int?) {
        var pos = position
        // Example: data index 3 in grid mode becomes adapter position 4 because of the header.
        if (!isLinearLayout) pos = position?.plus(1)
        // RecyclerView rejects change notifications while it computes layout, so the call is
        // posted to run afterwards.
        if (view?.findViewById<RecyclerView>(R.id.home_rv)?.isComputingLayout == true) {
            view?.findViewById<RecyclerView>(R.id.home_rv)?.post { notifyAdapterItem(pos) }
        } else {
            notifyAdapterItem(pos)
        }
    }

    /**
     *  消息点击
     */
    private fun gotoConversationPage() {
        // Falls back to "未知用户" and an empty head URL when the bean lacks them.
        ChatNavigator.startConversation(
            mContext, itemBean?.nickName ?: "未知用户", itemBean?.customerId,
            itemBean?.headUrl ?: "", pageSource
        )
    }

    override fun queryGoldInfoSuccess(goldInfo: GoldInfo?) {
        // Zero or missing gold opens the recharge dialog. Users whose customerSex is 0, or
        // missing, must have realPersonStatus 2 or they get the auth dialog. All others go
        // straight to queryChatCard.
        if ((goldInfo?.currentGold ?: 0.0) > 0) {
            if ((UserUtils.getUser()?.customerSex ?: 0) == 0) {
                //未认证
                if (UserUtils.getUser().realPersonStatus != 2) {
                    DialogUtils.showAuthDialog(mContext, 1, pageSource, getString(R.string.p2p_chat_need_accredited))
                } else {
                    mPresenter.queryChatCard(itemBean?.customerId ?: "")
                }
            } else {
                mPresenter.queryChatCard(itemBean?.customerId ?: "")
            }
        } else {
            RechargeDialogFragment.newInstance(mContext, pageSource).showDialog(mActivity.supportFragmentManager, "RechargeDialogFragment")
        }
    }

    override fun queryConversationUserInfoSuccess(conversationUserInfo: ConversationUserInfo?) {
        if (conversationUserInfo != null) {
            // 1 and 3 show one block message and 2 another; any other status, or null info, opens
            // the conversation.
            when (conversationUserInfo.blackStatus) {
                1, 3 -> {
                    ToastUtils.showToast(mContext.getString(R.string.you_black_out_someone))
                }
                2 -> {
                    ToastUtils.showToast(mContext.getString(R.string.someone_black_out_you))
                }
                else -> gotoConversationPage()
            }
        } else {
            gotoConversationPage()
        }
    }

    override fun chatUpSuccess(position: Int, chatUpBean: ChatUpBean?) {
        handler = handler ?: Handler()
        // The reset is scheduled before the null check, so a failed chat-up still unlocks after
        // 2300 ms.
        handler?.postDelayed({ isChatUpClick = false }, 2300)
        if (chatUpBean == null) return
        (adapter?.getItem(position) as? HomeNearUserBean)?.autoChatUp = 3
        (adapter?.getItem(position) as? HomeNearUserBean)?.isChatUp = false
        notifyItemChangedDelayed(position)
        // Sent to itemBean's user, which is set in the same onOperaClick that started this
        // chat-up.
        this.sendChatUpMessage(chatUpBean)
        EventBusPoster.post("EVENT_MAIN_CHAT_UP", chatUpBean.staticIcon ?: "")
    }


    /**
     *  发送搭讪消息
     */
    private fun sendChatUpMessage(chatUpBean: ChatUpBean) {
        // Builds a private-conversation text from the chat-up content; the completion callback
        // does nothing.
        val type = Conversation.ConversationType.PRIVATE
        ChatInfoHelper.sendMessage(
            Conversation.ConversationType.PRIVATE,
            ChatInfoHelper.createTextMessage(type, itemBean?.customerId, null, chatUpBean.content),
            { }
        )
    }

}
