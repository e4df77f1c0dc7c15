/*
 * Shows one community post, called a dynamic, in detail and lets the viewer like it, follow its
 * author, start a chat-up with them or open their profile. start() packs the id, an own-post flag
 * and the source page into the Intent. onInitializeView reads them back, and every onResume asks
 * the presenter to load the detail again. The presenter answers through the
 * DynamicDetailContract.View callbacks, which fill the views from itemBean or switch to the empty
 * layout. Like, follow and chat-up results change that same itemBean in place and post EventBus
 * events so other screens can update.
 */
package com.cybetra.yami.ui.community.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.opensource.svgaplayer.SVGAImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quatatec.lib_component_common.util.DistanceFormatter
import com.quatatec.lib_component_common.util.EventBusPoster
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.ui.chat.ChatInfoHelper
import com.cybetra.yami.chat.message.ChatNavigator
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.utils.DateUtils
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.common.utils.MmkvUtils
import com.cybetra.yami.common.utils.UserUtils
import com.cybetra.yami.common.widget.others.AvatarFrameView
import com.cybetra.yami.common.widget.titlebar.TitleBar
import com.cybetra.yami.ui.app.loading.DialogMaker2
import com.cybetra.yami.ui.community.adapter.DynamicImageAdapter
import com.cybetra.yami.ui.community.bean.CommunifyItemBean
import com.cybetra.yami.ui.community.contract.DynamicDetailContract
import com.cybetra.yami.ui.community.nine.NineGridImageView
import com.cybetra.yami.common.widget.nine.bean.ImageViewInfo
import com.cybetra.yami.ui.community.presenter.DynamicDetailPresenter
import com.cybetra.yami.ui.community.view.DynamicLikeView
import com.cybetra.yami.ui.home.bean.ChatUpBean
import com.cybetra.yami.ui.home.utils.ParserSvga
import com.cybetra.yami.ui.home.widget.PointView
import com.cybetra.yami.ui.msg.bean.GiftAnimationBean
import com.cybetra.yami.ui.msg.widget.ChatSendGiftDispatchView

import io.rong.imlib.model.Conversation

import org.json.JSONException
import org.json.JSONObject
import org.simple.eventbus.Subscriber

/**
 *    desc   : 动态详情
 */
class DynamicDetailActivity : BaseActivity<DynamicDetailPresenter>(), DynamicDetailContract.View {

    private var svgaPlayUtil: ParserSvga? = null
    /**
     * Latest loaded post. The like, follow and chat-up callbacks change it in place, and
     * queryArticleDetailSuccess replaces it on each reload.
     */
    var itemBean: CommunifyItemBean? = null
    /**
     * Starts from the Intent flag and is set again from the loaded post's customerId. It decides
     * which tracking names are used and which controls are shown.
     */
    var isMyself: Boolean? = false
    /** 跳转到动态详情的来源页面名称 */
    private var pageType: String? = ""
    /** 该页面的名称 */
    private var trackPageName = "my_dynamic_details"
    /**
     * Id taken from the Intent. It is used for every detail query and as the payload of
     * EVENT_DEL_DYNAMIC when the post is found to be gone.
     */
    var dynamicId: String? = ""

    companion object {

        private const val EXTRA_DYNAMIC_ID = "DYNAMIC_ID"
        private const val EXTRA_IS_MYSELF = "IS_MYSELF"
        private const val EXTRA_PAGE_TYPE = "page_type"

        /**
         * The own-post flag is true only when customId matches the current user id. A null
         * customId gives a null flag rather than false.
         */
        fun start(context: Context, dynamicId: String?, customId: String?, pageType: String?) {
            val intent = Intent(context, DynamicDetailActivity::class.java)
            intent.putExtra(EXTRA_DYNAMIC_ID, dynamicId)
            val isMyself = customId?.let { it == UserUtils.getCurrentUserId() }
            intent.putExtra(EXTRA_IS_MYSELF, isMyself)
            intent.putExtra(EXTRA_PAGE_TYPE, pageType)
            context.startActivity(intent)
        }
    }

    private var giftView: ChatSendGiftDispatchView? = null

    /**
     * Creates the SVGA parser once. onDestroy clears it, so later chat-up animations turn into
     * no-ops through the null-safe calls.
     */
    private fun initSvga() {
        if (svgaPlayUtil == null) {
            svgaPlayUtil = ParserSvga(mContext)
        }
    }

    override fun queryArticleDetailSuccess(itemBean: CommunifyItemBean?) {
        // Rebinds the parameter as a var so it can be null-asserted and smart-cast below.
        var itemBean = itemBean
        (findViewById<SmartRefreshLayout>(R.id.refresh_layout))?.c()
        val articleId = itemBean?.articleId

        // A response without articleId is handled like a deleted post by the else branch, which
        // shows the empty layout.
        if (articleId != null) {
            val empLayout = findViewById<LinearLayout>(R.id.ll_emply)
            if (empLayout != null) {
                empLayout.visibility = View.GONE
            }
            val refreshLayout = findViewById<ViewGroup>(R.id.refresh_layout)
            if (refreshLayout != null) {
                refreshLayout.visibility = View.VISIBLE
            }
            // Keeps a chat-up done earlier in this screen. If the old bean had chatUpStatus 1, the
            // reloaded bean is marked the same way, so a refresh that lacks the flag does not undo
            // it.
            if (this.itemBean?.chatUpStatus == 1){
                itemBean!!.chatUpStatus = 1
            }
            this.itemBean = itemBean
            // articleId was non-null, so itemBean is too. This assertion smart-casts it for the
            // bindings below.
            itemBean!!

            val customerId = itemBean.customerId
            this.isMyself = customerId?.let { it == UserUtils.getCurrentUserId() }

            // Must run before the adapter is built, because DynamicImageAdapter receives this page
            // name.
            trackPageName = if (this.isMyself == true) {
                "my_dynamic_details"
            } else {
                "other_dynamic_details"
            }

            val list = ArrayList<ImageViewInfo>()
            val imageView = findViewById<NineGridImageView<ImageViewInfo>>(R.id.waterFallImageView)
            val adapter = DynamicImageAdapter(trackPageName, itemBean!!)
            imageView?.setAdapter(adapter)
            val urlList = itemBean!!.url
            // Each URL becomes one ImageViewInfo, in the same order. A null list shows an empty
            // grid.
            if (urlList != null) {
                val urlIterator = urlList.iterator()
                while (urlIterator.hasNext()) {
                    val url = urlIterator.next()
                    val imageInfo = ImageViewInfo()
                    imageInfo.url = (url)
                    list.add(imageInfo)
                }
            }
            imageView?.setImagesData(list)

            val titleBarView = findViewById<TitleBar>(R.id.title_bar)
            if (titleBarView != null) {
                titleBarView.setRightActionDrawable(if (this.isMyself == true) R.drawable.icon_dynamic_new_notify_label else R.drawable.icon_more_black)
            }

            val avatarFrameView = findViewById<AvatarFrameView>(R.id.avatar_frame_view)
            if (avatarFrameView != null) {
                avatarFrameView.setData(itemBean!!.headUrl, itemBean!!.headFrameUrl)
            }
            val tvNickName = findViewById<TextView>(R.id.tv_nickname)
            if (tvNickName != null) {
                // The nickname is passed through DistanceFormatter.ellipsize with a limit of 7.
                tvNickName.text = DistanceFormatter.ellipsize(itemBean!!.nickName, 7)
            }

            val ivRealPeople = findViewById<ImageView>(R.id.iv_real_people)
            if (ivRealPeople != null) {
                val identityStatus = itemBean!!.identityStatus
                ivRealPeople.visibility = if (identityStatus == 1) View.VISIBLE else View.GONE
            }
            val ivRealName = findViewById<ImageView>(R.id.iv_real_name)
            if (ivRealName != null) {
                val livingAuth = itemBean!!.isLivingAuth
                ivRealName.visibility = if (livingAuth == 2) View.VISIBLE else View.GONE
            }

            val tvFine = findViewById<TextView>(R.id.tv_good_dynamic)
            if (tvFine != null) {
                val selected = itemBean!!.selected
                // A null or 0 selected value hides the badge. Any other value shows it, and
                // view_point below uses the same rule.
                tvFine.visibility = if ((selected ?: 0) == 0) View.GONE else View.VISIBLE
            }

            val viewPoint = findViewById<PointView>(R.id.view_point)
            if (viewPoint != null) {
                val selected = itemBean!!.selected
                viewPoint.visibility = if ((selected ?: 0) == 0) View.GONE else View.VISIBLE
            }

            val tvGender = findViewById<TextView>(R.id.tv_gender)
            if (tvGender != null) {
                val sex = itemBean!!.sex
                // Only sex 0 shows "女". Any other value, null included, shows "男".
                tvGender.text = if (sex == 0) "女" else "男"
            }

            val tvAgeCk = findViewById<TextView>(R.id.tv_age)
            if (tvAgeCk != null) {
                tvAgeCk.text = String.format(getString(R.string.age_year), (itemBean!!.age)?:0)
            }

            val imgFlow = findViewById<AppCompatImageView>(R.id.iv_opera)
            if (imgFlow != null) {
                // The chat-up control and its SVGA view are hidden on one's own post and shown on
                // anyone else's.
                imgFlow.visibility = if (this.isMyself == true) View.GONE else View.VISIBLE
            }

            val svgView = findViewById<SVGAImageView>(R.id.svg_view)
            if (svgView != null) {
                svgView.visibility = if (this.isMyself == true) View.GONE else View.VISIBLE
            }

            val tvDynamicMessage = findViewById<TextView>(R.id.tv_dynamic_message)
            tvDynamicMessage?.text = itemBean!!.content
            val tvTime = findViewById<TextView>(R.id.tv_time)
            if (tvTime != null) {
                val createTime = itemBean!!.createTime
                tvTime.text = DateUtils.formatTime(createTime ?: 0L)
            }
            val viewNum = itemBean!!.viewNum
            // A missing view count is shown as 0 and formatted by DistanceFormatter.formatCount.
            val finalCount = viewNum?:0L
            val tvViewTime = findViewById<TextView>(R.id.tv_view)
            if (tvViewTime != null) {
                tvViewTime.text = String.format(getString(R.string.view_num), DistanceFormatter.formatCount(finalCount.toLong()))
            }
            val ivMore = findViewById<ImageView>(R.id.iv_more)
            if (ivMore != null) {
                ivMore.visibility = if (this.isMyself == true) View.VISIBLE else View.GONE
            }
            // Passes false for a plain redraw from loaded data. onSetGoodDynamicSuccess passes
            // true after a tap.
            updateLikeView(false)
        } else {
            // Other screens are told to drop this post using the id that was requested, because
            // the response carries no id of its own.
            val curDynamicId = this.dynamicId
            if (curDynamicId != null) {
               EventBusPoster.post("EVENT_DEL_DYNAMIC", curDynamicId)
            }
            ToastUtils.showToast(getString(R.string.dynamic_had_delete))
            val empLayout = findViewById<LinearLayout>(R.id.ll_emply)
            if (empLayout != null) {
                empLayout.visibility = View.VISIBLE
            }
            val refreshLayout = findViewById<ViewGroup>(R.id.refresh_layout)
            if (refreshLayout != null) {
                refreshLayout.visibility = View.GONE
            }
        }
    }

    override fun addOrRemoveFansSuccess(attentionStatus: Int?) {
        // A null status is stored as 0.
        itemBean?.attention = attentionStatus ?: 0
    }

    private fun updateLikeView(isClick: Boolean) {
        val tvThumpsUp = findViewById<DynamicLikeView>(R.id.tv_thumbs_up)
        if (tvThumpsUp != null) {
            // Only goodStatus 1 counts as liked. Status 2 or null shows as not liked, and a
            // missing count shows as 0.
            val isLiked = itemBean?.goodStatus == 1
            val count = itemBean?.goodNum ?: 0
            tvThumpsUp.setupLikeInfo(isLiked, count, isClick)
        }
    }

    override fun initPresenter() {
        presenter?.attachView(this)
    }

    override fun gotoConversation(itemBean: CommunifyItemBean?) {
        // A missing nickname falls back to "未知用户" and a missing avatar to an empty URL.
        ChatNavigator.gotoChatPage(mContext,
                itemBean?.nickName ?: "未知用户",
                itemBean?.customerId,
                itemBean?.headUrl?:"",
                sourcePage)
    }

    /**
     * EventBus handler that pushes a new count to the title bar.
     */
    @Subscriber(tag = "COMMUNITY_ARTICLE_THUMBS_COUNT")
    fun calledVideoInBackground(count: Int?) {
        showUnreadCount(count)
    }

    private fun showUnreadCount(count: Int?) {
        // The count appears only on one's own post. Other viewers' title bars are left as they
        // are.
        if (isMyself == true) {
            val titleBarView = findViewById<TitleBar>(R.id.title_bar)
            if (titleBarView != null) {
                titleBarView.setUnreadCount(count ?: 0)
            }
        }
    }

    override fun onSetGoodDynamicSuccess(goodStatus: Int) {
        if (this.isMyself == true) {
            StatisticsUtils.trackEvent("my_dynamic_details_fabulous", "对动态点赞", pageType, trackPageName)
        } else {
            trackClickAddParams("other_dynamic_details_fabulous", "对动态点赞")
        }

        // Flips the status the presenter reports: 1 becomes 2 and anything else becomes 1. For
        // example, with goodNum 5, passing 2 gives status 1 and count 6. Passing 1 gives status 2
        // and count 4.
        itemBean?.goodStatus = if (goodStatus == 1) 2 else 1

        if (itemBean?.goodStatus == 1) {
            itemBean?.goodNum = (itemBean?.goodNum ?: 0) + 1
        } else {
            // The count never drops below 0. A count of 0 with the status turning 2 stays 0.
            if (itemBean?.goodNum ?: 0 > 0) {
                itemBean?.goodNum = (itemBean?.goodNum ?: 0) - 1
            } else {
                itemBean?.goodNum = 0
            }
        }
        updateLikeView(true)

        // Broadcasts the changed bean so list screens can show the same like state.
        itemBean?.let { EventBusPoster.post("EVENT_DYNAMIC_SET_GOOD_CHANGE", it) }
    }

    override fun chatUpSuccess(communifyItemBean: CommunifyItemBean?, result: ChatUpBean?) {
        // A null result does nothing, so the chat-up status, animation and message all need a
        // ChatUpBean.
        if (result != null) {
            communifyItemBean?.chatUpStatus = 1
            // 播放动画
            showChatUpAnimation()
            // 播放礼物动画函数
            if (giftView == null) {
                giftView = ChatSendGiftDispatchView(mContext)
                findViewById<FrameLayout>(R.id.fl_animate)?.addView(giftView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            val bean = GiftAnimationBean()
            bean.url = result.staticIcon
            if (findViewById<FrameLayout>(R.id.fl_animate) != null){
                bean.layout = findViewById<FrameLayout>(R.id.fl_animate)
            }
            bean.type = 4640
            giftView?.enqueueGift(bean)
            // 发送搭讪消息
            sendChatUpMessage(communifyItemBean, result)
        }
    }

    private fun sendChatUpMessage(communifyItemBean: CommunifyItemBean?, result: ChatUpBean) {
        // 构建消息
        val message = ChatInfoHelper.buildMessage(Conversation.ConversationType.PRIVATE,
                communifyItemBean?.customerId, null,
                result.content)
        // SendChatUpMessageCallback gets both the server result and the bean, so it can act on the
        // send outcome.
        ChatInfoHelper.sendMessage(Conversation.ConversationType.PRIVATE,
                message, SendChatUpMessageCallback(result, communifyItemBean))
    }

    private fun showChatUpAnimation() {
        // INVISIBLE rather than GONE keeps the control's space, so the layout does not shift while
        // the SVGA plays in its place.
        findViewById<AppCompatImageView>(R.id.iv_opera)?.visibility = View.INVISIBLE
        // The animation plays once. ChatUpSvgaCallback receives this activity to handle its end.
        svgaPlayUtil?.setLoops(1)
        findViewById<SVGAImageView>(R.id.svg_view)?.callback = ChatUpSvgaCallback(this@DynamicDetailActivity)
        svgaPlayUtil?.playFromName("svga/chat_up_click.svga", findViewById<SVGAImageView>(R.id.svg_view))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dynamic_detail
    }

    /**
     * Left empty because loading happens in onResume, which runs on first show and again on every
     * return.
     */
    override fun loadData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        if (svgaPlayUtil != null) {
            svgaPlayUtil = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so likes, deletions and counts changed elsewhere are picked up
        // when returning here.
        presenter?.queryArticleDetail(dynamicId)
        // Shows the stored count at once, before any COMMUNITY_ARTICLE_THUMBS_COUNT event arrives.
        showUnreadCount(MmkvUtils.getSp().getInt("COMMUNITY_ARTICLE_THUMBS_COUNT", 0))
    }

    override fun queryArticleDetailFail(code: Int) {
        // Only this failure code switches to the empty layout and posts the delete event. Any
        // other code leaves the screen as it is.
        if (code == 4017) {
            val empLayout = findViewById<LinearLayout>(R.id.ll_emply)
            if (empLayout != null) {
                empLayout.visibility = View.VISIBLE
            }
            val refreshLayout = findViewById<ViewGroup>(R.id.refresh_layout)
            if (refreshLayout != null) {
                refreshLayout.visibility = View.GONE
            }
            val thisDynamic = dynamicId
            if (thisDynamic != null) {
                EventBusPoster.post("EVENT_DEL_DYNAMIC", thisDynamic)
            }
        }
    }

    override fun deleteDynamicSuccess(message: String?) {
        StatisticsUtils.trackEvent("my_dynamic_details_delete_dynamic", "删除动态", pageType, "my_dynamic_details")

        // The no-argument Handler posts to the current thread's looper. The toast appears after
        // 1.5 s and the activity closes after 3.5 s.
        Handler().postDelayed({
            ToastUtils.showToast(message)
        }, 1500)

        // The delete event goes out right away, using the loaded post's articleId rather than the
        // requested dynamicId.
        itemBean?.articleId?.let { EventBusPoster.post("EVENT_DEL_DYNAMIC", it) }

        Handler().postDelayed({
            finish()
        }, 3500)
    }

    override fun onInitializeView() {
        super.onInitializeView()
        dynamicId = intent?.getStringExtra(EXTRA_DYNAMIC_ID)
        pageType = intent?.getStringExtra(EXTRA_PAGE_TYPE)
        // A missing extra reads as false. trackPageName is then set to match, until
        // queryArticleDetailSuccess recomputes both.
        isMyself = intent?.getBooleanExtra(EXTRA_IS_MYSELF, false)
        trackPageName = if (this.isMyself == true) "my_dynamic_details" else "other_dynamic_details"
        initSvga()
    }

    private fun trackClickAddParams(eventCode: String, eventName: String){
        val jsonObject = JSONObject()
        try {
            // On one's own post nothing is added, so the length check below skips the event
            // entirely.
            if (this.isMyself != true){
                jsonObject.put("user_iden", itemBean?.customerId ?: "")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if(jsonObject.length() > 0){
            StatisticsUtils.trackEvent(eventCode, eventName, pageType, "other_dynamic_details", jsonObject)
        }
    }

    override fun onInitializeViewListener() {
        super.onInitializeViewListener()
        findViewById<TitleBar>(R.id.title_bar)?.apply {
            // Inside apply the receiver is the TitleBar, so iv_right_action_img is looked up
            // within the title bar.
            findViewById<ImageView?>(R.id.iv_right_action_img)?.setOnClickListener(TitleRightClickListener(
                this@DynamicDetailActivity))
        }
        findViewById<DynamicLikeView>(R.id.tv_thumbs_up)?.setOnClickListener(
            ThumbsUpClickListener(this@DynamicDetailActivity))
        findViewById<ImageView>(R.id.iv_more)?.setOnClickListener(
            MoreClickListener(this@DynamicDetailActivity))
        findViewById<AppCompatImageView>(R.id.iv_opera)?.setOnClickListener(
            OperaClickListener(this@DynamicDetailActivity))
        // All six author views share one listener that opens the author's profile.
        findViewById<AvatarFrameView>(R.id.avatar_frame_view)?.setOnClickListener(gotoUserHomePageClick)
        findViewById<TextView>(R.id.tv_nickname)?.setOnClickListener(gotoUserHomePageClick)
        findViewById<ImageView>(R.id.iv_real_people)?.setOnClickListener(gotoUserHomePageClick)
        findViewById<ImageView>(R.id.iv_real_name)?.setOnClickListener(gotoUserHomePageClick)
        findViewById<TextView>(R.id.tv_gender)?.setOnClickListener(gotoUserHomePageClick)
        findViewById<TextView>(R.id.tv_age)?.setOnClickListener(gotoUserHomePageClick)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.o(false)

        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                ?.a(DetailRefreshListener(this@DynamicDetailActivity))
    }

    /**
     * Property initializers run at construction, so this listener exists before
     * onInitializeViewListener attaches it.
     */
    private val gotoUserHomePageClick: View.OnClickListener = UserHomePageClickListener(this)

    private var dialogMaker: DialogMaker2? = null
}
