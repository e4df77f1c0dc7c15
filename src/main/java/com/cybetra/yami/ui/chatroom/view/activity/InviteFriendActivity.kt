/*
 * Shows the invite-friend screen as five InviteFriendFragment pages under a sliding tab bar, and
 * each page gets the room id from the intent. The intent's "index" string chooses which tab opens
 * first. The activity registers on EventBus in initPresenter and unregisters in onDestroy.
 * getRoomId gives the room id to other code, with an empty string in place of null.
 */
package com.cybetra.yami.ui.chatroom.view.activity

import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.base.TabPagerAdapter
import com.cybetra.yami.common.widget.tab.SlidingTabLayout
import com.cybetra.yami.ui.chatroom.view.fragment.InviteFriendFragment
import com.cybetra.yami.ui.live.contract.EmptyPresenter

import org.simple.eventbus.EventBus

//邀请好友
class InviteFriendActivity : BaseActivity<EmptyPresenter>() {

    /**
     * Titles are matched to fragments by position, so this order must follow the order of the
     * fragments list below.
     */
    private val tabTitles = listOf("最近","亲密", "好友", "关注", "粉丝")
    private var tabIndex: Int = 0
    private var roomId: String? = null

    override fun initPresenter() {
        EventBus.getDefault().register(this)
        if (intent != null) {
            val intentExtra = intent.getStringExtra("index")
            roomId = intent.getStringExtra("roomId")

            try {
                // A non-numeric index throws, gets logged, and leaves tabIndex at 0.
                tabIndex = intentExtra?.toInt() ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        val fragments = ArrayList<Fragment>()
        fragments.add(InviteFriendFragment.newInstance(0, roomId))
        // The second tab gets type 4, so a fragment's type is not its tab position.
        fragments.add(InviteFriendFragment.newInstance(4, roomId))

        fragments.add(InviteFriendFragment.newInstance(1, roomId))
        fragments.add(InviteFriendFragment.newInstance(2, roomId))
        fragments.add(InviteFriendFragment.newInstance(3, roomId))
        val follows_and_fans_vp = findViewById<ViewPager>(R.id.follows_and_fans_vp)
        // Keeps two pages on each side of the current one alive.
        follows_and_fans_vp?.offscreenPageLimit = 2
        val follows_and_fans_stl = findViewById<SlidingTabLayout>(R.id.follows_and_fans_stl)
        follows_and_fans_stl?.setViewPager(follows_and_fans_vp, tabTitles.toTypedArray<String>(), this, fragments)
        val tabPagerAdapter = TabPagerAdapter(supportFragmentManager, fragments)
        follows_and_fans_vp?.adapter = tabPagerAdapter


        // An index of 5 or more keeps the first page.
        if (tabIndex < tabTitles.size) {
            follows_and_fans_vp?.currentItem = tabIndex
        }
        follows_and_fans_vp?.setOnPageChangeListener(TabPageChangeListener())
        val back = findViewById<ImageView>(R.id.base_toolbar_back)
        back?.setOnClickListener(BackClickListener(this))

    }


    override fun getLayoutId(): Int {
        return R.layout.activity_invite_friend
    }

    override fun loadData() {

    }

    override fun countTime(time: Long) {

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()

    }

    fun getRoomId(): String {
        return this.roomId ?: ""
    }

}
