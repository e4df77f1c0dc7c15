/*
 * Shows a full-screen, swipeable preview of a post's images, with one zoomable photo fragment per
 * image. The images, start position and post bean all come from the launching intent. onCreate
 * reads the intent and fills the shared fragments list before the layout is inflated, then
 * initView wires the pager, the like button and the chat-up button. The pager adapter serves
 * fragments straight from that list. A presenter handles the detail query, the like toggle and the
 * chat-up, and reports back through the View2 callbacks, which update the shared post bean, post
 * events and play a gift animation. System back goes through transformOut, so the current photo
 * animates out before the activity finishes without a window transition.
 */
package com.cybetra.yami.ui.community.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.cybetra.yami.R
import com.cybetra.yami.core.contract.community.PreviewDynamicImageContract
import com.cybetra.yami.ui.chat.ChatInfoHelper
import com.cybetra.yami.chat.message.ChatNavigator
import com.cybetra.yami.common.utils.UserUtils
import com.cybetra.yami.ui.community.bean.CommunifyItemBean
import com.cybetra.yami.ui.community.nine.ZoomMediaLoader
import com.cybetra.yami.ui.community.nine.imp.IThumbViewInfo
import com.cybetra.yami.ui.community.nine.view.BasePhotoFragment
import com.cybetra.yami.ui.community.nine.view.PhotoViewPager
import com.cybetra.yami.ui.community.nine.widget.SmoothImageView
import com.cybetra.yami.ui.community.presenter.PreviewDynamicImagePresenter
import com.cybetra.yami.ui.community.view.DynamicLikeView
import com.cybetra.yami.ui.home.bean.ChatUpBean
import com.cybetra.yami.ui.msg.bean.GiftAnimationBean
import com.cybetra.yami.ui.msg.widget.ChatSendGiftDispatchView

import com.quatatec.lib_component_common.util.EventBusPoster

import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

class PreviewDynamicImageActivity : FragmentActivity(), PreviewDynamicImageContract.View2 {
    /**
     * Post bean from the "dy_info" extra; the like and detail callbacks change it in place, and
     * its goodStatus is read again on every like click.
     */
    private var mCommunifyItemBean: CommunifyItemBean? = null

    /**
     * Image infos from the "imagePaths" extra; when this is null, iniFragment finishes the
     * activity, and onDestroy clears it.
     */
    private var imgUrls: MutableList<IThumbViewInfo>? = null
    /**
     * Starting page from the "position" extra, or -1 when absent; with -1 no fragment is marked as
     * the entry image, and the first indicator shows "0/n".
     */
    private var currentIndex = 0
    private var viewPager: PhotoViewPager? = null
    /**
     * One fragment per image in the same order, so pager index i is image i; onDestroy sets this
     * to null, after which the adapter reports zero pages.
     */
    private var fragments: MutableList<BasePhotoFragment>? = ArrayList()
    /**
     * Guards transformOut, so a second back press during the exit animation does not start it
     * again.
     */
    private var isTransformOut = false

    private var mSourePage: String? = null
    private var mPresenter: PreviewDynamicImagePresenter? = null
    private var giftView: ChatSendGiftDispatchView? = null
    /**
     * Page tag passed to the chat-up popup and to conversation navigation.
     */
    private val currentPage = "dynamic_picture"


    private fun initData() {
        imgUrls = intent.getParcelableArrayListExtra<IThumbViewInfo>("imagePaths")
        currentIndex = intent.getIntExtra("position", -1)
        mSourePage = intent.getStringExtra("sourcePage")
        // The dy_info extra is required, because this non-null cast throws when it is absent.
        mCommunifyItemBean = intent.getSerializableExtra("dy_info") as CommunifyItemBean

        try {
            // Sets the shared SmoothImageView animation duration before any photo fragment is
            // created.
            SmoothImageView.setDuration(300)
            // A missing or unusable "className" extra makes this cast throw, and the catch then
            // builds plain BasePhotoFragment pages instead.
            val clz = intent.getSerializableExtra("className") as Class<out BasePhotoFragment>
            iniFragment(imgUrls, currentIndex, clz)
        } catch (e: Exception) {
            iniFragment(imgUrls, currentIndex, BasePhotoFragment::class.java)
        }
        // The presenter is created after the fragments, and the detail query only refreshes the
        // attention field of the bean (see queryArticleDetailSuccess).
        mPresenter = PreviewDynamicImagePresenter()
        mPresenter?.attachView(this)
        mPresenter?.mContext = this
        mPresenter?.queryArticleDetail(mCommunifyItemBean?.articleId)
    }

    @SuppressLint("StringFormatMatches")
    private fun initView() {
        viewPager = findViewById(R.id.viewPager)
        val adapter = PhotoPagerAdapter(supportFragmentManager)
        viewPager?.let { pager ->
            pager.adapter = adapter
            pager.currentItem = currentIndex
            // Keeps up to three pages on each side of the current one alive, so their zoom state
            // can be reset below.
            pager.offscreenPageLimit = 3
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // The argument carries the new scroll state; when it becomes idle, the page now
                // showing gets changeBackground(1).
                override fun onPageScrollStateChanged(positionOffsetPixels: Int) {
                    if (positionOffsetPixels == ViewPager.SCROLL_STATE_IDLE && imgUrls != null && viewPager != null) {
                        val currentItem = viewPager!!.currentItem
                        if (currentItem < adapter.count) {
                            val fragment = adapter.getItem(currentItem) as BasePhotoFragment
                            if (fragment.isAdded) {
                                fragment.changeBackground(1)
                            }
                        }
                    }
                    if (viewPager == null || imgUrls == null) {
                        return
                    }
                    // On every scroll-state change, each added page other than the current one
                    // that is still zoomed is reset, so returning to it shows it unzoomed.
                    for (i in 0 until adapter.count) {
                        val fragment = adapter.getItem(i) as BasePhotoFragment
                        if (fragment.isAdded && fragment.isZoomed() && i != viewPager!!.currentItem) {
                            fragment.resetZoom()
                        }
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // The indicator is 1-based: selecting position 2 out of 5 images shows "3/5".
                override fun onPageSelected(position: Int) {
                    val size = imgUrls?.size?:0
                    updateIndecatorNumberView(position + 1, size)
                    if (viewPager == null) {
                        return
                    }
                    for (i in 0 until adapter.count) {
                        val fragment = adapter.getItem(i) as BasePhotoFragment
                        if (fragment.isAdded && fragment.isZoomed() && i != position) {
                            fragment.resetZoom()
                        }
                    }
                }
            })
            // Runs after the first layout pass and calls transformIn on each added fragment,
            // passing true only for the current page. It then removes itself, so the entry
            // animation plays once.
            pager.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (viewPager == null) {
                        return
                    }

                    for (i in 0 until adapter.count) {
                        val fragment = adapter.getItem(i) as BasePhotoFragment
                        if (fragment.isAdded) {
                            fragment.transformIn(pager.currentItem == i)
                        }
                    }
                    viewPager?.viewTreeObserver?.removeGlobalOnLayoutListener(this)
                }
            })
        }
        // The back arrow calls exit directly, so it skips the photo transform-out that the system
        // back press plays.
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener { exit() }
        findViewById<ImageView>(R.id.iv_more)?.setOnClickListener {
        }
        // The first total comes from the bean's url list, while later updates in onPageSelected
        // use the size of imgUrls.
        updateIndecatorNumberView(currentIndex + 1, mCommunifyItemBean?.url?.size?:0)
        findViewById<DynamicLikeView>(R.id.tv_zan_number)?.let {
            // Each click reads the current status and sends its opposite: 0 if liked, 1 otherwise.
            val isZan = mCommunifyItemBean?.goodStatus == 1
            // The initial like state is shown without animation (false); onSetGoodDynamicSuccess
            // later passes true.
            val count = mCommunifyItemBean?.goodNum ?: 0
            it.setupLikeInfo(isZan, count, false)
            it.setOnClickListener{
                val liked = mCommunifyItemBean?.goodStatus == 1
                mPresenter?.setGoodDynamic(mCommunifyItemBean?.articleId, if (liked) 0 else 1)
            }
        }
        findViewById<RelativeLayout>(R.id.rl_chatup)?.let {
            // On the viewer's own post the button becomes INVISIBLE, which keeps its layout space
            // but takes no touches.
            if (mCommunifyItemBean?.customerId == UserUtils.getCustomerId()) {
                it.visibility = View.INVISIBLE
            } else {
                it.visibility = View.VISIBLE
                //点击chat up按钮
                it.setOnTouchListener(object : View.OnTouchListener {
                    // Acts only on ACTION_UP, passing the raw screen coordinates of the release
                    // point to the popup. The presenter's chatUp runs only when the popup callback
                    // delivers a non-null bean.
                    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                        //点击
                        if (motionEvent.action == MotionEvent.ACTION_UP && mCommunifyItemBean != null) PreChatUpUtils.showPreChatUp(
                            mSourePage,
                            mCommunifyItemBean,
                            SourceType.SCREEN,
                            currentPage,
                            ChatNavigator.ChatSource.ChatSource_Dynamic_Square,
                            motionEvent.rawX,
                            motionEvent.rawY
                        ) { chatUpBean ->
                            chatUpBean?.let {
                                mPresenter!!.chatUp(
                                    chatUpBean,
                                    mCommunifyItemBean,
                                    ChatNavigator.ChatSource.ChatSource_Dynamic_Square,
                                    mCommunifyItemBean!!.chatHouseId
                                )
                            }
                        }
                        // Returning true consumes every touch event, so no click listener on this
                        // view would fire.
                        return true
                    }
                })
            }
        }
    }

    override fun getSourcePage(): String {
        return ""
    }

    /**
     * Only the attention field is copied from the fresh detail; every other field keeps its value
     * from the intent.
     */
    override fun queryArticleDetailSuccess(itemBean: CommunifyItemBean?) {
        mCommunifyItemBean?.attention = itemBean?.attention
    }

    override fun queryArticleDetailFail(code: Int) {
    }

    /**
     * Disables the pager so it stops taking swipes, then plays the current fragment's exit
     * animation, which finishes through exit, and hides the cl_content overlay. When the current
     * index has no image, for example with an empty list, it exits at once.
     */
    fun transformOut() {
        if (isTransformOut) {
            return
        }
        viewPager?.isEnabled = false
        isTransformOut = true
        val currentItem = viewPager?.currentItem ?: 0
        if (currentItem < (imgUrls?.size?:0)) {
            val fragment = fragments?.get(currentItem)
            fragment?.changeBackground(0)
            fragment?.transformOut{ exit() }
            findViewById<ConstraintLayout>(R.id.cl_content)?.visibility = View.INVISIBLE
        } else {
            exit()
        }
    }

    /**
     * Clears the static listener on BasePhotoFragment on every finish path before the activity
     * closes.
     */
    override fun finish() {
        // clear the static reference held by BasePhotoFragment
        BasePhotoFragment.listener = null
        super.finish()
    }

    override fun onBackPressed() {
        transformOut()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData must run before initView, because the adapter created there reads the fragments
        // list; when iniFragment calls finish, the layout is still inflated.
        initData()
        setContentView(R.layout.activity_image_preview_photo)
        initView()
    }


    /**
     * Zero enter and exit animations after finish, so only the fragment's own transform-out is
     * visible.
     */
    private fun exit() {
        finish()
        overridePendingTransition(0, 0)
    }


    override fun onDestroy() {
        // Releases the image loader's memory cache, then detaches the adapter and drops the pager
        // and both lists.
        ZoomMediaLoader.getInstance().loader.clearMemory(this)
        viewPager?.let { pager ->
            pager.adapter = null
            pager.release()
            pager.removeAllViews()
        }
        viewPager = null
        fragments?.clear()
        fragments = null
        imgUrls?.clear()
        imgUrls = null
        super.onDestroy()
    }

    override fun onAttentionUserSuccess() {
    }

    /**
     * Never creates fragments itself: getItem returns the stored instance at that index, and the
     * count follows the list, which is zero once it is null.
     */
    inner class PhotoPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments!![position]
        }

        override fun getCount(): Int {
            return fragments?.size?:0
        }
    }


    /**
     * Adds one fragment per image and marks only the one at the given position as the entry image.
     * Each fragment reads isSingleFling, isDrag and sensitivity, which default to false, false and
     * 0.24. A null list finishes the activity instead.
     */
    protected fun iniFragment(
        imagePaths: List<IThumbViewInfo>?,
        position: Int,
        clz: Class<out BasePhotoFragment>?
    ) {
        if (imagePaths != null) {
            for (i in imagePaths.indices) {
                fragments?.add(
                    BasePhotoFragment.getInstance(
                        clz,
                        imagePaths[i],
                        position == i,
                        intent.getBooleanExtra("isSingleFling", false),
                        intent.getBooleanExtra("isDrag", false),
                        intent.getFloatExtra("sensitivity", 0.24f)
                    )
                )
            }
        } else {
            finish()
        }
    }

    /**
     * Writes "current/total", for example "1/4".
     */
    private fun updateIndecatorNumberView(currentNumber: Int, total: Int) {
        findViewById<TextView>(R.id.preview_image_tv_indicator)?.text = "$currentNumber/$total"

    }



    /**
     * Stores the new status, so the next like click sends the opposite value. It then redraws the
     * like view with the server's count, animated, and posts the updated bean so other screens can
     * sync.
     */
    override fun onSetGoodDynamicSuccess(isZan: Boolean, data: CommunifyItemBean) {
        mCommunifyItemBean?.goodStatus = if (isZan) 1 else 0
        findViewById<DynamicLikeView>(R.id.tv_zan_number)?.setupLikeInfo(isZan, data.goodNum?:0, true)
        EventBusPoster.post("EVENT_DYNAMIC_SET_GOOD_CHANGE", data)
    }

    /**
     * Does nothing unless a chat-up bean came back. Otherwise it marks the post as chatted-up and
     * broadcasts it, creates the gift view once over the whole fl_animate frame (-1 is
     * MATCH_PARENT), queues the gift animation with the bean's static icon, and then sends the
     * chat-up text.
     */
    override fun chatUpSuccess(data: CommunifyItemBean, chatUpBean: ChatUpBean?) {
        if (chatUpBean != null) {
            //赠品动画
            data.chatUpStatus = 1
            EventBusPoster.post("EVENT_DYNAMIC_CHAT_UP_CHANGE", data)
            if (giftView == null) {
                giftView = ChatSendGiftDispatchView(this)
                findViewById<FrameLayout>(R.id.fl_animate)?.addView(giftView,-1,-1)
            }
            //1、动画
            val giftResult = GiftAnimationBean()
            giftResult.url = chatUpBean.staticIcon
            findViewById<FrameLayout>(R.id.fl_animate)?.let { giftResult.layout = it }
            giftResult.type = 4640
            giftView?.enqueueGift(giftResult)
            //2、消息
            sendChatUpMessage(data,chatUpBean)
        }

    }

    /**
     * Sends the chat-up content as a private text message to the post's author; all three send
     * callbacks are empty, so the outcome is not acted on.
     */
    private fun sendChatUpMessage(data: CommunifyItemBean,chatUpBean: ChatUpBean?) {
        val message = ChatInfoHelper.createTextMessage(Conversation.ConversationType.PRIVATE, data.customerId, null, chatUpBean?.content)
        ChatInfoHelper.sendMessage(Conversation.ConversationType.PRIVATE, message, object : IRongCallback.ISendMessageCallback {
            override fun onAttached(p0: Message?) {
            }

            override fun onSuccess(p0: Message?) {
            }

            override fun onError(p0: Message?, p1: RongIMClient.ErrorCode?) {
            }
        })
    }

    /**
     * Opens a chat with the post's author, using a fixed placeholder name when nickName is null
     * and an empty avatar url when headUrl is null.
     */
    override fun gotoConversation(data: CommunifyItemBean) {
        ChatNavigator.startConversation(
            this@PreviewDynamicImageActivity,
            data.nickName?:"未知用户",
            data.customerId,
            data.headUrl?:"",
            currentPage
        )
    }

    override fun stopLoading() {
    }

    override fun showLoading(type: String?) {
    }

    override fun showErrorMsg(msg: String?, type: String?) {
    }
}
