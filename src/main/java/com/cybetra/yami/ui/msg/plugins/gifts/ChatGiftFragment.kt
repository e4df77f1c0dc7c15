/*
 * Drives the chat gift panel: once the view exists it works out the chat kind from the hosting
 * activity, shows a receiver row for group and square chats, wires the panel's click listeners,
 * and asks the presenter for the gift list and the coin balance. The presenter's callbacks come
 * back through showGiftList, clearGifts and showCoinCount, while event-bus subscribers update the
 * chosen receiver and refresh the balance. Gift category tabs and a pager adapter are built from
 * the gift list, and the adapter reports the tapped gift back through onGiftSelected. The listener
 * objects created here each receive the fragment itself.
 */
package com.cybetra.yami.ui.msg.plugins.gifts

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jess.arms.widget.CustomPopupWindow
import com.garrolia.pick.im.model.chatroom.FamilyMembersListEntity
import com.tmall.ultraviewpager.UltraViewPager
import com.quatatec.lib_component_common.util.StringUtils
import com.quatatec.lib_component_common.widget.DynamicImageView
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseFragment
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.common.utils.EventTracker
import com.cybetra.yami.ui.family.bean.FamilyMembersListBean
import com.cybetra.yami.ui.msg.activity.CallVideoActivity
import com.cybetra.yami.ui.msg.activity.ChatGroupActivity
import com.cybetra.yami.ui.msg.activity.ChatSquareActivity
import com.cybetra.yami.ui.msg.activity.ConversationActivity
import com.cybetra.yami.ui.user.bean.GoldInfo
import org.json.JSONException
import org.json.JSONObject
import org.simple.eventbus.Subscriber

class ChatGiftFragment : BaseFragment<ChatGiftPresenter>(),
    ChatGiftsContract.ChatGiftsView, GiftPagerAdapter.OnGiftSelectListener {


    /**
     * Set in onViewCreated from the host activity and sent as the gift request's position; it
     * keeps 0 when the host is none of the four chat screens.
     */
    internal var chatType: Int? = 0
    /**
     * Family id in group chats and target id in square chats; left empty for private and video
     * chats.
     */
    internal var chatId = ""
    private var receiverEntity: FamilyMembersListEntity? = null
    /**
     * Receiver currently shown in the receiver row; null while none is chosen.
     */
    internal var selectedMember: FamilyMembersListBean? = null
    internal var giftPagerAdapter: GiftPagerAdapter? = null

    internal var selectedIndex = 1

    /**
     * Last gift reported by the pager adapter; null until one is tapped or when the adapter
     * reports none.
     */
    internal var selectedGift: ChatGiftBean? = null


    /**
     * Last known balance; it falls back to 0.0 when the response or its gold field is null.
     */
    private var coinCount: Double? = 0.0

    /**
     * Mirrors the last value passed to renderEmptyState.
     */
    private var emptyShown = false

    /**
     * This and chatPage are passed as the last two arguments of every click report in
     * reportGiftEvent.
     */
    internal var giftPage = "gift_page"

    private var chatPage = "private_chat_page"

    /** One of the panel's own views, looked up under its root view. */
    fun <T : View> attachLoadingPage(id: Int): T? = view?.findViewById(id)

    /**
     * Wires the send, count, recharge, backpack and receiver controls and the pager's page
     * listener to listener objects that hold this fragment. Every lookup is null-safe, so nothing
     * is bound if the view is gone. It is called at the end of onViewCreated, once the layout
     * exists.
     */
    private fun bindClickListeners() {
        view?.findViewById<TextView>(R.id.tv_giving)?.setOnClickListener(SendGiftClickListener(this))
        view?.findViewById<ImageView>(R.id.iv_count)?.setOnClickListener(GiftAssembleClickListener(this))
        view?.findViewById<TextView>(R.id.tv_recharge)?.setOnClickListener(RechargeClickListener(this))
        view?.findViewById<TextView>(R.id.tv_backpack)?.setOnClickListener(ShowPanelClickListener(this))
        view?.findViewById<UltraViewPager>(R.id.vp_gift)?.setAutoMeasureHeight(true)
        view?.findViewById<UltraViewPager>(R.id.vp_gift)?.setOnPageChangeListener(GiftPageChangeListener(this))
        view?.findViewById<LinearLayout>(R.id.ll_receiver)?.setOnClickListener(ChooseReceiverClickListener(this))
    }

    /**
     * Switches between the empty-backpack look and the normal gift look. True shows the empty
     * group and backpack dots, hides the pager and gift dots, makes the backpack tab white at 16sp
     * and resets the category tab colours. False reverses each of these, with a dimmer colour at
     * 14sp. It needs an attached context, which it reads with !!.
     */
    internal fun renderEmptyState(empty: Boolean) {
        emptyShown = empty
        if (empty) {
            view?.findViewById<Group>(R.id.group_empty)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.line_dots)?.visibility = View.INVISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_dots_backpack)?.visibility = View.VISIBLE
            view?.findViewById<UltraViewPager>(R.id.vp_gift)?.visibility = View.INVISIBLE
            view?.findViewById<TextView>(R.id.tv_backpack)?.setTextColor(
                ContextCompat.getColor(context!!, R.color.white))
            view?.findViewById<TextView>(R.id.tv_backpack)?.setTextSize(16f)
            GiftViewHelper.resetTabColors(context, view?.findViewById<LinearLayout>(R.id.ll_gift_kind))
        } else {
            view?.findViewById<Group>(R.id.group_empty)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.line_dots)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_dots_backpack)?.visibility = View.INVISIBLE
            view?.findViewById<UltraViewPager>(R.id.vp_gift)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_backpack)?.setTextColor(
                ContextCompat.getColor(context!!, R.color.white50))
            view?.findViewById<TextView>(R.id.tv_backpack)?.setTextSize(14f)
        }
    }

    /**
     * Runs on an empty or failed gift response. It drops the category tabs but keeps the normal
     * look, so the pager and any adapter it already holds stay visible.
     */
    override fun clearGifts() {
        view?.findViewById<LinearLayout>(R.id.ll_gift_kind)?.removeAllViews()
        renderEmptyState(false)
    }

    override fun initLazy() {
        // Registers this fragment with the presenter; the callbacks in this package deliver
        // results through presenter.view.
        presenter?.attachView(this)
    }

    override fun initView() {
        // The two requests run independently, so the list and the balance may arrive in either
        // order.
        presenter?.loadGifts(chatType)
        presenter?.loadGoldInfo()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_msg_plugin_gift
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment's context is its host activity, so the type checks below pick the chat kind
        // from the screen that embeds the panel.
        val activity = this.context
        // 1: private chat, 2: group chat, 3: square chat, 4: video call
        if (activity is ChatGroupActivity) {
            chatType = 2

            chatId = activity.familyId ?: ""
        } else if (activity is ChatSquareActivity) {
            chatType = 3

            chatId = activity.targetId.toString()
        } else if (activity is ConversationActivity) {
            chatType = 1
        } else if (activity is CallVideoActivity) {
            chatType = 4
        }
        // The receiver picker row is made visible only for group and square chats; for other kinds
        // it keeps its layout visibility.
        if (chatType == 2 || chatType == 3) {
            this.view?.findViewById<LinearLayout>(R.id.ll_receiver)?.visibility = View.VISIBLE
        }
        // A missing argument makes the cast to the non-null type throw. The catch turns that into
        // null, which bindReceiver shows as the recipient prompt.
        receiverEntity = try {
            arguments?.getSerializable("receiver_info") as FamilyMembersListEntity
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        bindReceiver(receiverEntity)
        bindClickListeners()
    }

    /**
     * This is the event-bus entry for a member picked elsewhere, and also the shared display path
     * for bindReceiver. A member fills the label with its nickname and loads its avatar, using the
     * default shape as both placeholder and error image. Null restores the prompt text and hides
     * the avatar.
     */
    @Subscriber(tag = "EVENT_CLICK_CHOOSE_MEMBER")
    fun chooseMember(item: FamilyMembersListBean?) {
        this.selectedMember = item
        if (selectedMember != null) {
            view?.findViewById<TextView>(R.id.tv_choose_people)?.text = selectedMember?.nickName

            view?.findViewById<DynamicImageView>(R.id.div_avatar_receiver)
                ?.loadImage(selectedMember?.headUrl,
                    R.drawable.shape_avatar_default,
                    R.drawable.shape_avatar_default,
                    18)

            view?.findViewById<DynamicImageView>(R.id.div_avatar_receiver)?.visibility =
                View.VISIBLE
        } else {
            view?.findViewById<TextView>(R.id.tv_choose_people)?.text =
                getString(R.string.select_recipient_gift)

            view?.findViewById<DynamicImageView>(R.id.div_avatar_receiver)?.visibility =
                View.GONE
        }
    }

    /**
     * Null events are ignored here, so an existing choice survives them; bindReceiver(null), by
     * contrast, clears it.
     */
    @Subscriber(tag = "SHOW_GIFT_PANEL_RECEIVER")
    fun receiverInfo(fragEntity: FamilyMembersListEntity?) {
        if (fragEntity != null) {
            bindReceiver(fragEntity)
        }
    }

    /**
     * Any post on this tag reloads the balance from the server, whatever its payload.
     */
    @Subscriber(tag = "REFRESH_MY_COIN")
    fun refreshCoin(ticket: String) {
        presenter?.loadGoldInfo()
    }

    /**
     * 礼物内容
     */
    override fun showGiftList(list: List<ChatGiftListBean>?) {
        // A null list leaves the panel untouched.
        if (list == null) {
            return
        }
        // The tabs are rebuilt from scratch on each call, one per category, and the normal look is
        // restored.
        view?.findViewById<LinearLayout>(R.id.ll_gift_kind)?.removeAllViews()
        renderEmptyState(false)
        for (i in 0 until list.size) {
            // Inside this loop the local name hides the fragment's view, so the panel's container
            // is reached through this.view.
            val view = LayoutInflater.from(context).inflate(R.layout.view_gift_title, null)

            val typeName = list[i]?.typeName ?: ""
            // Only the first tab starts highlighted.
            GiftViewHelper.bindTabItem(context, view, typeName, i == 0)

            this.view?.findViewById<LinearLayout>(R.id.ll_gift_kind)?.addView(view)
            // The tab was inflated without a parent, so it only has layout params after addView
            // gives it the container's defaults. Reading them before addView would fail the cast.
            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
            layoutParams.rightMargin = DensityUtils.dp2px(context, 16f)
            view.layoutParams = layoutParams
        }
        // The adapter is created and filled only on the first call. Later calls rebuild the tabs
        // but leave the adapter with the lists it was first given. The host must be a
        // FragmentActivity for the casts here.
        if (view?.findViewById<UltraViewPager>(R.id.vp_gift)?.adapter == null) {
            giftPagerAdapter = createGiftPagerAdapter(this.context as FragmentActivity)
            giftPagerAdapter?.setOnGiftSelectListener(this@ChatGiftFragment)
            giftPagerAdapter?.setGiftLists(list)
            view?.findViewById<UltraViewPager>(R.id.vp_gift)?.adapter = giftPagerAdapter

            // Draws the page dots for the new adapter, starting at page 0.
            GiftViewHelper.updateDotIndicator(
                this.context as FragmentActivity,
                0,
                giftPagerAdapter,
                view?.findViewById<LinearLayout>(R.id.line_dots)
            )
        }
        // Each tab gets a listener that holds both the fragment and the tab itself.
        for (i in 0 until view?.findViewById<LinearLayout>(R.id.ll_gift_kind)?.childCount!!) {
            (view?.findViewById<LinearLayout>(R.id.ll_gift_kind)
                ?.getChildAt(i) as LinearLayout).setOnClickListener(
                GiftKindClickListener(this,
                    view?.findViewById<LinearLayout>(R.id.ll_gift_kind)
                        ?.getChildAt(i) as LinearLayout)
            )
        }
    }



    /**
     * Copies id, nickname, avatar, sex and age into a member bean, so opening arguments and bus
     * events share chooseMember's display. Null clears the choice.
     */
    private fun bindReceiver(entity: FamilyMembersListEntity?) {
        if (entity != null) {
            val bean = FamilyMembersListBean()
            bean.customerId = entity.customerId
            bean.nickName = entity.nickName
            bean.headUrl = entity.headUrl
            bean.customerSex = entity.customerSex
            bean.age = entity.age
            chooseMember(bean)
        } else {
            chooseMember(null)
        }
    }


    private fun createGiftPagerAdapter(activity: Activity): GiftPagerAdapter {
        return GiftPagerAdapter(
            activity
        )
    }

    /**
     * Shows a popup list of count options next to anchorView. The item list is passed to
     * GiftTypeAdapter twice, and the item listener receives the popup window as well as the
     * fragment.
     */
    internal fun buildAssemblePopup(anchorView: View, item: MutableList<String>) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.gift_assemble_recycler, null)

        val recyclerView = contentView.findViewById<View>(R.id.gift_rv) as RecyclerView
        recyclerView.setBackgroundColor(
            ContextCompat.getColor(context!!, R.color.white))

        val arrowView = contentView.findViewById<View>(R.id.iv_arrow_down) as ImageView
        val cardView = contentView.findViewById<View>(R.id.card_view) as CardView

        recyclerView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.white))
        arrowView.setImageResource(R.mipmap.arraw_downp_white)
        cardView.setCardElevation(5f)

        val popupWindow: CustomPopupWindow = CustomPopupWindow.builder()
            .isWrap(true)
            .backgroundDrawable(null)
            .contentView(contentView)
            .parentView(anchorView)
            .customListener(PopupViewInitializer)
            .isFocus(true)
            .isOutsideTouch(true)
            .build()


        // A non-null background is what lets outside touches dismiss a PopupWindow on older
        // platform versions.
        popupWindow.setOutsideTouchable(true)
        popupWindow.setBackgroundDrawable(ColorDrawable())
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter =
            GiftTypeAdapter(this, item, R.layout.msg_chat_gift_dialog_item_one, item)
        recyclerView.adapter = adapter

        adapter.setOnItemClickListener(
            GiftTypeItemClickListener(this, popupWindow)
        )


        popupWindow.setOnDismissListener(EmptyDismissListener)
        // The helper works from the anchor, the popup and the content's measured height, and the
        // result is then shifted 80dp left and 8dp up. At density 3, a returned (300, 500) puts
        // the popup at (60, 476).
        val position = GiftViewHelper.calculatePopupPosition(
            anchorView,
            popupWindow,
            contentView.measuredHeight
        )
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, position[0] - DensityUtils.dp2px(
            context,
            80f
        ), position[1] - DensityUtils.dp2px(context, 8f))
    }

    /**
     * A missing response or gold field shows 0 instead of keeping the old value.
     */
    override fun showCoinCount(data: GoldInfo?) {
        coinCount = data?.currentGold?:0.0
        view?.findViewById<TextView>(R.id.tv_coin)?.text = StringUtils.formatCount(coinCount?:0.0)
    }

    /**
     * Called by the pager adapter, registered in showGiftList, when a gift is tapped; a null bean
     * clears the selection.
     */
    override fun onGiftSelected(bean: ChatGiftBean?) {
        selectedGift = bean
    }

    /**
     * Sends a click report tagged with chatPage and giftPage. Event -1 sends no details. Any other
     * value sends content_id and content_title, and event 2 also adds content_number. Because
     * org.json drops a key whose value is null, a null eventValue or title leaves that key out.
     */
    internal fun reportGiftEvent(type: String, pageId: String, event: Int, eventValue: String?, title: String?, number: String?) {
        if (event != -1) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("content_id", eventValue)
                jsonObject.put("content_title", title)
                if (event == 2) {
                    jsonObject.put("content_number", number)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            EventTracker.trackClick(type, pageId, chatPage,  giftPage, jsonObject)
        } else {
            EventTracker.trackClick(type, pageId, chatPage, giftPage)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

}
