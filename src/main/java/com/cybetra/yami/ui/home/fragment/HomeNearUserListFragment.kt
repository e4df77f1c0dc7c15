/*
 * Shows a paged list of nearby users and starts the chat-up and private-chat flows from each row.
 * loadPage asks the presenter for a page, and showNearUsers puts the result into the adapter and
 * records currentPage, which NearUserRefreshListener uses to ask for the next page. Tapping a
 * row's action button stores that row in mPosition and mItemBean. showChatUpInfo, showGoldInfo,
 * showConversationUser and ChatUpSendCallback all read that stored row later, so they act on
 * whichever row was tapped last.
 */
package com.cybetra.yami.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.quatatec.lib_component_common.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quatatec.lib_component_common.util.ClickThrottle
import com.cybetra.yami.R
import com.cybetra.yami.home.adapter.NearUserAdapter
import com.cybetra.yami.chat.voice.HomeNearUserListContract
import com.cybetra.yami.chat.presenter.HomePresenter
import com.cybetra.yami.chat.message.ChatNavigator
import com.cybetra.yami.chat.message.RongImHelper
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.base.LazyFragment
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.common.utils.EventTracker
import com.cybetra.yami.common.utils.UserSession
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity
import com.cybetra.yami.ui.home.bean.ChatUpBean
import com.cybetra.yami.ui.home.bean.HomeNearUserBean
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo
import com.cybetra.yami.ui.msg.bean.GiftAnimationBean
import com.cybetra.yami.ui.msg.widget.ChatSendGiftDispatchView
import com.cybetra.yami.ui.user.activity.LoginActivity
import com.cybetra.yami.ui.user.bean.GoldInfo
import com.cybetra.yami.ui.user.bean.User
import io.rong.imlib.model.Conversation
import org.json.JSONException
import org.json.JSONObject
import org.simple.eventbus.Subscriber

/**
 * 首页-附近用户
 */
class HomeNearUserListFragment : LazyFragment<HomePresenter>(), HomeNearUserListContract.View2, NearUserAdapter.ItemClickListener {

    companion object {
        /**
         * showNearUsers passes page == FIRST_PAGE to the adapter, and an empty first page resets
         * currentPage to this value.
         */
        const val FIRST_PAGE = 1
        const val PAGE_SIZE = 20
    }

    /**
     * Used as the page identifier in tracking events, dialogs and the conversation opener.
     */
    private val pageName = "home_page"

    /**
     * Created on the first chat-up and reused for every later gift animation.
     */
    private var giftView: ChatSendGiftDispatchView? = null
    internal var mAdapter: NearUserAdapter? = null
    /**
     * The row last chosen through the action button. A second tap before the earlier callbacks run
     * points them at the new row.
     */
    internal var mItemBean: HomeNearUserBean? = null

    /**
     * Index of the stored row, used only by resetChatUpState; null is treated as 0.
     */
    private var mPosition: Int? = 0
    /**
     * The last page that returned users. Load-more asks for currentPage + 1.
     */
    internal var currentPage = FIRST_PAGE

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_near_user_list_layout
    }

    override fun initLazy() {
        super.initLazy()
        presenter2.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() here is the view that onViewCreated just received.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.home_rv)
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)

            mAdapter = NearUserAdapter()
            mAdapter?.setListener(this)
            recyclerView.adapter = mAdapter
        }

        val smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
        if (smartRefreshLayout != null) {
            // NearUserRefreshListener turns the layout's callbacks into loadPage calls on this
            // fragment.
            smartRefreshLayout.a(NearUserRefreshListener(this))
        }
        val emptyView = EmptyView(mContext)
        //判断是否有网络
        if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_NO) {
            emptyView.setEmptyIcon(R.drawable.icon_network_none)
                .setEmptyText(getString(R.string.network_none))
        } else {
            emptyView.setEmptyIcon(R.drawable.ic_empty_no_data)
                .setEmptyText("暂无数据哦~")
        }
        mAdapter?.setEmptyView(emptyView)
    }

    override fun createLoadingPage() {
        super.createLoadingPage()
        loadPage(FIRST_PAGE)
    }

    /**
     * Reloads the first page after login, because loadPage makes no request while no customer is
     * bound.
     */
    @Subscriber(tag = "EVENT_LOGIN_IN")
    fun userLogin(user: User) {
        loadPage(FIRST_PAGE)
    }

    override fun showNearUsers(page: Int, beans: List<HomeNearUserBean>?) {
        val smartRefreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
        if (smartRefreshLayout != null) {
            // These layout calls run before the null check, so they happen even when beans is
            // null.
            smartRefreshLayout.c()
            smartRefreshLayout.f()
        }
        // A null list leaves the adapter and currentPage unchanged.
        val users = beans ?: return
        val smartRefreshnew = view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
        if (smartRefreshnew != null) {
            smartRefreshnew.o(true)
        }
        if (users.isNotEmpty()) {
            // Example: page 3 with users sets currentPage to 3. An empty page 3 keeps currentPage
            // at 2, so the next load-more asks for page 3 again.
            currentPage = page
            // A true result from updateUsers leads to the same layout call as an empty later page.
            if (mAdapter?.updateUsers(page == FIRST_PAGE, users) == true) {
                view!!.findViewById<SmartRefreshLayout>(R.id.smart_refresh).h()
            }

        } else {
            if (page == FIRST_PAGE) {
                currentPage = FIRST_PAGE
                // Clears the adapter with the first-page flag, so no stale users remain after an
                // empty first page.
                mAdapter?.updateUsers(true, ArrayList())
            } else {
                view!!.findViewById<SmartRefreshLayout>(R.id.smart_refresh).h()
            }

        }
    }

    internal fun loadPage(page: Int) {
        // No request is made until the session has a bound customer, so refreshing before login
        // does nothing.
        if (!UserSession.customerBound) {
            return
        }
        presenter2?.requestNearUsers(page)
    }

    override fun onOperaClick(position: Int, itemBean: HomeNearUserBean?) {
        // Taps within 300 ms of the previous one are dropped.
        val isFastClick = ClickThrottle.isFastClickWithin(300)
        if (isFastClick) return

        val isLogin = UserSession.customerBound
        if (!isLogin) {
            LoginActivity.start(mContext)
            return
        }
        itemBean ?: return
        // Saved before any request, so the later callbacks know which row and user they belong to.
        mPosition = position
        mItemBean = itemBean
        // Rows still marked isChatUp send a chat-up. Other rows first check the gold balance, and
        // showGoldInfo is the view method that handles that result.
        if (itemBean.isChatUp) {
            //直接搭讪，请求搭讪接口
            val customerId = mItemBean?.customerId ?: ""
            presenter2.sendChatMessage(customerId, pageName)
            val obj = JSONObject()
            try {
                // location_id is 1-based, so the row at index 0 is tracked as 1.
                obj.put("location_id", position + 1)
                obj.put("user_iden", itemBean.customerId)
            } catch (e: JSONException) {
                //JSONException
            }
            EventTracker.trackClick(
                "accost_chat_button_click", "搭讪按钮点击",
                pageName, pageName, obj
            )
        } else {
            //查询金币余额
            presenter2.loadGold()
            val obj = JSONObject()
            try {
                obj.put("location_id", position + 1)
                obj.put("user_iden", itemBean.customerId)
            } catch (e: JSONException) {
                //JSONException
            }
            EventTracker.trackClick(
                "private_chat_button_click", "私聊按钮点击",
                pageName, pageName, obj
            )
        }
    }

    override fun onItemClick(position: Int, itemBean: HomeNearUserBean?) {
        // The tracking event below is sent whether or not the user is logged in.
        val isLogin = UserSession.isLoggedIn()
        if (isLogin) {
            //进入用户详情
            PersonalHomePageActivity.start(this@HomeNearUserListFragment.mContext, itemBean?.customerId, 1)
        } else {
            //先登陆
            LoginActivity.start(this@HomeNearUserListFragment.mContext)
        }
        val obj = JSONObject()
        try {
            obj.put("location_id", position + 1)
            obj.put("user_iden", itemBean?.customerId)
        } catch (e: JSONException) {
            //JSONException
        }
        EventTracker.trackClick(
            "enter_user_information_click", "用户信息点击",
            pageName, pageName, obj
        )
    }

    override fun showGoldInfo(goldInfo: GoldInfo?) {
        // A null GoldInfo counts as 0 gold, so it sends the user to the recharge page.
        if ((goldInfo?.currentGold ?: 0.0) > 0) {
            val sex = UserSession.getCurrentUser()?.customerSex ?: 0
            //对方用户id
            val userIden = mItemBean?.customerId ?: ""
            // When sex is 0 (also the default when no user is loaded), a realPersonStatus other
            // than 2 shows the dialog instead of requesting user info.
            if (sex == 0) {
                //身份判断
                //没有实名认证
                if (UserSession.getCurrentUser().realPersonStatus != 2) {
                    DialogUtils.showRealPersonDialog(mContext, 1, pageName, getString(R.string.p2p_chat_need_accredited))
                } else {
                    presenter2.requestUserInfo(userIden)
                }
            } else {
                presenter2.requestUserInfo(userIden)
            }
        } else {
            DialogUtils.gotoRechargePage(mContext, pageName)
        }
    }

    /**
     * Opens the conversation with the stored row and then clears its isChatUp flag, so that row's
     * button takes the gold-check path next time.
     */
    private fun openPrivateChat() {
        val nickName = mItemBean?.nickName ?: "未知用户"
        val userId = mItemBean?.customerId
        val avatar = mItemBean?.headUrl ?: ""
        ChatNavigator.openConversation(mContext, nickName, userId, avatar, pageName)
        //重置上一次操作的数据
        resetChatUpState()
    }

    /**
     * 重置搭讪状态
     */
    private fun resetChatUpState() {
        // getItem's nullable result skips a missing row. notifyDataSetChanged redraws the whole
        // list.
        mAdapter?.getItem(mPosition ?: 0)?.isChatUp = false
        mAdapter?.notifyDataSetChanged()
    }

    override fun showConversationUser(conversationUserInfo: ConversationUserInfo?) {
        if (conversationUserInfo != null) {
            // blackStatus values 1, 2 and 3 only show a toast. Any other value, or a null info
            // object, opens the chat.
            when (conversationUserInfo.blackStatus) {
                //1：我拉黑了对方
                //3：我和对方相互拉黑
                1, 3 -> {
                    ToastUtils.showToast(mContext.getString(R.string.you_black_out_someone))
                }
                //2：对方拉黑我
                2 -> {
                    ToastUtils.showToast(mContext.getString(R.string.someone_black_out_you))
                }
                //双方未拉黑，跳转聊天界面
                else -> {
                    openPrivateChat()
                }
            }
        } else {
            openPrivateChat()
        }
    }

    override fun showChatUpInfo(bean: ChatUpBean?) {
        // A null bean does nothing. Otherwise the steps are: send the text, queue the gift
        // animation, then clear the row's chat-up flag. The gift record is added only later, by
        // ChatUpSendCallback, and only if the send succeeds.
        bean ?: return
        //可以搭讪
        if (giftView == null) {
            // The view is added to the hosting activity's content frame with width and height of
            // -1, which is MATCH_PARENT.
            giftView = ChatSendGiftDispatchView(this.mContext)
            (this.mContext as BaseActivity<*>).frameLayoutContent.addView(giftView, -1, -1)
        }
        sendChatUpMessage(bean)
        val giftAnimationBean = GiftAnimationBean()
        giftAnimationBean.url = bean.staticIcon
        giftAnimationBean.type = 4640
        giftView?.enqueueGift(giftAnimationBean)
        resetChatUpState()
    }

    private fun sendChatUpMessage(bean: ChatUpBean) {
        // The text comes from bean.content, and the callback keeps the same bean so that the gift
        // record matches what was sent.
        val message = RongImHelper.createMessage(Conversation.ConversationType.PRIVATE, mItemBean?.customerId, null, bean.content)
        RongImHelper.sendMessage(Conversation.ConversationType.PRIVATE, message, ChatUpSendCallback(this, bean))
    }

}
