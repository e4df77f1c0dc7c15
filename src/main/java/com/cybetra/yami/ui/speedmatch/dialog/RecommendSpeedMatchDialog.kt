/*
 * Shows a non-cancelable dialog that introduces one recommended user, with avatar, name, age,
 * distance and a looping video, and offers a video call to them. The user bean arrives through the
 * "info" argument set by newInstance; initializeKotlinView binds it to the views, starts playback
 * and reports an exposure event. The "go to video" click first rejects ongoing calls, then asks
 * the presenter to check call status, and the presenter answers through requestVideoCallSuccess or
 * gotoRecharge. A Handler timer started in initPresenter and the video player are both cleaned up
 * in onDestroy, and the shared resumed flag follows onResume and onDestroy.
 */
package com.cybetra.yami.ui.speedmatch.dialog

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.EmptyControlVideoView
import com.quatatec.lib_component_common.util.DistanceFormatter
import com.quatatec.lib_component_common.widget.DynamicImageView
import com.cybetra.yami.R
import com.cybetra.yami.helper.click.ClickFilter
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.common.utils.ScreenUtils
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.ui.app.App
import com.cybetra.yami.ui.msg.plugins.media.callkit.CallKitHelper
import com.cybetra.yami.ui.speedmatch.bean.VideoRecommendSpeedMatchUserBean
import com.cybetra.yami.ui.speedmatch.contract.RecommendSpeedMatchByVideoContract
import com.cybetra.yami.ui.speedmatch.presenter.RecommendSpeedMatchByVideoPresenter
import com.cybetra.yami.ui.user.fragment.dialog.RechargeDialogFragment
import org.json.JSONObject

/**
 * 视频弹窗.
 */
class RecommendSpeedMatchDialog : BaseDialogFragment<RecommendSpeedMatchByVideoPresenter>(),
    RecommendSpeedMatchByVideoContract.View, View.OnClickListener {
    /**
     * Holds the delayed AutoDismissTask so onDestroy can cancel it.
     */
    private var handler: Handler? = null
    private var userInfo: VideoRecommendSpeedMatchUserBean? = null
    /**
     * Passed as the page name to every statistics event and to the recharge dialog, so they share
     * one source label.
     */
    private var trackName: String = "dynamic_image_guidance_video_pop-up"
    /**
     * Kept as a field only so onDestroy can release the player created in initializeKotlinView.
     */
    private var videoPlayer: EmptyControlVideoView? = null

    override fun setLayoutId(): Int {
        return R.layout.dialog_recommend_speed_match_layout
    }

    override fun initializeView(view: View) {

    }

    override fun initPresenter() {
        presenter.attachView(this)
        // The host activity must be a BaseActivity, otherwise this cast throws ClassCastException.
        presenter.attachActivity((activity as BaseActivity<out BasePresenter<*>>))
        handler = Handler()
        // 180000 ms is three minutes after the presenter is set up.
        handler?.postDelayed(AutoDismissTask(this), 180000L)
    }

    override fun loadData() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogStyle(0, R.style.custom_dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag lives in the companion, so it is shared by every instance, and the last
        // instance destroyed sets it to false.
        resumed = false
        val videoView = videoPlayer
        if (videoView != null) {
            videoView.release()
        }
        // Passing null removes every pending callback and message, including the auto-dismiss
        // task, so it cannot run on a destroyed fragment.
        handler.let {
            it?.removeCallbacksAndMessages(null)
        }
    }

    override fun onStart() {
        super.onStart()
        val window = obtainDialog()?.window
        if (window != null) {
            // The width is about 92.5% of the screen, so a 1080 px wide screen gives (1080 ×
            // 0.9253333).toInt() = 999 px.
            window.setLayout(
                (ScreenUtils.getScreenWidth(window.context) * 0.9253333f).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        // With cancel and outside touch disabled, the dialog closes only through the close button
        // or calls to dismissDialog.
        obtainDialog()?.let {
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun initializeKotlinView(rootView: View?) {
        // The "info" key must match the one written in newInstance.
        arguments?.let {
            val info: VideoRecommendSpeedMatchUserBean? =
                it.getSerializable("info") as VideoRecommendSpeedMatchUserBean?
            if (info != null) {
                userInfo = info
            }
        }
        // Dismissing does not stop this method: the binding below still runs, and its null-safe
        // calls let it proceed when userInfo is null.
        if (userInfo == null) {
            dismissDialog()
        }
        view?.findViewById<AppCompatImageView?>(R.id.iv_close)?.setOnClickListener(this@RecommendSpeedMatchDialog);
        view?.findViewById<AppCompatTextView?>(R.id.tv_goto_video)
            ?.setOnClickListener(this@RecommendSpeedMatchDialog);
        val view3: DynamicImageView? = view?.findViewById<DynamicImageView?>(R.id.iv_head)
        view3?.loadImage(userInfo?.heardUrl, R.drawable.shape_avatar_default)
        val view4: AppCompatTextView? = view?.findViewById<AppCompatTextView?>(R.id.tv_name)
        view4?.text = userInfo?.nickName
        val view5: AppCompatTextView? = view?.findViewById<AppCompatTextView?>(R.id.tv_age)
        view5?.text = " " + userInfo?.age + "岁"
        val distanceStr: String? = DistanceFormatter.format(userInfo?.distance)
        // The distance label is only filled when the formatter returns a non-empty string;
        // otherwise it keeps the layout's text.
        if (distanceStr != null  && !TextUtils.isEmpty(distanceStr)) {
            val view6: AppCompatTextView? = view?.findViewById<AppCompatTextView?>(R.id.tv_distance)
            view6?.text = " 距离$distanceStr"
        }

        val videoView: EmptyControlVideoView? =
            view?.findViewById<EmptyControlVideoView?>(R.id.view_video)
        videoPlayer = videoView
        if (videoView != null) {
            videoView.setStateChangeListener(
                VideoStateListener(
                    this@RecommendSpeedMatchDialog
                )
            )
            GSYVideoManager.instance().a(true)
            GSYVideoType.setShowType(4)
            //设置是否循环播放
            videoView.setLooping(true)
            videoView.setUp(userInfo?.videoUrl, true, null)
            videoView.startPlayLogic()

            // The loading bar is shown only when the video view exists and playback has been
            // started.
            val bar = view?.findViewById<ProgressBar?>(R.id.pb_center_loading)
            if (bar != null) {
                bar.visibility = View.VISIBLE
            }
        }

        val jsonObject = JSONObject()
        // The key "custorm_id" is sent exactly as written, so its spelling is what appears in the
        // analytics data.
        jsonObject.put("custorm_id", userInfo?.customerId)
        StatisticsUtils.trackShow(
            "dynamic_image_guidance_video_pop-up__show",
            "动图引导视频弹窗曝光",
            "home_page", trackName, jsonObject
        )

    }

    /**
     * Returns true and shows an explanatory dialog when a voice or a video call is already in
     * progress, so no second call is started.
     */
    private fun checkInCall(): Boolean {
        when {
            CallKitHelper.isVoiceCalling() -> {
                DialogUtils.showDialog(
                    activity,
                    null,
                    "你正在进行语音通话哦，请挂断后再试",
                    this.getContext()?.getString(R.string.known),
                    null
                );
                return true;
            }
            CallKitHelper.isVideoCalling() -> {
                DialogUtils.showDialog(
                    activity,
                    null,
                    "你正在进行视频通话哦，请挂断后再试",
                    this.getContext()?.getString(R.string.known),
                    null
                );
                return true;
            }
            else -> {
                return false;
            }
        }
    }

    private fun clickGotoVideo() {
        if (checkInCall()) {
            return
        }
        userInfo?.let {
            // A missing customerId is sent as an empty string, and the callback's Int result code
            // drives only the click statistics below.
            presenter?.checkVideoCallStatus(it.customerId ?: "", 2, object : (Int) -> Unit {
                override fun invoke(p1: Int) {
                    StatisticsUtils.trackClick(
                        "dynamic_image_guidance_video_pop_up_go_video_click",
                        "动图引导视频弹窗立即视频点击",
                        "home_page",
                        trackName,
                        JSONObject().apply {
                            put("user_iden", userInfo?.customerId)
                            // For example, code 0 is logged as entering the call page, 3 as
                            // showing the recharge pop-up, and any other code such as 1 as a
                            // toast.
                            when (p1) {
                                0 -> put("click_result", "enter_the_call_page")
                                3 -> put("click_result", "display_recharge_pop_up_window")

                                else -> put("click_result", "display_toast")
                            }
                        }
                    )
                }
            })
        }

    }

    override fun onClick(v: View?) {
        val id = v?.id
        // These ids come from com.cyveno.littlesweet.R, while the click listeners were set on
        // views looked up with com.cybetra.yami.R ids.
        if (id == com.cyveno.littlesweet.R.id.iv_close) {
            dismissDialog()

            StatisticsUtils.trackClick(
                "dynamic_image_guidance_video_pop-up_close_click",
                "动图引导视频弹窗关闭点击",
                "home_page",
                trackName,
                JSONObject().apply {
                    put("user_iden", userInfo?.customerId)
                })

        } else if (id == com.cyveno.littlesweet.R.id.tv_goto_video) {
            clickGotoVideo()
        }
    }

    /**
     * The call starts and the dialog closes only when both the result and the activity from the
     * app component are non-null; otherwise nothing happens.
     */
    override fun requestVideoCallSuccess(result: MakePhoneCallBean?,isOpenCall:Boolean) {
        result?.let {
            App.getInstance().getAppComponent().a()?.let {
                val activity: Activity? = it.e()
                if (activity != null) {
                    CallKitHelper.startCall(activity, result,isOpenCall)
                    dismissDialog()
                }
            }
        }

    }

    override fun gotoRecharge() {
        // The recharge dialog is shown through parentFragmentManager before dismissDialog runs,
        // while this fragment is still attached to its manager.
        RechargeDialogFragment.newInstance(mContext, trackName, false)
            .showDialog(parentFragmentManager, "RechargeDialogFragment")
        dismissDialog()
    }

    companion object {
        @JvmField
        var resumed: Boolean = false
        fun newInstance(
            fragmentManager: FragmentManager,
            info: VideoRecommendSpeedMatchUserBean
        ): RecommendSpeedMatchDialog? {
            // During a fast repeated click no dialog is created and null is returned, so callers
            // must handle null.
            if (ClickFilter.isFastClick()) {
                return null
            }
            val dialog = RecommendSpeedMatchDialog()
            val bundle = Bundle()
            bundle.putSerializable(
                "info",
                (info as java.io.Serializable)
            )
            dialog.arguments = bundle
            dialog.showDialog(
                fragmentManager,
                "RecommendSpeedMatchDialog"
            )
            // The returned instance has already been handed to showDialog.
            return dialog
        }
    }
}
