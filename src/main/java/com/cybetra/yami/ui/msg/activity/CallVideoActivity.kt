/*
 * Runs one video call screen through its phases. onInitializeView reads the call bean, call type
 * and offline flag from the launch intent, resolves the other party and hands the call to the
 * presenter. The integer callType picks which avatars, texts and buttons show: 0 is the caller
 * waiting, 1 is an incoming invitation, and 2 and 3 are in-call. The presenter can change callType
 * through setCallType and redraw parts of the screen through resetView(type, isOpen) and the Zego
 * callbacks startPreview and startPlayingStream, which bind the two TextureViews to engine
 * canvases. Gift animations are queued into a dispatch view created on first use, and the engine
 * is destroyed in onDestroy.
 */
package com.cybetra.yami.ui.msg.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.garrolia.pick.im.model.privatechat.UserEntity
import com.opensource.svgaplayer.SVGAImageView
import com.quatatec.lib_component_common.widget.DynamicImageView
import com.cybetra.yami.R
import com.cybetra.yami.chat.message.RongImHelper
import com.cybetra.yami.chat.contract.CallVideoContract
import com.cybetra.yami.gift.svga.ImageLoader
import com.cybetra.yami.chat.message2.VideoCallPresenter as CallVideoPresenter
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.utils.ClickableTextHelper
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.common.utils.UserSession
import com.cybetra.yami.ui.msg.bean.GiftAnimationBean
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean
import com.cybetra.yami.ui.msg.plugins.media.callkit.MediaCallKit
import com.cybetra.yami.ui.msg.widget.ChatSendGiftDispatchView
import com.cybetra.yami.ui.msg.widget.RoundRectOutlineProvider
import com.cybetra.yami.ui.user.bean.User
import im.zego.effects.ZegoEffects
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas

/**
 * 视频通话页
 */
class CallVideoActivity : BaseActivity<CallVideoPresenter>(), CallVideoContract.View {
    /**
     * Holds the camera state codes that resetView(type, isOpen) switches on, and the launch entry
     * point.
     */
    companion object Launcher {
        /**
         * These codes are matched against the type argument of resetView, not against callType. So
         * 3 here and callType 3 never meet even though they share a number.
         */
        private const val CAMERA_TOGGLE_RIGHT_STATE = 3
        private const val CAMERA_TOGGLE_CENTER_TOP_STATE = 4
        private const val CAMERA_CHANGE_LEFT_STATE = 5
        private const val CAMERA_OFF_REMOTE_STATE = 6
        private const val CAMERA_ON_REMOTE_STATE = 7

        /**
         * Does nothing when context is null. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context,
         * such as the application or a service, start the screen. The three extra keys must match
         * the ones onInitializeView reads back.
         */
        fun start(
            context: Context?,
            call: MakePhoneCallBean?,
            type: Int,
            isOffline: Boolean
        ) {
            if (context != null) {
                val intent = Intent(context, CallVideoActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("video_call_info", call)
                intent.putExtra("call_type", type)
                intent.putExtra("is_offline", isOffline)
                context.startActivity(intent)
            }
        }
    }

    /**
     * 0 主叫等待接听, 1 被叫来电, 2、3 通话中
     */
    internal var callType = 0
    /**
     * 是否离线消息
     */
    private var isOffLine = false
    /**
     * Flipped by closeOtherAllView. setTime also reads it so that a timer tick does not bring back
     * a timer the user has hidden.
     */
    private var isCloseOtherAllView = false

    /**
     * 是否已打开摄像头
     */
    private var mOpenCamera = true
    internal var callBean: MakePhoneCallBean? = null

    private val mHandler = Handler(Looper.getMainLooper())
    private var targetUser: UserEntity? = null

    //gift
    private var giftView: ChatSendGiftDispatchView? = null

    /**
     * The same trigger does different things as callType changes. At 0 it calls
     * onRemoteStream(order, true); at 1 it joins the room; at 2 it sends a hangup carrying the
     * current customer id; at 3 it ends the call. Any other value does nothing.
     */
    internal fun callVideo() {
        when (callType) {
            0 -> mPresenter?.onRemoteStream(callBean?.orderNumber, true)
            1 -> mPresenter?.joinRoom(callBean?.orderNumber)
            2 -> mPresenter?.sendHangup(
                UserSession.getCustomerId(),
                callBean?.orderNumber,
                0,
                true
            )
            3 -> mPresenter?.endCall()
        }
    }

    /**
     * Each call flips the flag. The first call hides the three control pairs and the timer, and
     * the next call shows them again. The video TextureViews are left as they are.
     */
    internal fun closeOtherAllView() {
        isCloseOtherAllView = !isCloseOtherAllView
        val visibility = if (isCloseOtherAllView) View.GONE else View.VISIBLE
        findViewById<ImageView?>(R.id.iv_left)?.visibility = visibility
        findViewById<TextView?>(R.id.tv_left)?.visibility = visibility
        findViewById<ImageView?>(R.id.iv_center)?.visibility = visibility
        findViewById<TextView?>(R.id.tv_center)?.visibility = visibility
        findViewById<ImageView?>(R.id.iv_right)?.visibility = visibility
        findViewById<TextView?>(R.id.tv_right)?.visibility = visibility
        findViewById<TextView?>(R.id.tv_time)?.visibility = visibility
    }

    /**
     * Swaps the avatar layout for the in-call video layout and hides the centre-top camera toggle.
     * Icons and texts for the left, centre and right buttons are set afterwards by the caller.
     */
    private fun showView23() {
        findViewById<DynamicImageView?>(R.id.div_caller)?.visibility = View.GONE
        findViewById<TextureView?>(R.id.remote_view)?.visibility = View.VISIBLE
        findViewById<TextureView?>(R.id.local_view)?.visibility = View.VISIBLE
        findViewById<ImageView?>(R.id.iv_left)?.visibility = View.VISIBLE
        findViewById<TextView?>(R.id.tv_left)?.visibility = View.VISIBLE
        findViewById<TextView?>(R.id.tv_time)?.visibility = View.VISIBLE
        findViewById<ImageView?>(R.id.iv_center_top)?.visibility = View.GONE
        findViewById<TextView?>(R.id.tv_center_top)?.visibility = View.GONE
    }

    /**
     * Sets up the screen for the current callType. Types 0 and 1 start from the resetView()
     * baseline. Types 2 and 3 skip that baseline and switch straight to the video layout. Any
     * other value changes nothing.
     */
    private fun showViewForType() {
        when (callType) {
            0 -> {
                // resetView() never touches iv_center_top or tv_center_top, so each branch sets
                // that pair itself: it is hidden for the caller and shown for the callee.
                resetView()
                findViewById<ImageView?>(R.id.iv_center_top)?.visibility = View.GONE
                findViewById<TextView?>(R.id.tv_center_top)?.visibility = View.GONE
                findViewById<DynamicImageView?>(R.id.div_caller)
                    ?.loadImage(
                        targetUser?.portrait,
                        R.drawable.shape_avatar_default,
                        R.drawable.shape_avatar_default
                    )
                findViewById<TextView?>(R.id.tv_nickname)?.text = targetUser?.name
                findViewById<TextView?>(R.id.tv_tips)?.text =
                    getString(R.string.video_calling)
                val currentUser: User? = UserSession.getCurrentUser()
                // The other party's portrait goes into the large iv_avatar and the signed-in
                // user's head into iv_called. Branch 1 makes the same two loads but passes 10f
                // instead of 1f as the last argument of loadBitmapUrl.
                ImageLoader.loadBitmapUrl(
                    mContext,
                    targetUser?.portrait,
                    findViewById<ImageView?>(R.id.iv_avatar),
                    10,
                    1f
                )
                ImageLoader.loadRoundedUrl(
                    mContext,
                    findViewById<ImageView?>(R.id.iv_called),
                    currentUser?.headUrl,
                    10f
                )

                // For the caller, the right button offers to turn the camera off and the centre
                // button cancels the call.
                findViewById<ImageView?>(R.id.iv_right)
                    ?.setImageResource(R.drawable.calling_camera_turn_off)
                findViewById<TextView?>(R.id.tv_right)?.text =
                    getString(R.string.camera_turn_off)
                findViewById<TextView?>(R.id.tv_center)?.text =
                    getString(R.string.dialog_cancel)
            }

            1 -> {
                resetView()
                findViewById<ImageView?>(R.id.iv_center_top)?.visibility = View.VISIBLE
                findViewById<TextView?>(R.id.tv_center_top)?.visibility = View.VISIBLE

                findViewById<DynamicImageView?>(R.id.div_caller)
                    ?.loadImage(targetUser?.portrait)
                findViewById<TextView?>(R.id.tv_nickname)?.text = targetUser?.getUserName()
                findViewById<TextView?>(R.id.tv_tips)?.text =
                    getString(R.string.video_calling_invitation)

                ImageLoader.loadRoundedUrl(
                    mContext,
                    findViewById<ImageView?>(R.id.iv_called),
                    UserSession.getCurrentUser().headUrl,
                    10f
                )
                ImageLoader.loadBitmapUrl(
                    mContext,
                    targetUser?.portrait,
                    findViewById<ImageView?>(R.id.iv_avatar),
                    10,
                    10f
                )

                // For the callee, the centre button hangs up and the right button answers.
                findViewById<TextView?>(R.id.tv_center)?.text =
                    getString(R.string.call_hang_up)

                findViewById<ImageView?>(R.id.iv_right)
                    ?.setImageResource(R.drawable.msg_chat_voice_turn_on)
                findViewById<TextView?>(R.id.tv_right)?.text =
                    getString(R.string.call_answer)
            }

            // No baseline reset here. The only state read is mOpenCamera, which chooses the
            // camera-change icon.
            2, 3 -> {
                showView23()
                if (mOpenCamera) {
                    findViewById<ImageView?>(R.id.iv_left)
                        ?.setImageResource(R.drawable.calling_camera_change)
                } else {
                    findViewById<ImageView?>(R.id.iv_left)
                        ?.setImageResource(R.drawable.calling_camera_change_not)
                }
                findViewById<ImageView?>(R.id.iv_right)
                    ?.setImageResource(R.drawable.calling_gift)
                findViewById<TextView?>(R.id.tv_right)?.text =
                    getString(R.string.gifts)
                findViewById<TextView?>(R.id.tv_center)?.text =
                    getString(R.string.call_video_hang_up)
            }

            else -> {}
        }
    }

    /**
     * Pre-connection baseline. Avatar, nickname, tips and iv_called are shown, with the centre and
     * right controls. The left controls, timer, gift views and local_view are GONE. remote_view is
     * INVISIBLE rather than GONE, so it keeps its layout space. This private no-argument method is
     * separate from the contract's resetView(type, isOpen).
     */
    private fun resetView() {
        findViewById<ImageView?>(R.id.iv_avatar)?.visibility = View.VISIBLE
        findViewById<DynamicImageView?>(R.id.div_caller)?.visibility = View.VISIBLE
        findViewById<TextView?>(R.id.tv_nickname)?.visibility = View.VISIBLE
        findViewById<TextView?>(R.id.tv_tips)?.visibility = View.VISIBLE

        findViewById<ImageView?>(R.id.iv_called_shadow)?.visibility = View.VISIBLE
        findViewById<ImageView?>(R.id.iv_called)?.visibility = View.VISIBLE
        findViewById<TextureView?>(R.id.remote_view)?.visibility = View.INVISIBLE
        findViewById<Group?>(R.id.group_close_camera)?.visibility = View.GONE

        findViewById<ImageView?>(R.id.iv_left)?.visibility = View.GONE
        findViewById<ImageView?>(R.id.iv_center)?.visibility = View.VISIBLE
        findViewById<ImageView?>(R.id.iv_right)?.visibility = View.VISIBLE
        findViewById<TextView?>(R.id.tv_center)?.visibility = View.VISIBLE
        findViewById<TextView?>(R.id.tv_left)?.visibility = View.GONE
        findViewById<TextView?>(R.id.tv_right)?.visibility = View.VISIBLE
        findViewById<TextView?>(R.id.tv_time)?.visibility = View.GONE
        findViewById<View?>(R.id.view_fragment)?.visibility = View.GONE
        findViewById<FrameLayout?>(R.id.fl_gift)?.visibility = View.GONE
        findViewById<SVGAImageView?>(R.id.svg_gift)?.visibility = View.GONE
        findViewById<TextureView?>(R.id.local_view)?.visibility = View.GONE
    }

    /**
     * remote_view carries the local camera preview (see startPreview). When open, the preview
     * shows, iv_called is hidden and the close-camera group is removed. When closed, the preview
     * is hidden without losing its space, and iv_called and the group show in its place.
     */
    private fun updateCameraVisibility(isOpen: Boolean) {
        findViewById<Group?>(R.id.group_close_camera)?.visibility =
            if (isOpen) View.GONE else View.VISIBLE
        findViewById<TextureView?>(R.id.remote_view)?.visibility =
            if (isOpen) View.VISIBLE else View.INVISIBLE
        findViewById<ImageView?>(R.id.iv_called)?.visibility =
            if (isOpen) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Shows the notice and makes the now_words part of the call_video_not_enough_coin text
     * clickable through RechargeClickListener.
     */
    override fun setNotEnoughCoin() {
        findViewById<TextView?>(R.id.tv_not_enough_coin)?.visibility = View.VISIBLE
        ClickableTextHelper.makeClickableText(
            mContext,
            getString(R.string.call_video_not_enough_coin),
            findViewById<TextView?>(R.id.tv_not_enough_coin),
            getString(R.string.now_words),
            RechargeClickListener(this)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_call_video
    }

    /**
     * Each listener is built with this activity. The comments above iv_left, iv_center and
     * iv_right say which buttons they are; the other listeners are attached as their names stand.
     */
    public override fun onInitializeViewListener() {
        super.onInitializeViewListener()
        //左侧切换摄像头
        findViewById<ImageView?>(R.id.iv_left)?.setOnClickListener(LocalViewClickListener(this))
        //中间挂断
        findViewById<ImageView?>(R.id.iv_center)?.setOnClickListener(HangupClickListener(this))
        findViewById<ImageView?>(R.id.iv_called)?.setOnClickListener(EndCallClickListener(this))
        //礼物 关闭
        findViewById<ImageView?>(R.id.iv_right)?.setOnClickListener(
            CallControlClickListener(this)
        )
        findViewById<View?>(R.id.view_fragment)?.setOnClickListener(
            CloseFragmentClickListener(this)
        )
        findViewById<ImageView?>(R.id.iv_center_top)?.setOnClickListener(
            SwitchCameraClickListener(this)
        )
        findViewById<TextureView?>(R.id.local_view)?.setOnClickListener(
            ToggleMuteClickListener(this)
        )
        findViewById<ImageView?>(R.id.iv_close_camera)?.setOnClickListener(
            MicToggleClickListener(this)
        )
        findViewById<TextureView?>(R.id.remote_view)?.setOnClickListener(
            SpeakerToggleClickListener(this)
        )

        // Setting any click listener makes the notice clickable. Taps on it are then consumed and
        // do not reach the views beneath.
        findViewById<TextView?>(R.id.tv_not_enough_coin)?.setOnClickListener(
            NoOpClickListener
        )
    }

    override fun initPresenter() {
    }

    /**
     * After the base loading, passes false, the application and null to
     * MediaCallKit.updateVideoCallSession.
     */
    override fun loadData() {
        super.loadData()
        MediaCallKit.updateVideoCallSession(
            false,
            this.application,
            null
        )
    }

    /**
     * The order matters. attachView runs first so that presenter callbacks have a view. The extras
     * are read next, then targetUser is resolved before showViewForType loads its portrait and
     * name. initialize runs last.
     */
    override fun onInitializeView() {
        setStatusBarVisibility(View.GONE)
        mPresenter?.attachView(this)

        callType = intent.getIntExtra("call_type", 0)
        callBean = intent.getSerializableExtra("video_call_info") as MakePhoneCallBean
        isOffLine = intent.getBooleanExtra("is_offline", false)

        val userId: String?
        when (callType) {
            0 -> {
                // The caller looks the callee up by receiverId. A missing bean gives an empty id.
                userId = if (callBean == null) "" else callBean!!.receiverId.toString()

                targetUser = RongImHelper.findUserEntity(userId)
            }

            // The callee does no lookup. It builds the caller's entity from the initiative fields
            // carried in the bean.
            1 -> {
                targetUser = UserEntity()
                targetUser?.userId =
                    if (callBean == null) "" else callBean!!.initiativeId.toString()
                targetUser?.name = callBean?.initiativeNickName
                targetUser?.portrait = callBean?.initiativeHeadUrl
            }

            else -> {}
        }
        // For types 2 and 3, targetUser stays null. That is harmless, because the 2 and 3 branch
        // of showViewForType does not read it.
        mPresenter?.sendCallRequest(callType, callBean)
        showViewForType()
        // For an offline call, the presenter's countdown starts with true and 1000L.
        if (isOffLine) {
            mPresenter?.startCountDown(true, 1000L)
        }
        mPresenter?.initialize()
    }

    /**
     * Back does not finish the screen directly. It opens a dialog that cannot be dismissed, and
     * the finish choice goes to CallEndListener.
     */
    override fun onBackPressed() {
        DialogUtils.alertCommonDialogWithUnCancelable(
            mContext,
            "", getString(R.string.call_video_back_press),
            getString(R.string.dialog_cancel),
            getString(R.string.dialog_finish),
            CallEndListener(this)
        )
    }

    /**
     * The Zego engine is destroyed before super.onDestroy. The gift view's handler is released
     * only if giftAnimate ever created the view.
     */
    override fun onDestroy() {
        ZegoExpressEngine.destroyEngine(null)
        if (null != giftView) {
            giftView!!.releaseHandler()
        }
        super.onDestroy()
    }

    /**
     * Runs on every return to the foreground, not just the first start.
     */
    override fun onResume() {
        super.onResume()
        mPresenter!!.setCallWaiting(true)
    }

    /**
     * Visibility is reapplied on every tick. A hidden tv_time from resetView() therefore appears
     * with the first tick, unless closeOtherAllView has hidden it.
     */
    override fun setTime(time: String) {
        findViewById<TextView?>(R.id.tv_time)?.visibility =
            if (isCloseOtherAllView) View.GONE else View.VISIBLE
        findViewById<TextView?>(R.id.tv_time)?.text = time
    }

    /**
     * Only stores the value and redraws nothing. callVideo and the callType checks in
     * resetView(type, isOpen) and startPlayingStream pick up the new value.
     */
    override fun setCallType(type: Int) {
        callType = type
    }

    /**
     * The icon and title show the action the next tap would take. Example: type 3 with isOpen
     * false sets mOpenCamera to false and gives iv_right calling_camera_turn_on with
     * camera_turn_on. updateCameraVisibility(false) then hides remote_view and shows iv_called and
     * the close-camera group. Codes outside 3 to 7 only update mOpenCamera.
     */
    override fun resetView(type: Int, isOpen: Boolean) {
        mOpenCamera = isOpen
        //判断属于哪个状态，执行哪种操作
        val resId: Int =
            if (isOpen) R.drawable.calling_camera_turn_off else R.drawable.calling_camera_turn_on
        val title: String =
            getString(if (isOpen) R.string.camera_turn_off else R.string.camera_turn_on)

        when (type) {
            CAMERA_TOGGLE_RIGHT_STATE -> {
                findViewById<ImageView?>(R.id.iv_right)?.setImageResource(resId)
                findViewById<TextView?>(R.id.tv_right)?.text = title
                updateCameraVisibility(isOpen)
            }

            CAMERA_TOGGLE_CENTER_TOP_STATE -> {
                findViewById<ImageView?>(R.id.iv_center_top)?.setImageResource(resId)
                findViewById<TextView?>(R.id.tv_center_top)?.text = title
                updateCameraVisibility(isOpen)
            }

            // updateCameraVisibility(false) runs whatever isOpen is, so the preview is always
            // hidden first. Type 0 and type 1 then restore their turn-off button labels. Type 2
            // shows local_view. Type 3 hides iv_called and asks the presenter to start publishing.
            CAMERA_CHANGE_LEFT_STATE -> {
                updateCameraVisibility(false)
                findViewById<ImageView?>(R.id.iv_left)
                    ?.setImageResource(R.drawable.calling_camera_change)

                when (callType) {
                    0 -> {
                        findViewById<ImageView?>(R.id.iv_right)?.setImageResource(
                            R.drawable.calling_camera_turn_off
                        )
                        findViewById<TextView?>(R.id.tv_right)?.text =
                            getString(R.string.camera_turn_off)
                    }

                    1 -> {
                        findViewById<ImageView?>(R.id.iv_center_top)?.setImageResource(
                            R.drawable.calling_camera_turn_off
                        )
                        findViewById<TextView?>(R.id.tv_center_top)?.text =
                            getString(R.string.camera_turn_off)
                    }

                    2 -> {
                        findViewById<TextureView?>(R.id.local_view)?.visibility = View.VISIBLE
                    }

                    3 -> {
                        findViewById<ImageView?>(R.id.iv_called)?.visibility =
                            View.INVISIBLE
                        mPresenter?.startPublishing()
                    }
                }
            }

            // The preview is hidden and the user's own head is shown in iv_called. Only in-call
            // types 2 and 3 get the disabled camera-change icon.
            CAMERA_OFF_REMOTE_STATE -> {
                findViewById<Group?>(R.id.group_close_camera)?.visibility =
                    View.VISIBLE
                findViewById<ImageView?>(R.id.iv_called)?.visibility = View.VISIBLE

                findViewById<TextureView?>(R.id.remote_view)?.visibility =
                    View.INVISIBLE

                if (callType == 2 || callType == 3) {
                    findViewById<ImageView?>(R.id.iv_left)?.setImageResource(
                        R.drawable.calling_camera_change_not
                    )
                }

                ImageLoader.loadBitmapUrl(
                    mContext,
                    UserSession.getCurrentUser().headUrl,
                    findViewById<ImageView?>(R.id.iv_called),
                    10,
                    10f
                )
            }

            // Reverses the remote-off state. Types 0 and 1 relabel their toggle to camera_turn_on.
            // Types 2 and 3 change visibility only.
            CAMERA_ON_REMOTE_STATE -> {
                findViewById<Group?>(R.id.group_close_camera)?.visibility =
                    View.GONE
                findViewById<ImageView?>(R.id.iv_called)?.visibility = View.INVISIBLE
                findViewById<TextureView?>(R.id.remote_view)?.visibility = View.VISIBLE
                when (callType) {
                    0 -> {
                        findViewById<ImageView?>(R.id.iv_right)?.setImageResource(
                            R.drawable.calling_camera_turn_on
                        )
                        findViewById<TextView?>(R.id.tv_right)?.text =
                            getString(R.string.camera_turn_on)
                    }

                    1 -> {
                        findViewById<ImageView?>(R.id.iv_center_top)?.setImageResource(
                            R.drawable.calling_camera_turn_on
                        )
                        findViewById<TextView?>(R.id.tv_center_top)?.text =
                            getString(R.string.camera_turn_on)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * A null bean is ignored. The first call creates the dispatch view, gives it svg_gift, and
     * adds it at full size to frameLayoutContent. Later calls reuse it. If cl_root is found, it is
     * attached to the bean before the bean is queued.
     */
    override fun giftAnimate(bean: GiftAnimationBean?) {
        if (null == bean) {
            return
        }
        if (null == giftView) {
            giftView =
                ChatSendGiftDispatchView(mContext)
            giftView?.playSvga(findViewById<SVGAImageView?>(R.id.svg_gift))
            val post = frameLayoutContent
            post.addView(giftView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        if (null != (findViewById<ConstraintLayout?>(R.id.cl_root))) {
            bean.layout = findViewById<ConstraintLayout?>(R.id.cl_root)
        }
        giftView?.enqueueGift(bean)
    }

    /**
     * Only DISABLE counts as camera off. Every other state, null included, shows local_view and
     * hides the avatar.
     */
    override fun onRemoteCameraStateUpdate(state: ZegoRemoteDeviceState?) {
        if (state == ZegoRemoteDeviceState.DISABLE) {
            findViewById<TextView?>(R.id.tv_other_close_camera)?.visibility =
                View.VISIBLE
            findViewById<TextureView?>(R.id.local_view)?.visibility = View.GONE
            findViewById<ImageView?>(R.id.iv_avatar)?.visibility = View.VISIBLE
        } else {
            findViewById<TextView?>(R.id.tv_other_close_camera)?.visibility =
                View.GONE
            findViewById<TextureView?>(R.id.local_view)?.visibility = View.VISIBLE
            findViewById<ImageView?>(R.id.iv_avatar)?.visibility = View.GONE
        }
    }

    /**
     * 开启预览, 视频流传素到Zego
     */
    override fun startPreview(mEngine: ZegoExpressEngine?, isOpenCamera: Boolean) {
        // The preview is bound to remote_view, not local_view. ASPECT_FILL fills the view and
        // crops any overflow. clipToOutline is what makes the 20f rounded outline actually clip
        // the video.
        findViewById<TextureView?>(R.id.remote_view)?.visibility = View.VISIBLE
        findViewById<ImageView?>(R.id.iv_called)?.visibility =
            View.INVISIBLE

        val previewCanvas = ZegoCanvas(findViewById<TextureView?>(R.id.remote_view))
        previewCanvas.viewMode = ZegoViewMode.ASPECT_FILL
        findViewById<TextureView?>(R.id.remote_view)?.outlineProvider =
            RoundRectOutlineProvider(20f)
        findViewById<TextureView?>(R.id.remote_view)?.clipToOutline = true
        mEngine?.startPreview(previewCanvas)
    }

    override fun startPlayingStream(
        streamID: String?,
        mEngine: ZegoExpressEngine?,
        isOpenCamera: Boolean
    ) {
        //显示出当前的视图
        findViewById<DynamicImageView?>(R.id.div_caller)?.visibility = View.GONE
        findViewById<TextView?>(R.id.tv_nickname)?.visibility = View.GONE
        findViewById<TextView?>(R.id.tv_tips)?.visibility = View.GONE
        findViewById<ImageView?>(R.id.iv_center_top)?.visibility = View.GONE
        findViewById<TextView?>(R.id.tv_center_top)?.visibility = View.GONE
        findViewById<ImageView?>(R.id.iv_left)?.visibility = View.VISIBLE

        if (mOpenCamera) {
            //默认切换图标为开启状态
            findViewById<ImageView?>(R.id.iv_left)?.setImageResource(
                R.drawable.calling_camera_change
            )
            findViewById<ImageView?>(R.id.iv_avatar)?.visibility = View.GONE

            //关闭按钮
            findViewById<Group?>(R.id.group_close_camera)?.visibility =
                View.GONE
        } else {
            //默认切换图标为未开启状态
            findViewById<ImageView?>(R.id.iv_avatar)?.visibility = View.VISIBLE

            findViewById<ImageView?>(R.id.iv_left)?.setImageResource(
                R.drawable.calling_camera_change_not
            )
            findViewById<TextView?>(R.id.tv_other_close_camera)?.visibility =
                View.VISIBLE

            //关闭按钮
            findViewById<Group?>(R.id.group_close_camera)?.visibility =
                View.VISIBLE
        }

        findViewById<TextView?>(R.id.tv_left)?.visibility = View.VISIBLE
        findViewById<ImageView?>(R.id.iv_center)?.visibility = View.VISIBLE
        findViewById<TextView?>(R.id.tv_center)?.visibility = View.VISIBLE
        findViewById<ImageView?>(R.id.iv_right)?.visibility = View.VISIBLE
        findViewById<TextView?>(R.id.tv_right)?.visibility = View.VISIBLE

        findViewById<ImageView?>(R.id.iv_right)?.setImageResource(R.drawable.calling_gift)
        findViewById<TextView?>(R.id.tv_right)?.text = getString(R.string.gifts)
        findViewById<TextView?>(R.id.tv_center)?.text =
            getString(R.string.call_video_hang_up)

        findViewById<SVGAImageView?>(R.id.svg_gift)?.visibility = View.VISIBLE

        // The other party's stream is played into local_view, with ASPECT_FILL and clipping. When
        // mEngine is null, the views have already switched to the in-call layout but no stream
        // plays.
        findViewById<TextureView?>(R.id.local_view)?.visibility = View.VISIBLE

        val playCanvas = ZegoCanvas(findViewById<TextureView?>(R.id.local_view))
        playCanvas.viewMode = ZegoViewMode.ASPECT_FILL
        findViewById<TextureView>(R.id.local_view)
            .clipToOutline = true
        mEngine?.startPlayingStream(streamID, playCanvas)
    }

    /**
     * Passes effects.initEnv the same value twice, computed from mContext and 300.0f. A null
     * effects skips the call.
     */
    override fun initEnv(effects: ZegoEffects?) {
        effects?.initEnv(
            com.aliyun.aliyunface.camera.a.d_2.a(mContext, 300.0f),
            com.aliyun.aliyunface.camera.a.d_2.a(mContext, 300.0f)
        )
    }
}
