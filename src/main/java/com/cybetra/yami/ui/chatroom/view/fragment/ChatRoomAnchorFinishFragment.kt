/*
 * Shows a dialog that summarises a live room after the host closes it: cover, title, time range,
 * duration, viewer count, coins and diamonds. The companion show sets roomInfo before showing, so
 * initializeView can read it. If roomInfo is still null at that point, the dialog dismisses itself
 * and posts an event instead. loadData makes the dialog non-cancelable, so the user leaves only
 * through the exit text's listener.
 */
package com.cybetra.yami.ui.chatroom.view.fragment

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.quatatec.lib_component_common.util.EventBusPoster
import com.quatatec.lib_component_common.util.ImageLoader
import com.quatatec.lib_component_common.widget.DynamicImageView
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.ui.chatroom.bean.CloseRoomInfo
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import kotlinx.android.synthetic.main.fragment_chat_room_anchor_finish.*
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * <pre>
 * desc   : 主播关播后显示直播信息弹框
 * </pre>
 */
class ChatRoomAnchorFinishFragment : BaseDialogFragment<EmptyPresenter>() {

    /**
     * Held only in this field and not in arguments, so a fragment rebuilt by the system starts
     * with null and takes the dismiss branch.
     */
    private var roomInfo: CloseRoomInfo? = null

    companion object{
        /**
         * @param info  直播间信息
         */
        fun show(fragmentManager: FragmentManager, info: CloseRoomInfo?): ChatRoomAnchorFinishFragment {
            val fragment = ChatRoomAnchorFinishFragment()
            // Must be set before show so that the view setup sees it.
            fragment.roomInfo = info
            fragment.show(fragmentManager, "ChatRoomAnchorFinishFragment")
            return fragment
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_chat_room_anchor_finish
    }

    override fun loadData() {
        isCancelable = false
    }

    override fun initializeView(view: View?) {
        // With no room data, nothing is shown: the dialog closes and the event is posted.
        if(roomInfo == null){
            dismiss()
            EventBusPoster.a("CHAT_ROOM_FINISH_ACTIVITY_EVENT")
            return
        }
        roomInfo?.apply {
            val ivBg: AppCompatImageView? = iv_bg
            ImageLoader.a(ivBg, coverUrl, R.drawable.shape_avatar_default, R.drawable.shape_avatar_default, -1, false, true, 0)

            val ivHead :DynamicImageView? = iv_head
            ivHead?.a(coverUrl, R.drawable.shape_avatar_default)


            val tvTitle : AppCompatTextView? = tv_title
            tvTitle?.text = roomName

            val tvDuration : AppCompatTextView? = tv_duration
            tvDuration?.apply {
                val calendarStart = Calendar.getInstance()
                val calendarEnd = Calendar.getInstance()
                // A null start or end time is treated as the epoch.
                calendarStart.timeInMillis = startTime ?: 0L
                calendarEnd.timeInMillis = endTime ?: 0L

                // Chooses the shortest format that still tells the two times apart: HH:mm when the
                // day of year matches, MM/dd HH:mm when the year matches, otherwise the full date.
                var dateFormat = when{
                    calendarStart[Calendar.DAY_OF_YEAR] == calendarEnd[Calendar.DAY_OF_YEAR] ->{
                        SimpleDateFormat("HH:mm")
                    }
                    calendarStart[Calendar.YEAR] == calendarEnd[Calendar.YEAR] ->{
                        SimpleDateFormat("MM/dd HH:mm")
                    }
                    else -> {
                        SimpleDateFormat("yyyy/MM/dd HH:mm")
                    }
                }
                text = dateFormat.format(calendarStart.time) +"-" + dateFormat.format(calendarEnd.time)

                // Dropping seconds and milliseconds makes the difference count minute marks
                // crossed: 10:05:50 to 10:06:10 gives 1 minute, not 0.
                calendarStart[Calendar.SECOND] = 0
                calendarStart[Calendar.MILLISECOND] = 0
                calendarEnd[Calendar.SECOND] = 0
                calendarEnd[Calendar.MILLISECOND] = 0
                val diffMinute = (calendarEnd.timeInMillis - calendarStart.timeInMillis)/60000

                // Appends the duration in the largest fitting unit and skips zero parts: 45 gives
                // 45分钟, 125 gives 2小时5分钟.
                when{
                    diffMinute < 1 -> append(" 共不到1分钟")
                    diffMinute < 60 -> append(" 共${diffMinute}分钟")
                    diffMinute < 1440 ->{
                        val diffHour = diffMinute/60
                        append(" 共${diffHour}小时")
                        val diffHourMinute = diffMinute%60
                        if(diffHourMinute > 0){
                            append("${diffHourMinute}分钟")
                        }
                    }
                    else ->{
                        // Example: 1500 minutes gives 1 day and a remainder of 60, which is 1 hour
                        // and 0 minutes, so the text is 共1天1小时. For 1441 the hour part is 0, so
                        // only 1分钟 is added.
                        val diffDay = diffMinute/1440
                        append(" 共${diffDay}天")
                        val diffDayMinute = diffMinute%1440
                        val diffDayHour = diffDayMinute/60
                        if(diffDayHour > 0){
                            append("${diffDayHour}小时")
                            val diffDayHourMinute = diffDayMinute%60
                            if(diffDayHourMinute > 0){
                                append("${diffDayHourMinute}分钟")
                            }
                        }else{
                            val diffDayHourMinute = diffDayMinute%60
                            if(diffDayHourMinute > 0){
                                append("${diffDayHourMinute}分钟")
                            }
                        }

                    }
                }
            }

            val tvPeopleCount : AppCompatTextView? = tv_people_count
            // Counts are inserted as they are, so a null field appears as the text null before the
            // unit.
            tvPeopleCount?.text = "${viewUserNum}人"

            val tvCoinCount : AppCompatTextView? = tv_coin_count
            tvCoinCount?.text = "${payGoldNum}金币"

            val tvDiamondCount : AppCompatTextView? = tv_diamond_count
            tvDiamondCount?.text = "${getDiamondsNum}红钻"

            val tvExit : AppCompatTextView? = tv_exit
            tvExit?.setOnClickListener(CloseClickListener)
        }
    }

    override fun initPresenter() {
    }
}
