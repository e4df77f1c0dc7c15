/*
 * Screen where the user names a room, writes its notice and agrees to the rules before opening a
 * chat room. The companion start() launches it with a room id, which initPresenter reads back
 * while wiring the click listeners and showing the user's head image as the cover. start() checks
 * the inputs and asks the presenter to open the room. The presenter answers through
 * openChatRoomSuccess, which moves on to the room screen.
 */
package com.cybetra.yami.ui.chatroom.view.activity

import android.content.Context
import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import com.garrolia.pick.core.widget.radius.RadiusImageView
import com.garrolia.pick.core.widget.radius.RadiusTextView
import com.quatatec.lib_component_common.util.ImageLoaderUtils
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.utils.UserUtils
import com.cybetra.yami.ui.chatroom.bean.JoinRoomInfoBean
import com.cybetra.yami.ui.chatroom.view.contract.CreateChatRoomContract
import com.cybetra.yami.ui.chatroom.view.presenter.CreateChatRoomPresenter
import com.cybetra.yami.ui.user.widget.ClearEditText

class CreateChatRoomActivity : BaseActivity<CreateChatRoomPresenter>(), CreateChatRoomContract.View {

    private var roomId: String? = null

    companion object {

        private val extraRoomIdKey = "extraBundleRoomId"

        fun start(context: Context?, roomId: String) {
            val intent = Intent(context, CreateChatRoomActivity::class.java)
            intent.putExtra(extraRoomIdKey, roomId)
            // With a null context, nothing is started.
            context?.startActivity(intent)
        }
    }

    override fun loadData() {
    }

    override fun initPresenter() {
        mPresenter.attachView(this)
        mPresenter.attachContext(this)

        // roomId stays null if the extra is absent and is passed on to openChatRoom unchanged.
        roomId = intent.getStringExtra(extraRoomIdKey)

        findViewById<RadiusTextView>(R.id.tv_exchange_coin)?.setOnClickListener(ExchangeCoinClickListener(this))
        findViewById<TextView>(R.id.chat_room_scheme_tv)?.setOnClickListener(SchemeClickListener.INSTANCE)
        findViewById<EditText>(R.id.chat_room_gg_et)?.addTextChangedListener(GroupNoticeTextWatcher(this))

        val user = UserUtils.getUser()
        if (user != null) {
            val headUrl = user.headUrl
            // An empty head url leaves the cover view as the layout sets it.
            if (headUrl.isNotEmpty()) {
                ImageLoaderUtils.loadImage(findViewById<RadiusImageView>(R.id.chat_room_cover_iv), headUrl, 120)
            }
        }
    }

    fun start() {
        // Both fields are trimmed, so input made only of spaces counts as empty and shows the
        // prompt.
        val roomName = findViewById<ClearEditText>(R.id.chat_room_name_et)?.text?.trim() ?: ""
        val roomNotice = findViewById<EditText>(R.id.chat_room_gg_et)?.text?.trim() ?: ""
        if (roomName.isEmpty() || roomNotice.isEmpty()) {
            ToastUtils.show(getString(R.string.please_input_room_info))
            return
        }

        val checkBox = findViewById<CheckBox>(R.id.scheme_check_box)
        // A check box that is not found is treated the same as an unchecked one.
        if (checkBox?.isChecked != true) {
            ToastUtils.show(getString(R.string.please_agree_chat_room_privacy))
            return
        }
        mPresenter?.openChatRoom(roomId, roomName.toString(), UserUtils.getUserRoomInfo(), roomNotice.toString())
    }

    override fun openChatRoomSuccess(bean: JoinRoomInfoBean?) {
        ChatRoomActivity.start(this, bean)
        // Finishing removes the create screen, so going back from the room does not return to it.
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_create_chat_room
    }

}
