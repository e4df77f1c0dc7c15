/*
 * Records a voice clip of up to 30 seconds, lets the user replay it, and hands its file path and
 * length to a callback when saved. The play button's view tag holds the state: 1 idle, 2
 * recording, 3 recorded, 4 playing, 5 playback finished. onClick advances the tag and
 * recorderState applies it, so the two must agree on these numbers. One Chronometer drives both
 * modes: while recording, its tick listener counts up and ends the take at maxTime, and while
 * playing it counts down from voiceLength. setup creates the managers and the cache folder that
 * start() writes into, so it must run before any recording.
 */
package com.cybetra.yami.ui.msg.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Chronometer
import com.blankj.utilcode.util.O
import com.tbruyelle.rxpermissions2.RxPermissions
import com.cybetra.yami.common.utils.ClickUtils
import com.quatatec.lib_component_common.util.EventBusPoster
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseFragment
import com.cybetra.yami.common.utils.DeviceUtils
import com.cybetra.yami.common.utils.StorageUtils
import com.cybetra.yami.common.utils.playUtil.PlayerManager
import com.cybetra.yami.common.utils.playUtil.RecorderManager
import com.cybetra.yami.ui.home.utils.ParserSvga
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import com.cybetra.yami.ui.msg.bean.QuickVoiceRecordingBean
import com.cybetra.yami.ui.msg.listener.VoiceRecordSaveListener
import kotlinx.android.synthetic.main.fragment_voice_recording.*
import java.io.File

//快捷对话录音
//Voice Recording
class VoiceRecordingFragment(
    private var callBack: VoiceRecordSaveListener? = null
) : BaseFragment<EmptyPresenter?>(), View.OnClickListener {
    private var recorderManager: RecorderManager? = null
    private var playerManager: PlayerManager? = null
    private var fileParent: File? = null
    /**
     * Whole seconds elapsed in the current take, refreshed on each recording-mode tick and checked
     * against the 3-second minimum in state 3.
     */
    private var voiceTime = 0
    /**
     * Length of the finished take in seconds, fixed by showRecordComplete; it sets the countdown
     * start, the progress maximum during playback and the length passed to the callback on save.
     */
    private var voiceLength = 0
    /**
     * Recording limit in seconds, also used as the progress ring's maximum while recording.
     */
    private val maxTime = 30
    var rxPermissions: RxPermissions? = null

    private fun playVoice(path: String) {
        // Playback is skipped while the audio device or a call is busy, or when no recording path
        // exists; the countdown animation in state 4 still starts.
        if (DeviceUtils.isAudioInUse() || DeviceUtils.isCallInProgress() || TextUtils.isEmpty(path)) {
            return
        }
        EventBusPoster.post("ON_MUTE_STREAM_VOICE", true)
        // When playback finishes, the layout returns to the recorded state.
        playerManager!!.play(
            path, { }
        ) {
            // Called when playback ends by itself, so the tag must become 5 before recorderState
            // runs, or the next click would start playback from a stale state.
            recorder_iv_button?.tag = 5
            recorderState(5)
        }
    }

    //停止录音
    private fun stopRecorder() {
        // stopRecorder discards the take rather than finishing it, then resets the layout through
        // resetRecordUi, which sets the tag to 1 and applies the idle state.
        recorderManager!!.stopRecord()
        resetRecordUi()
        EventBusPoster.post("ON_MUTE_STREAM_VOICE", false)
    }

    @SuppressLint("CheckResult")
    private fun getPermissions() {
        val permissions = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Permission results arrive asynchronously; on grant, start() runs again and now passes
        // its own permission check.
        rxPermissions!!.request(*permissions)
            .subscribe { granted ->
                if (granted) {
                    start()
                } else {
                    ToastUtils.show("需要获取录制音频权限")
                }
            }
    }

    private fun getVoiceLength(): Long {
        val timeMs = SystemClock.elapsedRealtime()
        // Integer division truncates, so 4,999 ms after the base gives 4 seconds; the tick display
        // and the 3-second minimum both use this truncated value.
        return (timeMs - recorder_chr_time!!.base) / 1000
    }

    private fun resetRecordUi() {
        recorder_chr_time?.stop()
        recorder_donut_progress.progress = 0f
        recorder_chr_time?.format = "%s"
        atv_time?.text = "00:00"
        recorder_chr_time?.text = "00:00"
        recorder_iv_button?.tag = 1
        recorderState(recorder_iv_button?.tag as Int)
    }


    private fun setup() {
        // Recordings go in an "im" folder under the app cache directory.
        fileParent = File(StorageUtils.getCacheDir(context), "/im")
        O.b(fileParent)
        recorderManager = RecorderManager.getInstance()
        playerManager = PlayerManager.getInstance()
        // The progress ring counts whole seconds, so a 30-second maximum fills it exactly at the
        // recording limit.
        recorder_donut_progress.max = maxTime
        recorder_chr_time?.format = "%s"
        //自定义倒计时
        recorder_chr_time?.onChronometerTickListener =
            object : Chronometer.OnChronometerTickListener {
                override fun onChronometerTick(chronometer: Chronometer) {
                    // isCountDown selects the branch: setCountDownMode(true) in state 4 makes
                    // ticks count down, and state 2 sets it to false.
                    if (isCountDown) { //倒计时模式
                        // For example, with voiceLength 12 and 5 seconds elapsed, remaining is 7,
                        // so the text shows "00:07" and progress is 5 of a maximum of 12.
                        val remaining = voiceLength - getVoiceLength().toInt()
                        if (remaining < 0) {
                            chronometer.stop()
                        } else {
                            if (remaining < 10) {
                                atv_time?.text = "00:0$remaining"
                                recorder_chr_time?.text = "00:0$remaining"
                            } else {
                                atv_time?.text = "00:$remaining"
                                recorder_chr_time?.text = "00:$remaining"
                            }
                            recorder_donut_progress.progress = (voiceLength - remaining)
                                .toFloat()
                        }
                    } else { //录音模式
                        // When voiceTime reaches maxTime, the take is finished here without a
                        // click, which moves the layout to the recorded state.
                        voiceTime = getVoiceLength().toInt()
                        if (voiceTime >= maxTime) {
                            showRecordComplete()
                            return
                        }
                        recorder_donut_progress.progress = voiceTime.toFloat()
                        // Single-digit seconds get a leading zero, so 7 becomes "00:07" and 15
                        // becomes "00:15"; the 30-second limit keeps values to two digits.
                        if (voiceTime < 10) {
                            atv_time?.text = "00:0$voiceTime"
                            recorder_chr_time?.text = "00:0$voiceTime"
                        } else {
                            atv_time?.text = "00:$voiceTime"
                            recorder_chr_time?.text = "00:$voiceTime"
                        }
                    }
                }
            }
    }

    //播放动画
    // play animation
    private var svgaPlayUtil: ParserSvga? = null
    /**
     * The SVGA animation is created lazily and reused; it loops without end (-1) until
     * stopPlayAnimation hides it.
     */
    private fun showPlayAnimation() {
        if (svgaPlayUtil == null) {
            svgaPlayUtil = ParserSvga(mContext)
        }
        recorder_iv_button?.visibility = View.GONE
        recorder_svga?.visibility = View.VISIBLE
        svgaPlayUtil?.setLoops(-1)
        // The chronometer starts here, so callers must set its base first: start() does so
        // directly, and state 4 does so through setCountDownMode.
        recorder_chr_time?.start()
        svgaPlayUtil?.playFromName("svga/play_voice.svga", recorder_svga)
    }


    private var fromType: Int? = 0

    //开始录音，限制30s
    //record of voice limiting for 30s
    private fun start() {
        // The permission helper is created on first use because getPermissions needs it.
        if (rxPermissions == null) {
            rxPermissions = RxPermissions(activity!!)
        }
        if (rxPermissions!!.isGranted(Manifest.permission.RECORD_AUDIO)
            && rxPermissions!!.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
            && rxPermissions!!.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            EventBusPoster.post("ON_MUTE_STREAM_VOICE", true)
            // A millisecond timestamp gives each take its own file name in fileParent.
            val fileName = System.currentTimeMillis().toString() + ".mp3"
            val file = File(fileParent, fileName)
            O.c(file)
            recorderManager!!.startRecord(file)
            recorder_iv_button?.tag = 2 //展示为录制中
            // The base is reset to now so that getVoiceLength counts from zero for this take.
            recorder_chr_time!!.base = SystemClock.elapsedRealtime()
            showPlayAnimation()
            recorder_iv_button?.setImageResource(R.drawable.icon_voice_in_recording)
            atv_voice_tips?.text = "录制中"
        } else {
            getPermissions()
        }
    }

    //关闭播放动画
    //close animation playing
    private fun stopPlayAnimation() {
        recorder_svga?.visibility = View.GONE
        recorder_iv_button?.visibility = View.VISIBLE
        recorder_svga?.e()
    }

    //录音完成
    //recording complete
    private fun showRecordComplete() {
        // Caps the stored length at maxTime; for example, a tick that reads 30 gives a voiceLength
        // of 30.
        if (voiceTime > maxTime) {
            voiceLength = maxTime
        } else {
            voiceLength = voiceTime
        }
        atv_save?.visibility = View.VISIBLE
        recorder_iv_save?.visibility = View.VISIBLE
        atv_retake?.visibility = View.VISIBLE
        recorder_iv_delete?.visibility = View.VISIBLE
        recorder_iv_button?.setImageResource(R.drawable.icon_voice_complete_recording)
        recorder_chr_time?.stop()
        // finishRecord keeps the file, unlike stopRecorder's stopRecord, so currentPath can later
        // be played and saved.
        recorderManager!!.finishRecord()
        recorder_iv_button?.tag = 3
        stopPlayAnimation()
        atv_voice_tips?.text = "录制完成，点击试听"
        EventBusPoster.post("ON_MUTE_STREAM_VOICE", false)
        // The time text is rewritten only if the previous mode was countdown; after recording, the
        // last recording-mode tick already shows the length.
        if (isCountDown) {
            if (voiceLength < 10) {
                atv_time?.text = "00:0$voiceLength"
                recorder_chr_time?.text = "00:0$voiceLength"
            } else {
                atv_time?.text = "00:$voiceLength"
                recorder_chr_time?.text = "00:$voiceLength"
            }
        }
        recorder_donut_progress.progress = 0f
    }

    //设置录音容器状态
    private fun recorderState(action: Int) {
        when (action) {
            //空闲
            //    idle
            1 -> {
                atv_save?.visibility = View.GONE
                recorder_iv_save?.visibility = View.GONE
                atv_retake?.visibility = View.GONE
                recorder_iv_delete?.visibility = View.GONE
                recorder_donut_progress?.progress = 0f
                recorder_iv_button?.setImageResource(R.drawable.icon_voice_before_recording)
                atv_voice_tips?.text = "点击开始录制"
            }
            //开始录音
            //start recording
            2 -> {
                setCountDownMode(false) //录制模式
                start()
            }
            //完成录音
            //recording complete
            3 -> {
                atv_voice_tips?.text = "录制完成，点击试听"
                // Takes under 3 seconds are thrown away and the layout returns to idle through
                // stopRecorder.
                if (voiceTime < 3) {
                    stopRecorder()
                    ToastUtils.show("请录制3s以上语音")
                } else {
                    showRecordComplete()
                }
                stopPlayAnimation()
            }
            //播放中
            //playing
            4 -> {
                atv_voice_tips?.text = "播放中"
                // The path of the last started recording is played; setCountDownMode must run
                // before showPlayAnimation so the chronometer restarts from zero for the
                // countdown.
                val path = recorderManager!!.currentPath
                playVoice(path)
                setCountDownMode(true) //倒计时模式
                showPlayAnimation()
            }
            //播放完成
            // playback complete
            5 -> {
                atv_voice_tips?.text = "录制完成，点击试听"
                // State 5 is reached either from the playback-finished callback or from a click
                // during playback, so it stops the player only if it is still playing.
                if (playerManager!!.isPlaying()) playerManager!!.stop()
                recorder_chr_time?.stop()
                stopPlayAnimation()
                if (isCountDown) {
                    if (voiceLength < 10) {
                        atv_time?.text = "00:0$voiceLength"
                        recorder_chr_time?.text = "00:0$voiceLength"
                    } else {
                        atv_time?.text = "00:$voiceLength"
                        recorder_chr_time?.text = "00:$voiceLength"
                    }
                }
                recorder_donut_progress.progress = 0f
            }
        }
    }

    //设置倒计时模式
    private fun setCountDownMode(isCountDown: Boolean) {
        if (isCountDown) {
            // During playback the ring's maximum is the clip length, so it fills exactly as the
            // countdown reaches zero.
            recorder_donut_progress!!.max = voiceLength
            this.isCountDown = true
        } else {
            recorder_donut_progress!!.max = maxTime
            this.isCountDown = false
        }
        // Resetting the base makes getVoiceLength count from zero in the newly selected mode.
        recorder_chr_time!!.base = SystemClock.elapsedRealtime()
        recorder_chr_time?.format = "%s"
    }

    override fun onInitializeViewListener() {
        super.onInitializeViewListener()
        recorder_donut_progress?.setOnClickListener(this)
        recorder_iv_button?.setOnClickListener(this)
        recorder_iv_delete?.setOnClickListener(this)
        recorder_iv_save?.setOnClickListener(this)
        atv_retake?.setOnClickListener(this)
        atv_save?.setOnClickListener(this)
    }

    override fun initPresenter() {}
    private var isCountDown = false //true 倒计时模式
    override fun loadData() {}
    override fun onClick(v: View?) {
        val id = v?.id
        // The save branch returns the layout to the recorded state (tag 3) and then reports
        // voiceLength and the current file path through the callback; fast repeated clicks are
        // ignored.
        if (id != null && id == R.id.atv_save || id != null && id == R.id.recorder_iv_save) {
            if (ClickUtils.isFastDoubleClick()) return
            recorder_chr_time?.stop()
            if (playerManager!!.isPlaying()) {
                playerManager!!.stop()
            }
            atv_voice_tips?.text = "录制完成，点击试听"
            stopPlayAnimation()
            recorder_iv_button?.tag = 3
            recorder_donut_progress.progress = 0f
            if (voiceLength < 10) {
                atv_time?.text = "00:0$voiceLength"
                recorder_chr_time?.text = "00:0$voiceLength"
            } else {
                atv_time?.text = "00:$voiceLength"
                recorder_chr_time?.text = "00:$voiceLength"
            }
            callBack?.setSaveVoice(
                QuickVoiceRecordingBean(
                    voiceLength,
                    recorderManager!!.currentPath
                )
            )
        } else if (id != null && id == R.id.atv_retake || id != null && id == R.id.recorder_iv_delete) {
            // Retake discards the recording, stops any playback and returns to idle.
            stopRecorder()
            if (playerManager!!.isPlaying()) {
                playerManager!!.stop()
            }
            stopPlayAnimation()
            recorder_iv_button?.tag = 1
            recorderState(recorder_iv_button?.tag as Int)
        } else if (id != null && id == R.id.recorder_iv_button || id != null && id == R.id.recorder_donut_progress) {
            // Clicks step through 1→2→3→4→5, then alternate between 4 and 5, so a finished clip
            // can be replayed or stopped repeatedly until retake or save.
            if (recorder_iv_button?.tag as Int == 1) {
                recorder_iv_button?.tag = 2
            } else if (recorder_iv_button?.tag as Int == 2) {
                recorder_iv_button?.tag = 3
            } else if (recorder_iv_button?.tag == 3) {
                recorder_iv_button?.tag = 4
            } else if (recorder_iv_button?.tag == 4) {
                recorder_iv_button?.tag = 5
            } else if (recorder_iv_button?.tag == 5) {
                recorder_iv_button?.tag = 4
            }
            recorderState(recorder_iv_button?.tag as Int)
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // The same slide-in animation is returned for every transition, whether entering or
        // leaving.
        return AnimationUtils
            .loadAnimation(activity,
                R.anim.push_gift_bottom_in)
    }

    override fun onDestroy() {
        // Releases recording and playback when the fragment is destroyed, so neither keeps running
        // after the screen is gone.
        super.onDestroy()
        if (svgaPlayUtil != null) {
            svgaPlayUtil = null
        }
        if (recorderManager != null) {
            recorderManager!!.stopRecord()
            recorderManager = null
        }
        if (playerManager != null) {
            if (playerManager!!.isPlaying()) {
                playerManager!!.stop()
            }
            playerManager = null
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_voice_recording
    }

    override fun onInitializeView() {
        super.onInitializeView()
        recorder_iv_button?.tag = 1
        recorderState(recorder_iv_button?.tag as Int)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to -1 when the argument is absent, and stays null when there are no arguments
        // at all.
        fromType = arguments?.getInt("fromType", -1)
        setup()
    }
}
