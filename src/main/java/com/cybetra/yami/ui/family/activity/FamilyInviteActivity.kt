/*
 * Builds the invite-friends screen for one family. It creates four FamilyUserListFragment pages,
 * one per tab, each given its tab index as the list type plus the familyId extra. The pages go in
 * a ViewPager tied to a SlidingTabLayout. Everything is set up in loadData, and the toolbar back
 * button finishes the activity.
 */
package com.cybetra.yami.ui.family.activity

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.base.TabPagerAdapter
import com.cybetra.yami.common.widget.tab.SlidingTabLayout
import com.cybetra.yami.ui.family.fragment.FamilyUserListFragment
import com.cybetra.yami.ui.live.contract.EmptyPresenter

/**
 * 邀请好友加入家族 (route familyMemberInvite, extra familyId): recent / friends / follows / fans.
 */
class FamilyInviteActivity : BaseActivity<EmptyPresenter>() {

    private val tabTitles = arrayOf("最近", "好友", "关注", "粉丝")

    override fun getLayoutId(): Int = R.layout.activity_invite_friend

    override fun loadData() {
        // A missing extra passes null on to every fragment.
        val familyId = intent?.getStringExtra("familyId")
        val fragments = ArrayList<Fragment>()
        // The tab position is the list type of FamilyUserListFragment (0 recent, 1 friends, 2 follows, 3 fans).
        for (type in tabTitles.indices) {
            fragments.add(FamilyUserListFragment.newInstance(type, familyId))
        }
        val viewPager = findViewById<ViewPager>(R.id.follows_and_fans_vp)
        viewPager?.adapter = TabPagerAdapter(supportFragmentManager, fragments)
        // The tab layout gets the same titles and fragment list as the pager, so titles match
        // pages by index.
        findViewById<SlidingTabLayout>(R.id.follows_and_fans_stl)?.setViewPager(viewPager, tabTitles, this, fragments)
        findViewById<ImageView>(R.id.base_toolbar_back)?.setOnClickListener(FinishActivityClickListener(this))
    }
}
