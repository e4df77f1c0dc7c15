/*
 * Shows a closing dialog to an audience member after a chat room ends. The dialog uses the room
 * cover as its background, lists up to four other rooms in a two-column grid, and offers
 * speed-match, square and group-chat entry points. The companion `show` sets `coverUrl` and
 * `roomId` before the dialog is shown. The presenter's results come back through
 * `queryChatRoomListSuccess`. An empty list makes the fragment request square info, and a
 * successful result opens that chat room. Video-match header images are appended to one lazily
 * created header view.
 */
package com.cybetra.yami.ui.chatroom.view.fragment

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatatec.lib_component_common.util.EventBusPoster
import com.quatatec.lib_component_common.util.ImageLoaderUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.utils.ScreenUtils
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.ui.chatroom.adapter.ChatRoomListAdapter
import com.cybetra.yami.ui.chatroom.bean.ChatRoomListItem
import com.cybetra.yami.ui.chatroom.presenter.ChatRoomAudienceFinishPresenter
import com.cybetra.yami.ui.chatroom.view.contract.ChatRoomAudienceFinishContract
import com.cybetra.yami.ui.msg.bean.ChatSquareInfoBean
import com.cybetra.yami.ui.msg.widget.HomeVideoMatchView
import com.cybetra.yami.chat.message.ChatNavigator
import com.cybetra.yami.ui.speedmatch.utils.SpeedMatchDispatcher
import kotlinx.android.synthetic.main.fragment_chat_room_audience_finish.*

class ChatRoomAudienceFinishFragment : BaseDialogFragment<ChatRoomAudienceFinishPresenter>(), ChatRoomAudienceFinishContract.View {
    // Page identifier shared by the adapter and both statistics calls.
    private var currentPage: String = "chat_room_closed_page"
    private var coverUrl: String? = null
    private var roomId: String? = null
    private var videoHeaderView: HomeVideoMatchView? = null
    // Built on first access, so it picks up `currentPage` as already initialized.
    private val adapter by lazy {
        ChatRoomListAdapter(currentPage)
    }

    private var mVoiceSpeedMatchClick: View.OnClickListener = AudioSpeedMatchClickListener(this)
    private var mVideoSpeedMatchClick: View.OnClickListener = VideoSpeedMatchClickListener(this)
    private var mSpeedMatchDispatcher: SpeedMatchDispatcher? = null

    override fun initPresenter() {
        mPresenter?.attachView(this)
        setLoading(false)
    }

    override fun loadData() {
        mPresenter?.loadData()
    }

    // Keeps at most four rooms. For example, seven items show the first four through a `subList`
    // view, and three items are shown as given.
    override fun queryChatRoomListSuccess(list: List<ChatRoomListItem>?) {
        val size = list?.size ?: 0
        if (list != null) {
            if (list.size > 4) {
                adapter.setNewData(list.subList(0, 4))
            } else {
                adapter.setNewData(list)
            }
        }
        // `size` is 0 for both a null list and an empty one, so both show the top banner.
        if (size == 0) {
            tv_title_2?.text = "去看看其他功能吧～"
            cl_top_banner?.visibility = View.VISIBLE

            // A successful reply arrives in `queryChatSquareInfoSuccess`, which may enter a room
            // directly.
            mPresenter?.queryChatSquareInfo()
        } else {
            tv_title_2?.text = "去看看其他房间吧～"
        }

        // The exit button appears only after a list result arrives.
        tv_exit?.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        smtv_audio_quick_match_tips?.onDestroy()

        smtv_video_quick_match_tips?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Closes the page-view event opened in `onResume` under the same event key.
        StatisticsUtils.pageViewEnd("chat_room_closed_page_view_page", "聊天室关闭页面浏览", "chat_room_page", currentPage)
    }

    override fun onResume() {
        super.onResume()
        StatisticsUtils.pageViewStart("chat_room_closed_page_view_page", "聊天室关闭页面浏览", currentPage)
    }

    override fun initializeView(view: View?) {
        // Without a cover URL, the dialog closes itself and posts the finish event instead of
        // building the view. This happens, for example, when the fragment is created without
        // `show`, since these fields are plain properties.
        coverUrl ?: run {
            dismissDialog()
            EventBusPoster.post("CHAT_ROOM_FINISH_ACTIVITY_EVENT")
            return
        }
        recycler_view?.let { recyclerView ->
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2, RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter
            // A 9dp gap, converted to pixels for the item decoration.
            val spacing = ScreenUtils.dp2px(9)
            recyclerView.addItemDecoration(ChatRoomListAdapter.GridSpacingItemDecoration(spacing))
        }

        tv_exit?.setOnClickListener(IntimacyLevelScrollListener(this))

        // The same drawable serves as both the placeholder and the error image.
        ImageLoaderUtils.loadImage(iv_bg, coverUrl, R.drawable.shape_avatar_default, R.drawable.shape_avatar_default, -1, false, true, 0)

        smtv_video_quick_match_tips?.setMessageStatic("视频速配")
        smtv_audio_quick_match_tips?.setMessageStatic("语音速配")

        view_bg_video?.setOnClickListener(mVideoSpeedMatchClick)

        view_bg_audio?.setOnClickListener(mVoiceSpeedMatchClick)

        view_bg_square?.setOnClickListener(SquareClickListener(this))

        view_bg_group_chat?.setOnClickListener(GroupChatClickListener(this))
    }

    override fun queryChatSquareInfoSuccess(bean: ChatSquareInfoBean?) {
        // Returns early when either the bean or its room id is null.
        bean?.chatRoomId ?: return
        mContext?.let { ChatNavigator.enterChatRoom(it, bean.chatRoomId, false, "") }
    }

    override fun queryHomeVideoMatchHeadSuccess(list: List<String>?) {
        // A null or empty list leaves any existing header untouched.
        if (list.isNullOrEmpty()) {
            return
        }
        // The header view is added to `fl_animate` only once; later calls just append data to it.
        if (videoHeaderView == null) {
            videoHeaderView = HomeVideoMatchView(mContext)
            fl_animate?.addView(videoHeaderView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        videoHeaderView?.addHeaderData(list)
    }

    override fun setLayoutId(): Int = R.layout.fragment_chat_room_audience_finish

    companion object {

        /**
         * Both fields are set before `showDialog`, so `initializeView` can read them.
         */
        fun show(fragmentManager: FragmentManager, coverUrl: String?, roomId: String?) {
            ChatRoomAudienceFinishFragment().apply {
                this.coverUrl = coverUrl
                this.roomId = roomId
                showDialog(fragmentManager, "ChatRoomAudienceFinishFragment")
            }
        }
    }
}
